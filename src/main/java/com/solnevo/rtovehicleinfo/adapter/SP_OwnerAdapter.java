/*
 * Shows a list of SP_DisplayData entries as rows of the row_item_details layout, one row per
 * entry, with each entry's key in txt_owner and its value in txt_Info. onCreateViewHolder inflates
 * a row, and the VewHolder looks up both text views once, so onBindViewHolder only sets the text
 * for its position. The adapter holds a reference to the list it was given, so getItemCount
 * follows that list's current size.
 */
package com.solnevo.rtovehicleinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.rtovehicleinfo.R;
import com.solnevo.rtovehicleinfo.models_Class.SP_DisplayData;

import java.util.ArrayList;

public class SP_OwnerAdapter extends RecyclerView.Adapter<SP_OwnerAdapter.VewHolder> {
    private ArrayList<SP_DisplayData> itemlist;
    private Context context;

    public SP_OwnerAdapter(ArrayList<SP_DisplayData> itemlist, Context context) {

        this.itemlist = itemlist;
        this.context = context;

    }

    @Override
    public VewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_details, parent, false);

        return new VewHolder(view);


    }

    @Override
    public void onBindViewHolder(VewHolder holder, final int i) {

        holder.txt_owner.setText(itemlist.get(i).getKey());
        holder.txt_Info.setText(itemlist.get(i).getValue());


    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }

    public class VewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_owner;
        public TextView txt_Info;

        public VewHolder(View view) {
            super(view);

            txt_owner= view.findViewById(R.id.txt_owner);
            txt_Info = view.findViewById(R.id.txt_Info);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {


        }
    }

}
