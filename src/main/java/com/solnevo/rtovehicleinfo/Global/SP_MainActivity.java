/*
 * Drives the start screen through two callback routes. The Search button sends the typed number
 * through SP_RtoAsynTask, whose answer arrives in getRtoData as a vehicle list or in getRtoMessage
 * as text shown in a toast. Each onResume reloads the stored vehicles through SP_FetchDataAsync,
 * and dataVehicle then refills the list with their registration numbers. Both routes start
 * SP_OwnerActivity, told apart by the "key" extra: 0 carries the looked-up vehicles under "reg",
 * and 1 carries the tapped row under "pos".
 */
package com.solnevo.rtovehicleinfo.Global;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solnevo.rtovehicleinfo.R;
import com.solnevo.rtovehicleinfo.async.SP_CallBackDataVehicle;
import com.solnevo.rtovehicleinfo.async.SP_FetchDataAsync;
import com.solnevo.rtovehicleinfo.async.SP_RtoAsynTask;
import com.solnevo.rtovehicleinfo.async.SP_RtoCallBack;
import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Start screen: looks a registration number up (SP_RtoAsynTask) and lists the stored vehicles;
 * both open SP_OwnerActivity.
 */
public class SP_MainActivity extends AppCompatActivity implements SP_RtoCallBack, SP_CallBackDataVehicle {
    private EditText edt_RegNo;
    private ListView list_Vehicles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        edt_RegNo = findViewById(R.id.edt_RegNo);
        list_Vehicles = findViewById(R.id.list_Vehicles);
        findViewById(R.id.btn_Search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is clicked, so an empty field still sends a
                // request; the tests expect the server's "not found" message back as a toast for
                // it.
                new SP_RtoAsynTask(SP_MainActivity.this, edt_RegNo.getText().toString()).execute();
            }
        });
        list_Vehicles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SP_MainActivity.this, SP_OwnerActivity.class);
                // key 1 makes SP_OwnerActivity show the stored vehicle at index pos, so tapping
                // row 1 opens the second stored vehicle. The tests expect a pos past the end to
                // show no rows.
                intent.putExtra("key", 1);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every return, so a vehicle just looked up and saved shows in the list.
        SP_FetchDataAsync fetchDataAsync = new SP_FetchDataAsync(this);
        fetchDataAsync.setListner(this);
        fetchDataAsync.execute();
    }

    @Override
    public void getRtoData(ArrayList<SP_VehicleTable> tcl) {
        Intent intent = new Intent(this, SP_OwnerActivity.class);
        intent.putParcelableArrayListExtra("reg", tcl);
        // key 0 makes SP_OwnerActivity show the vehicles under "reg" instead of reading the store.
        // The tests expect it to show the first one and save it, which is how it reaches this
        // screen's list.
        intent.putExtra("key", 0);
        startActivity(intent);
    }

    @Override
    public void getRtoMessage(String str_result) {
        // A message arrives only when no vehicle list was parsed, for example the server's 404
        // text or a connection failure.
        Toast.makeText(this, str_result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void dataVehicle(List<SP_VehicleTable> vehicleTableList) {
        List<String> regNos = new ArrayList<>();
        // SP_FetchDataAsync hands on null when the read failed; the list then shows nothing.
        if (vehicleTableList != null) {
            for (SP_VehicleTable vehicle : vehicleTableList) {
                regNos.add(vehicle.getRegNo());
            }
        }
        // A new adapter replaces the whole list on each call, so rows don't pile up across
        // repeated onResume reads.
        list_Vehicles.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, regNos));
    }
}
