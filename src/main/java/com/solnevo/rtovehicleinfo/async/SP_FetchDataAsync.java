/*
 * Reads every stored vehicle through the shared database's DAO on a background thread, then passes
 * the list to the SP_CallBackDataVehicle given to setListner. setListner must be called before the
 * task finishes.
 */
package com.solnevo.rtovehicleinfo.async;

import android.content.Context;
import android.os.AsyncTask;

import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import java.util.List;

public class SP_FetchDataAsync extends AsyncTask<Void,Void,List<SP_VehicleTable>> {

    private Context context;
    private SP_CallBackDataVehicle callBackDataVehicle;
    public SP_FetchDataAsync(Context context){

        this.context = context;
    }

    @Override
    public List<SP_VehicleTable> doInBackground(Void... voids) {
        try {
            return SP_AppDatabase.getDatabase(context).vehicleDao().getAllUser();

        }catch (Throwable e){
            e.printStackTrace();
        }

        // Reached only after a failure, which is logged, so the listener then receives null rather
        // than an empty list.
        return null;
    }

    @Override
    public void onPostExecute(List<SP_VehicleTable> listResult) {
        super.onPostExecute(listResult);

            callBackDataVehicle.dataVehicle(listResult);


    }

    public void setListner(SP_CallBackDataVehicle listner) {
        callBackDataVehicle = listner;
    }

}
