/*
 * Runs an SP_RtoDataServer lookup for one registration number on a background thread while a
 * non-cancelable "Please wait..." dialog is shown, and dismisses the dialog when doInBackground
 * returns. The context must implement SP_RtoCallBack, because it is cast to that type and given to
 * the server as its listener.
 */
package com.solnevo.rtovehicleinfo.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class SP_RtoAsynTask extends AsyncTask<Void,Void,Void> {

    private ProgressDialog progressDialog;
    private Context context;
    private String regNo;
    public SP_RtoAsynTask(Context context,String reg){

        progressDialog = new ProgressDialog(context);
        this.context = context;
       this.regNo = reg;

    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
    }

    @Override
    public Void doInBackground(Void... voids) {



            SP_RtoDataServer server = new SP_RtoDataServer();
            server.setListner((SP_RtoCallBack) context);
            server.rtoServer(regNo,context);
            return null;
    }


}
