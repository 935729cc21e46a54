/*
 * Tests SP_RtoDataServer against a real HTTP server process running stubs/RtoServer.java on the
 * port from the rto_server_url setting. startRtoServer, also used by SP_MainActivityTest, starts
 * that process only when nothing answers on the port, keeps it in server, and waits until it
 * accepts connections. Each lookup calls rtoServer directly on the test thread, then idles the
 * main looper so the posted callback fills an Answer.
 */
package com.solnevo.rtovehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.solnevo.rtovehicleinfo.async.SP_RtoCallBack;
import com.solnevo.rtovehicleinfo.async.SP_RtoDataServer;
import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SP_RtoDataServerTest {
    /**
     * This is null when something already answered on the port, or after the no-server test has
     * stopped the process.
     */
    private static Process server;

    private static int port() throws IOException {
        // The setting needs an explicit port, because getPort gives -1 for a URL without one.
        return new URL(RuntimeEnvironment.getApplication().getString(R.string.rto_server_url)).getPort();
    }

    private static boolean answers() throws IOException {
        // A successful connect only shows that something is listening on the port.
        try (Socket ignored = new Socket("localhost", port())) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Starts stubs/RtoServer.java, as the README does, on the port of the rto_server_url setting. */
    static void startRtoServer() throws Exception {
        if (answers()) {
            return;
        }
        // Launching a .java file directly uses the JDK's single-file source mode. The relative
        // paths require the project root as the working directory, and the target directory must
        // exist for the log file.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RtoServer.java",
                String.valueOf(port())).redirectErrorStream(true).redirectOutput(new File("target/rto-server.log")).start();
        // The process otherwise outlives the test JVM, since only the no-server test stops it.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // It waits at most 300 × 100 ms = 30 s. If the server still doesn't answer, the method
        // returns anyway, and lookups then report "Could not reach the RTO server".
        for (int i = 0; i < 300 && !answers(); i++) {
            Thread.sleep(100);
        }
    }

    private static class Answer implements SP_RtoCallBack {
        ArrayList<SP_VehicleTable> vehicles;
        String message;

        @Override
        public void getRtoData(ArrayList<SP_VehicleTable> tcl) {
            vehicles = tcl;
        }

        @Override
        public void getRtoMessage(String str_result) {
            message = str_result;
        }
    }

    private Answer lookUp(String regNo) {
        Context context = RuntimeEnvironment.getApplication();
        Answer answer = new Answer();
        SP_RtoDataServer dataServer = new SP_RtoDataServer();
        dataServer.setListner(answer);
        dataServer.rtoServer(regNo, context);
        // Without idling, the posted runnable never runs and both Answer fields stay null.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void knownNumber_givesThatVehicleAsStored() throws Exception {
        startRtoServer();
        Answer answer = lookUp("mh12cd5678");

        assertNull(answer.message);
        assertEquals(1, answer.vehicles.size());
        SP_VehicleTable v = answer.vehicles.get(0);
        String csvLine = Files.readAllLines(new File("stubs/vehicles.csv").toPath()).get(2);
        assertEquals(csvLine, String.join(",", v.getRegNo(), v.getChassisNo(), v.getEngineNo(), v.getFitUpto(),
                v.getFuelType(), v.getInsuranceUpto(), v.getMakerName(), v.getOwnerName(), v.getRegDate(),
                v.getRtoName(), v.getVehicleClass(), v.getFuelNorms()));
    }

    @Test
    public void unknownOrEmptyNumber_givesTheServersMessage() throws Exception {
        startRtoServer();
        // The space goes through URL encoding and decoding and comes back unchanged in the
        // server's message.
        Answer unknown = lookUp("ZZ 99");
        assertNull(unknown.vehicles);
        assertEquals("No vehicle found with registration number \"ZZ 99\"", unknown.message);
        assertEquals("No vehicle found with registration number \"\"", lookUp("").message);
    }

    @Test
    public void noServer_saysItCouldNotBeReached() throws Exception {
        // Only a process started here is stopped. Every other test calls startRtoServer itself
        // because this test may run first, and server is reset to null so the process is started
        // again.
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
        assertEquals("Could not reach the RTO server", lookUp("MH12AB1234").message);
    }
}
