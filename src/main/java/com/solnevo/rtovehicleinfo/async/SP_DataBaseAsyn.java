package com.solnevo.rtovehicleinfo.async;

import android.content.Context;
import android.os.AsyncTask;

import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves only the first vehicle of the list, and skips it if a stored vehicle already has the same
 * registration number.
 */
public class SP_DataBaseAsyn extends AsyncTask<Void,Void,Void> {

    private ArrayList<SP_VehicleTable> list;
    private Context mContext;

    public SP_DataBaseAsyn(Context context, ArrayList<SP_VehicleTable> list){


        this.mContext = context;
        this.list = list;
    }


    @Override
    public Void doInBackground(Void... voids) {
        try {
            ArrayList<SP_VehicleTable> dataList = new ArrayList<>();
            // An empty list throws here, and that is caught and only logged below.
            dataList.add(list.get(0));

            List<SP_VehicleTable> storedList = SP_AppDatabase.getDatabase(mContext).vehicleDao().getAllUser();
            boolean alreadyStored = false;
            for(int i = 0; i< storedList.size(); i++){
                // A null registration number on the new entry throws and is swallowed, so nothing is saved.
                if (list.get(0).getRegNo().equals(storedList.get(i).getRegNo())){
                    alreadyStored = true;
                    break;
                }
            }

            if (alreadyStored){

                return null;
            }
            // Uses the ABORT insert, so a clashing id fails and is logged rather than replacing
            // the row.
            SP_AppDatabase.getDatabase(mContext).vehicleDao().insertAl(dataList);
            return null;
        }
        catch (Throwable  e){
            e.printStackTrace();
        }
        return null;
    }
}
