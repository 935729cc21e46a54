/*
 * Robolectric tests of the start screen against the local RTO server. They check that a known
 * number opens its details and later appears in the list, that an unknown or empty number only
 * shows the server's message, and that tapping a stored row opens that row. Before each test the
 * server process is started if nothing answers yet, and AsyncTasks are set to run inline. After
 * each test the database instance is disposed, so the list counts only see that test's rows.
 */
package com.solnevo.rtovehicleinfo;

import static com.solnevo.rtovehicleinfo.SP_OwnerActivityTest.vehicle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.solnevo.rtovehicleinfo.Global.SP_MainActivity;
import com.solnevo.rtovehicleinfo.Global.SP_OwnerActivity;
import com.solnevo.rtovehicleinfo.async.SP_AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SP_MainActivityTest {
    private ActivityController<SP_MainActivity> controller;
    private SP_MainActivity activity;

    @Before
    public void start() throws Exception {
        SP_RtoDataServerTest.startRtoServer();
        // The inline executor runs the background work on the test thread, but results are still
        // posted to the main looper, which is why the helpers idle it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void closeDatabase() {
        SP_AppDatabase.disposeInstance();
    }

    private void launch() {
        // setup() takes the activity through onResume, so the first stored-list fetch has already
        // been started.
        controller = Robolectric.buildActivity(SP_MainActivity.class).setup();
        activity = controller.get();
    }

    private Intent search(String regNo) {
        ((EditText) activity.findViewById(R.id.edt_RegNo)).setText(regNo);
        activity.findViewById(R.id.btn_Search).performClick();
        // Idling delivers the posted callback that starts an activity or shows a toast;
        // getNextStartedActivity returns null when nothing was started.
        shadowOf(activity.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private ListView storedList() {
        return activity.findViewById(R.id.list_Vehicles);
    }

    @Test
    public void search_opensTheDetailsOfAKnownNumber_andTheListThenShowsIt() {
        launch();
        Intent details = search("KA01EF9012");
        assertEquals(SP_OwnerActivity.class.getName(), details.getComponent().getClassName());

        // Building the details screen from the returned intent is what saves the vehicle, which
        // the later resume then reads back.
        SP_OwnerActivity owner = Robolectric.buildActivity(SP_OwnerActivity.class, details).setup().get();
        assertEquals(Arrays.asList("Registration No=KA01EF9012", "Chassis No=ME4EXAMPLE0000003"),
                SP_OwnerActivityTest.rows(owner).subList(0, 2));
        // Index 7 is "Owner" in the VEHICLE_TITLE order.
        assertEquals("Owner=MEERA RAO", SP_OwnerActivityTest.rows(owner).get(7));

        // Pause then resume re-runs onResume's fetch, and idling delivers dataVehicle with the
        // vehicle just saved.
        controller.pause().resume();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, storedList().getAdapter().getCount());
        assertEquals("KA01EF9012", storedList().getAdapter().getItem(0));
    }

    @Test
    public void search_showsTheServersMessageForAnUnknownOrEmptyNumber_andOpensNothing() {
        launch();
        assertNull(search("ZZ99"));
        assertEquals("No vehicle found with registration number \"ZZ99\"", ShadowToast.getTextOfLatestToast());
        // The same activity searches twice; the empty number still reaches the server and gets its
        // own message.
        assertNull(search(""));
        assertEquals("No vehicle found with registration number \"\"", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAStoredVehicle_opensItsDetails() {
        // Rows are inserted before launch, so the first onResume already lists both of them.
        SP_AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).vehicleDao()
                .insertAl(new ArrayList<>(Arrays.asList(vehicle("MH12AB1234", "SAMPLE"), vehicle("MH12CD5678", "SAMPLE"))));
        launch();
        shadowOf(activity.getMainLooper()).idle();
        ListView list = storedList();
        // Position 1 and id 1 reach the listener, which puts pos 1 into the intent; that selects
        // the second inserted vehicle, MH12CD5678.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SP_OwnerActivity.class.getName(), details.getComponent().getClassName());
        // The defaults 0 and -1 differ from the expected values, so a missing extra fails the
        // assertion.
        assertEquals(1, details.getIntExtra("key", 0));
        assertEquals(1, details.getIntExtra("pos", -1));
        assertEquals(Collections.singletonList("Registration No=MH12CD5678"),
                SP_OwnerActivityTest.rows(Robolectric.buildActivity(SP_OwnerActivity.class, details).setup().get()).subList(0, 1));
    }
}
