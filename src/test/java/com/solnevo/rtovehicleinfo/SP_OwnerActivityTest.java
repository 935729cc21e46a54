/*
 * Robolectric tests of the details screen for both ways it is opened: key 0 with vehicles under
 * "reg", and key 1 with a stored position. They check the twelve rows in title order, that a
 * looked-up vehicle is saved, the text given to the share chooser, the back button, and that the
 * native banner is requested only while a network is active. The static helpers vehicle and rows
 * are reused by the other test classes.
 */
package com.solnevo.rtovehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.solnevo.rtovehicleinfo.Global.SP_OwnerActivity;
import com.solnevo.rtovehicleinfo.adapter.SP_OwnerAdapter;
import com.solnevo.rtovehicleinfo.async.SP_AppDatabase;
import com.solnevo.rtovehicleinfo.async.SP_VehicleDao;
import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SP_OwnerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Chassis, engine and owner values embed regNo, so each row can be traced to its vehicle;
     * vehicle("KA01EF9012", "DEMO") has owner "OWNER KA01EF9012".
     */
    static SP_VehicleTable vehicle(String regNo, String maker) {
        return new SP_VehicleTable(regNo, "CH-" + regNo, "EN-" + regNo, "01-Jan-2035", "PETROL", "01-Jan-2027",
                maker, "OWNER " + regNo, "01-Jan-2020", "PUNE", "Motor Car (LMV)", "BHARAT STAGE VI");
    }

    /** The rows on screen, each as "title=value". */
    static List<String> rows(SP_OwnerActivity activity) {
        // Each position is bound into a freshly created holder instead of reading laid-out
        // children, so every row is read whether or not the RecyclerView has laid it out.
        RecyclerView recycler = activity.findViewById(R.id.recycler_Details);
        SP_OwnerAdapter adapter = (SP_OwnerAdapter) recycler.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SP_OwnerAdapter.VewHolder holder = adapter.onCreateViewHolder(recycler, 0);
            adapter.onBindViewHolder(holder, i);
            // txt_owner holds the title and txt_Info the value, giving entries such as
            // "Owner=OWNER MH12AB1234".
            rows.add(holder.txt_owner.getText() + "=" + holder.txt_Info.getText());
        }
        return rows;
    }

    @Before
    public void runTasksInline() {
        // Inline running lets the save started during setup finish before the store is queried.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void closeDatabase() {
        SP_AppDatabase.disposeInstance();
    }

    private SP_OwnerActivity lookedUp(SP_VehicleTable... vehicles) {
        Intent intent = new Intent(context, SP_OwnerActivity.class)
                .putParcelableArrayListExtra("reg", new ArrayList<>(Arrays.asList(vehicles)))
                .putExtra("key", 0);
        return Robolectric.buildActivity(SP_OwnerActivity.class, intent).setup().get();
    }

    private SP_OwnerActivity stored(int pos) {
        Intent intent = new Intent(context, SP_OwnerActivity.class).putExtra("key", 1).putExtra("pos", pos);
        SP_OwnerActivity activity = Robolectric.buildActivity(SP_OwnerActivity.class, intent).setup().get();
        // Idling delivers the result of the stored-vehicle read before the rows are collected.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void lookedUpVehicle_showsTwelveTitledRowsOfTheFirstAndStoresIt() throws Throwable {
        // Two vehicles are passed, but only the first may appear on screen and in the store.
        SP_OwnerActivity activity = lookedUp(vehicle("MH12AB1234", "SAMPLE"), vehicle("KA01EF9012", "DEMO"));

        assertEquals(Arrays.asList("Registration No=MH12AB1234", "Chassis No=CH-MH12AB1234",
                "Engine No=EN-MH12AB1234", "Fitness Upto=01-Jan-2035", "Fuel Type=PETROL",
                "Insurance Upto=01-Jan-2027", "Maker=SAMPLE", "Owner=OWNER MH12AB1234",
                "Registration Date=01-Jan-2020", "RTO=PUNE", "Vehicle Class=Motor Car (LMV)",
                "Fuel Norms=BHARAT STAGE VI"), rows(activity));
        List<SP_VehicleTable> saved = SP_AppDatabase.getDatabase(context).vehicleDao().getAllUser();
        // Exactly one row is stored: the second looked-up vehicle isn't saved.
        assertEquals(1, saved.size());
        assertEquals("MH12AB1234", saved.get(0).getRegNo());
    }

    @Test
    public void storedVehicle_showsTheOneAtPos_andAPosPastTheEndShowsNothing() {
        SP_VehicleDao dao = SP_AppDatabase.getDatabase(context).vehicleDao();
        dao.insertAl(new ArrayList<>(Arrays.asList(vehicle("MH12AB1234", "SAMPLE"), vehicle("KA01EF9012", "DEMO"))));

        // With two rows inserted, pos 1 selects KA01EF9012, and row 6 is its "Maker".
        List<String> rows = rows(stored(1));
        assertEquals(12, rows.size());
        assertEquals("Registration No=KA01EF9012", rows.get(0));
        assertEquals("Maker=DEMO", rows.get(6));
        // pos 2 is one past the last of the two stored rows, and the adapter ends up empty.
        assertTrue(rows(stored(2)).isEmpty());
    }

    @Test
    public void share_sendsEveryRowAndTheStoreLink() {
        SP_OwnerActivity activity = lookedUp(vehicle("MH12AB1234", "SAMPLE"));
        activity.findViewById(R.id.img_Share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Each row is expected as "- title  : value" with two spaces before the colon, after a
        // heading line, and the text ends with the store link.
        assertTrue(text.startsWith("Vehicle Registration Details:\n- Registration No  : MH12AB1234\n"));
        assertTrue(text.contains("- Owner  : OWNER MH12AB1234\n"));
        assertTrue(text.contains("- Fuel Norms  : BHARAT STAGE VI\n"));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.solnevo.rtovehicleinfo"));
    }

    @Test
    public void back_closesTheScreen() {
        SP_OwnerActivity activity = lookedUp(vehicle("MH12AB1234", "SAMPLE"));
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void banner_isRequestedOnlyWhenANetworkIsUp() {
        SP_OwnerActivity online = lookedUp(vehicle("MH12AB1234", "SAMPLE"));
        // This depends on Robolectric's default connected active network.
        assertNotNull(online.mNativeBannerAd);
        assertEquals(12, rows(online).size());

        // A null active network makes the device look offline for the second activity, while the
        // rows still appear in full.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SP_OwnerActivity offline = lookedUp(vehicle("MH12AB1234", "SAMPLE"));
        assertNull(offline.mNativeBannerAd);
        assertEquals(12, rows(offline).size());
    }
}
