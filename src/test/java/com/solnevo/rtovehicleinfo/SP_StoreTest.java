/*
 * Checks the vehicle store directly: SP_VehicleDao's insert, replace on the same id and delete by
 * id, and that saving through SP_DataBaseAsyn keeps each registration number once. storedRows
 * flattens every stored vehicle to "id:regNo:owner" so whole tables compare as lists. The database
 * is disposed after each test, and both tests expect ids to start at 1.
 */
package com.solnevo.rtovehicleinfo;

import static com.solnevo.rtovehicleinfo.SP_OwnerActivityTest.vehicle;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.solnevo.rtovehicleinfo.async.SP_AppDatabase;
import com.solnevo.rtovehicleinfo.async.SP_DataBaseAsyn;
import com.solnevo.rtovehicleinfo.async.SP_VehicleDao;
import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SP_StoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        SP_AppDatabase.disposeInstance();
    }

    private List<String> storedRows() throws Throwable {
        List<String> rows = new ArrayList<>();
        for (SP_VehicleTable vehicle : SP_AppDatabase.getDatabase(context).vehicleDao().getAllUser()) {
            rows.add(vehicle.getId() + ":" + vehicle.getRegNo() + ":" + vehicle.getOwnerName());
        }
        return rows;
    }

    @Test
    public void dao_insertsReplacesOnTheSameIdAndDeletesById() throws Throwable {
        SP_VehicleDao dao = SP_AppDatabase.getDatabase(context).vehicleDao();
        dao.insertAl(new ArrayList<>(Arrays.asList(vehicle("MH12AB1234", "SAMPLE"), vehicle("KA01EF9012", "DEMO"))));
        // Ids are given out as 1 and 2 in insertion order.
        assertEquals(Arrays.asList("1:MH12AB1234:OWNER MH12AB1234", "2:KA01EF9012:OWNER KA01EF9012"), storedRows());

        // Only regNo and owner are set; id 1 makes addUser replace row 1 instead of adding a third
        // row.
        SP_VehicleTable renamed = new SP_VehicleTable("MH12AB1234", "", "", "", "", "", "", "NEW OWNER", "", "", "", "");
        renamed.setId(1);
        dao.addUser(renamed);
        assertEquals(Arrays.asList("1:MH12AB1234:NEW OWNER", "2:KA01EF9012:OWNER KA01EF9012"), storedRows());

        // deleteById returns the number of rows removed: 1 the first time, 0 once the row is gone.
        assertEquals(1, dao.deleteById(1));
        assertEquals(0, dao.deleteById(1));
        assertEquals(Collections.singletonList("2:KA01EF9012:OWNER KA01EF9012"), storedRows());
    }

    @Test
    public void saving_keepsEachRegistrationNumberOnce_evenForOneMaker() throws Throwable {
        // Inline running makes each execute finish its save before the next loop pass.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        for (String regNo : new String[]{"MH12AB1234", "MH12CD5678", "MH12AB1234"}) {
            // The third pass repeats MH12AB1234 with the same maker, and the expected rows show it
            // isn't stored again and ids stay 1 and 2.
            new SP_DataBaseAsyn(context, new ArrayList<>(Collections.singletonList(vehicle(regNo, "SAMPLE")))).execute();
        }
        assertEquals(Arrays.asList("1:MH12AB1234:OWNER MH12AB1234", "2:MH12CD5678:OWNER MH12CD5678"), storedRows());
    }
}
