/*
 * Stand-in for the download servers that the file manager fetches files from: it holds a few small
 * files by name and answers a file's bytes at /v1/download/file?name=..., 404 for a name it doesn't hold.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadEndpoints implements StubServer.Endpoints {

    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    static {
        FILES.put("song.mp3", "ID3 a short song's bytes".getBytes(StandardCharsets.UTF_8));
        FILES.put("mv.mp4", "a short video's bytes".getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void register(StubServer server) {
        server.handle("/v1/download/file", req -> {
            byte[] data = FILES.get(String.valueOf(req.query.get("name")));
            return data == null ? new StubServer.Response(404, "text/plain", new byte[0])
                    : new StubServer.Response(200, "application/octet-stream", data);
        });
    }
}
