/*
 * Stand-in for the account server's avatar upload that P10's profile page sends (a multipart form
 * with userid, token, type and the image as "file"): it keeps each uploaded image, answers
 * {"status":1,"data":{"url":...}} with the address it serves the image at, and serves it there.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class P10Endpoints implements StubServer.Endpoints {

    /** The uploaded images, by their index (the id in their address). */
    private final List<byte[]> avatars = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        server.handle("/v1/upload_avatar", req -> {
            byte[] image = filePart(req.body);
            if (image == null || image.length == 0) {
                return StubServer.Response.json("{\"status\":0,\"error\":\"no image\"}");
            }
            int id;
            synchronized (avatars) {
                avatars.add(image);
                id = avatars.size() - 1;
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"url\":\"" + server.baseUrl() + "/v1/avatar?id=" + id + "\"}}");
        });
        server.handle("/v1/avatar", req -> {
            int id = Integer.parseInt(req.query.getOrDefault("id", "-1"));
            synchronized (avatars) {
                if (id < 0 || id >= avatars.size()) {
                    return new StubServer.Response(404, "text/plain", "no avatar".getBytes(StandardCharsets.UTF_8));
                }
                return new StubServer.Response(200, "image/jpeg", avatars.get(id));
            }
        });
    }

    /** The bytes of the form's "file" part: after its headers, up to the boundary line that follows. */
    static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("name=\"file\"");
        if (name < 0 || !text.startsWith("--")) {
            return null;
        }
        String boundary = "\r\n" + text.substring(0, text.indexOf("\r\n"));
        int start = text.indexOf("\r\n\r\n", name) + 4;
        int end = text.indexOf(boundary, start);
        return start < 4 || end < 0 ? null : Arrays.copyOfRange(body, start, end);
    }
}
