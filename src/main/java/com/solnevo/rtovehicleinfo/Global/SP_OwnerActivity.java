/*
 * Shows a vehicle's registration details as a list of title and value rows, and lets the user
 * share them as plain text. onCreate reads the launching intent: when its "key" extra is 1 the
 * records are loaded by SP_FetchDataAsync, which calls back into dataVehicle; otherwise all_vehicl
 * reads a "reg" parcelable list from the intent and also hands it to SP_DataBaseAsyn. Both paths
 * fill the shared all_vehicl rows, which both the SP_OwnerAdapter and the share text use. A native
 * banner ad is requested only when a network is up.
 */
package com.solnevo.rtovehicleinfo.Global;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.solnevo.rtovehicleinfo.R;
import com.solnevo.rtovehicleinfo.adapter.SP_OwnerAdapter;
import com.solnevo.rtovehicleinfo.async.SP_CallBackDataVehicle;
import com.solnevo.rtovehicleinfo.async.SP_DataBaseAsyn;
import com.solnevo.rtovehicleinfo.async.SP_FetchDataAsync;
import com.solnevo.rtovehicleinfo.models_Class.SP_DisplayData;
import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own share-button click listener and as the callback target for the fetch task.
 */
public class SP_OwnerActivity extends AppCompatActivity implements View.OnClickListener, SP_CallBackDataVehicle {
    private ArrayList<SP_VehicleTable> list_Vehilse;
    /**
     * Display rows shared by the adapter and shareInfo; it stays empty until one of the two load
     * paths fills it.
     */
    private ArrayList<SP_DisplayData> all_vehicl;
    private RecyclerView recycler_Details;
    /**
     * Launch extras, kept so that dataVehicle can read "pos" after the asynchronous fetch returns.
     */
    private Bundle bundle;
    public LinearLayout nativeBannerAdContainer;
    public NativeBannerAd mNativeBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_owner_infomation);
        // The ad is requested only when online, and any exception while setting it up is swallowed
        // so that the details screen still loads.
        if (isOnline()) {
            try {
                loadnativebanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Must run before either load path, because both of them set an adapter on
        // recycler_Details.
        find();
        // Created before loading so that both paths can append to it.
        all_vehicl = new ArrayList<>();
        bundle = getIntent().getExtras();
        // A "key" of 1 loads the records asynchronously, and the result arrives later in
        // dataVehicle; any other value reads the records passed in the intent.
        if (bundle.getInt("key") == 1) {
            SP_FetchDataAsync fetchDataAsync = new SP_FetchDataAsync(this);
            fetchDataAsync.setListner(this);
            fetchDataAsync.execute();
        } else {
            all_vehicl();
        }
    }

    private void loadnativebanner() {
        mNativeBannerAd = new NativeBannerAd( this, getString(R.string.facebook_Advance_Baners_1));
        nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container_main);
        // Only onAdLoaded does anything; on error the container is left empty.
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Colors are packed ARGB ints.
                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(-65001564)
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(Color.WHITE).setButtonTextColor(Color.BLACK);
                // Renders the loaded banner at the fixed 100 height type and appends it to the
                // container.
                nativeBannerAdContainer.addView(NativeBannerAdView.render(SP_OwnerActivity.this, mNativeBannerAd, NativeBannerAdView.Type.HEIGHT_100,viewAttributes));

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Loading is asynchronous; the listener above is set first so that it receives the result.
        mNativeBannerAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and its listener, which holds this activity.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so that case reports offline; a
     * network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void find() {
        // The back arrow behaves the same as the system back action.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        list_Vehilse = new ArrayList<>();
        findViewById(R.id.img_Share).setOnClickListener(this);
        recycler_Details = findViewById(R.id.recycler_Details);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter content
        // changes.
        recycler_Details.setHasFixedSize(true);
        recycler_Details.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    public void all_vehicl() {
        // Reads the "reg" list from the intent, and only its first element is displayed.
        list_Vehilse = getIntent().getExtras().getParcelableArrayList("reg");
        String[] data_value = new String[12];
        SP_VehicleTable vehicleDetails = list_Vehilse.get(0);
        data_value[0] = vehicleDetails.getRegNo();
        data_value[1] = vehicleDetails.getChassisNo();
        data_value[2] = vehicleDetails.getEngineNo();
        data_value[3] = vehicleDetails.getFitUpto();
        data_value[4] = vehicleDetails.getFuelType();
        data_value[5] = vehicleDetails.getInsuranceUpto();
        data_value[6] = vehicleDetails.getMakerName();
        data_value[7] = vehicleDetails.getOwnerName();
        data_value[8] = vehicleDetails.getRegDate();
        data_value[9] = vehicleDetails.getRtoName();
        data_value[10] = vehicleDetails.getVehicleClass();
        data_value[11] = vehicleDetails.getFuelNorms();
        // Each of the 12 values is paired with the VEHICLE_TITLE entry at the same index, so the
        // getter order above must match that title order; for example, index 7 pairs the owner
        // name with title 7.
        for (int i = 0; i < data_value.length; i++) {
            SP_DisplayData displayData = new SP_DisplayData();
            displayData.setKey(data_Utils.VEHICLE_TITLE[i]);
            displayData.setValue(data_value[i]);
            all_vehicl.add(displayData);
        }
        // Passes the same list to SP_DataBaseAsyn, which runs in the background while the rows are
        // shown at once.
        new SP_DataBaseAsyn(this, list_Vehilse).execute();
        recycler_Details.setAdapter(new SP_OwnerAdapter(all_vehicl, this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Share:
                shareInfo();
                break;
        }
    }

    private void shareInfo() {
        try {
            // Store page address built from this app's own package name, appended at the end of
            // the shared text.
            String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            StringBuilder sb = new StringBuilder();
            sb.append("Vehicle Registration Details:");
            sb.append("\n");

            for (int i = 0; i < all_vehicl.size(); i++) {
                // Concatenating the Spanned result with a String keeps only its text, so each line
                // reads "- title  : value" with no bold formatting.
                sb.append(Html.fromHtml("<b>- </b>") + all_vehicl.get(i).getKey() + "  : " + all_vehicl.get(i).getValue());
                sb.append("\n");
            }
            sb.append("\n");
            sb.append("For information of other vehicles, download Vehicle info app. ");
            sb.append("\n");
            sb.append(storeLink);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Vehicle info");
            shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            // The chooser is titled with the app name; any failure while building or starting the
            // share is caught and only printed.
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dataVehicle(List<SP_VehicleTable> dataVehicle) {
        try {
            int pos = bundle.getInt("pos");
            String[] data_value = new String[12];
            // A "pos" outside the list throws before any row is added, and the catch below then
            // leaves all_vehicl empty.
            SP_VehicleTable vehicleDetails = dataVehicle.get(pos);
            data_value[0] = vehicleDetails.getRegNo();
            data_value[1] = vehicleDetails.getChassisNo();
            data_value[2] = vehicleDetails.getEngineNo();
            data_value[3] = vehicleDetails.getFitUpto();
            data_value[4] = vehicleDetails.getFuelType();
            data_value[5] = vehicleDetails.getInsuranceUpto();
            data_value[6] = vehicleDetails.getMakerName();
            data_value[7] = vehicleDetails.getOwnerName();
            data_value[8] = vehicleDetails.getRegDate();
            data_value[9] = vehicleDetails.getRtoName();
            data_value[10] = vehicleDetails.getVehicleClass();
            data_value[11] = vehicleDetails.getFuelNorms();
            for (int i = 0; i < data_value.length; i++) {
                SP_DisplayData displayData = new SP_DisplayData();
                displayData.setKey(data_Utils.VEHICLE_TITLE[i]);
                displayData.setValue(data_value[i]);
                all_vehicl.add(displayData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an exception, so the list still gets an adapter, empty or partly filled.
        recycler_Details.setAdapter(new SP_OwnerAdapter(all_vehicl, this));
    }
}
