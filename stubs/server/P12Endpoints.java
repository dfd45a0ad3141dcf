/* The stand-in server's endpoints for P12's jobs: the crash reports' upload. */
package server;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class P12Endpoints implements StubServer.Endpoints {

    /** The crash reports the server has taken, in order. */
    public static final List<String> CRASH_REPORTS = new CopyOnWriteArrayList<>();

    @Override
    public void register(StubServer server) {
        server.handle("/crash/upload", request -> {
            if (!"POST".equals(request.method) || request.body.length == 0) {
                return new StubServer.Response(400, "text/plain", "empty report".getBytes(StandardCharsets.UTF_8));
            }
            CRASH_REPORTS.add(request.bodyText());
            return StubServer.Response.json("{\"status\":1}");
        });
    }
}
