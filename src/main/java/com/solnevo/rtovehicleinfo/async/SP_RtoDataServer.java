/*
 * Performs one blocking HTTP lookup of a registration number and reports the outcome through
 * SP_RtoCallBack. rtoServer builds the URL, reads the body of either a success or an error answer
 * with read, and turns a success body into vehicles with parse. It then posts one callback to the
 * main looper: getRtoData when a list was parsed, getRtoMessage otherwise. setListner has to be
 * called first, because the posted runnable calls whatever listener is set when it runs.
 */
package com.solnevo.rtovehicleinfo.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solnevo.rtovehicleinfo.R;
import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Asks the RTO server (the rto_server_url setting, the registration number appended) for one
 * vehicle. A 200 answer is a JSON array of vehicles keyed by SP_VehicleTable's field names; any
 * other answer is a plain-text message. The listener gets the result on the main thread.
 */
public class SP_RtoDataServer {
    private SP_RtoCallBack listner;

    public void setListner(SP_RtoCallBack listner) {
        this.listner = listner;
    }

    public void rtoServer(String regNo, Context context) {
        // This stays null unless a 200 body parses, and that null is what later chooses the
        // message callback; an empty JSON array still counts as data.
        ArrayList<SP_VehicleTable> vehicles = null;
        String message;
        try {
            // Encoding sends "ZZ 99" as "ZZ+99", which the server decodes back to "ZZ 99". An
            // empty number adds nothing to the base URL.
            URL url = new URL(context.getString(R.string.rto_server_url) + URLEncoder.encode(regNo, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                // Asking for the response code sends the request. Any other code, such as 404, has
                // its body read from the error stream and passed on as the message.
                boolean found = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                message = read(found ? connection.getInputStream() : connection.getErrorStream());
                if (found) {
                    vehicles = parse(message);
                }
            } finally {
                // In finally, so the connection is released even when reading or parsing throws.
                connection.disconnect();
            }
        } catch (IOException e) {
            message = "Could not reach the RTO server";
        } catch (JSONException e) {
            message = "The RTO server's answer could not be read";
        }
        final ArrayList<SP_VehicleTable> data = vehicles;
        final String text = message;
        // Posting to the main looper runs the listener on the UI thread, whichever thread called
        // rtoServer; the final copies above are what the Runnable can capture.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listner.getRtoData(data);
                } else {
                    listner.getRtoMessage(text);
                }
            }
        });
    }

    private static String read(InputStream in) {
        // "\A" matches only at the start of input, so the single token is the whole stream; an
        // empty stream has no token and gives "".
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    private static ArrayList<SP_VehicleTable> parse(String body) throws JSONException {
        JSONArray array = new JSONArray(body);
        ArrayList<SP_VehicleTable> vehicles = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject v = array.getJSONObject(i);
            // optString returns "" for a missing key, so a partial object still becomes a vehicle.
            // An element that isn't an object makes getJSONObject throw, which reaches the "could
            // not be read" message.
            vehicles.add(new SP_VehicleTable(v.optString("regNo"), v.optString("chassisNo"), v.optString("engineNo"),
                    v.optString("fitUpto"), v.optString("fuelType"), v.optString("insuranceUpto"),
                    v.optString("makerName"), v.optString("ownerName"), v.optString("regDate"),
                    v.optString("rtoName"), v.optString("vehicleClass"), v.optString("fuelNorms")));
        }
        return vehicles;
    }
}
