/*
 * Stand-in for the RTO server, which can't be had here. Run it from the project's root:
 *     java stubs/RtoServer.java [port]
 * (port 8765 by default, the one in the app's rto_server_url setting). GET /vehicle/<number>
 * looks the number up, ignoring case, in stubs/vehicles.csv and answers 200 with a JSON array of
 * the matching vehicles, keyed by the CSV's header, or 404 with a plain-text message.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class RtoServer {
    private static final String PATH = "/vehicle/";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        List<String> lines = Files.readAllLines(Paths.get("stubs", "vehicles.csv"), StandardCharsets.UTF_8);
        String[] fields = lines.get(0).split(",");
        int regNo = Arrays.asList(fields).indexOf("regNo");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String number = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(PATH.length()), "UTF-8");
            StringBuilder json = new StringBuilder();
            for (String line : lines.subList(1, lines.size())) {
                String[] values = line.split(",", -1);
                if (values[regNo].equalsIgnoreCase(number)) {
                    json.append(json.length() == 0 ? "[{" : ",{");
                    for (int i = 0; i < fields.length; i++) {
                        json.append(i == 0 ? "" : ",").append(quote(fields[i])).append(':').append(quote(values[i]));
                    }
                    json.append('}');
                }
            }
            boolean found = json.length() > 0;
            byte[] body = (found ? json + "]" : "No vehicle found with registration number \"" + number + "\"")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", found ? "application/json" : "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("RTO server stand-in listening on port " + port);
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
