/*
 * Stand-in for the app's statistics and account servers (P13): the endpoints that trace reporting and
 * sign-in call, answered from what this file holds. Part of the stand-in server (StubServer).
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class P13Endpoints implements StubServer.Endpoints {

    /** Every trace line the statistics server took, oldest first. */
    private static final List<String> TRACE_LINES = Collections.synchronizedList(new ArrayList<String>());

    public static List<String> traceLines() {
        synchronized (TRACE_LINES) {
            return new ArrayList<String>(TRACE_LINES);
        }
    }

    @Override
    public void register(StubServer server) {
        server.handle("/v1/trace", request -> {
            String line = request.bodyText();
            if (line.isEmpty()) {
                return new StubServer.Response(400, "text/plain", "empty trace".getBytes(StandardCharsets.UTF_8));
            }
            TRACE_LINES.add(line);
            return StubServer.Response.json("{\"status\":1}");
        });
    }
}
