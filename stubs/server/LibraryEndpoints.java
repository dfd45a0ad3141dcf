/* The stand-in server's endpoints for the libraries' jobs: the crash reports' upload, the course library's data, its speech grant and the game modules. */
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;

public class LibraryEndpoints implements StubServer.Endpoints {

    /** The crash reports the server has taken, in order. */
    public static final List<String> CRASH_REPORTS = new CopyOnWriteArrayList<>();

    /** The course library's categories: cateId to {items learned, items in all}. */
    public static final Map<String, int[]> COURSE_PROGRESS = new HashMap<>();

    static {
        COURSE_PROGRESS.put("10204", new int[]{3, 102});
        COURSE_PROGRESS.put("10205", new int[]{0, 48});
        COURSE_PROGRESS.put("1", new int[]{0, 96});
    }

    /** The game module the server holds (a module id names its launcher), and its app file. */
    public static final String GAME_MODULE = "com.obmebex.ai.english.android";
    private static final byte[] GAME_APP = "game module app".getBytes(StandardCharsets.UTF_8);

    /** The user holds no course: each lesson past the free ones asks to be bought. */
    private static JSONObject userData() throws Exception {
        return new JSONObject().put("bought", 0).put("identity", 0).put("timestamp", 0).put("expiretime", 0)
                .put("product", new JSONObject().put("pid", "aic-10204").put("name", "English course").put("price", 1800));
    }

    private static StubServer.Response course(Object result) throws Exception {
        JSONObject reply = new JSONObject().put("errorCode", result == null ? 100404 : 0)
                .put("errorMessage", result == null ? "no such course" : "ok");
        return StubServer.Response.json((result == null ? reply : reply.put("result", result)).toString());
    }

    @Override
    public void register(StubServer server) {
        server.handle("/aic/v1/user/progress", request -> {
            JSONArray ids = new JSONObject(request.bodyText()).optJSONArray("cateIdList");
            JSONArray result = new JSONArray();
            for (int i = 0; ids != null && i < ids.length(); i++) {
                int[] counts = COURSE_PROGRESS.get(ids.getString(i));
                if (counts != null) {
                    result.put(new JSONObject().put("cateId", ids.getString(i)).put("itemLearnedCount", counts[0])
                            .put("itemTotalCount", counts[1]).put("itemExceptCount", 0));
                }
            }
            return course(result);
        });
        server.handle("/aic/v1/section/list", request -> {
            String cateId = new JSONObject(request.bodyText()).optString("cateId");
            return course(COURSE_PROGRESS.containsKey(cateId) ? new JSONObject().put("cateId", cateId).put("name", "English")
                    .put("tags", "Songs,Games").put("detailImages", "https://img.example/course-1.png")
                    .put("items", new JSONArray().put(new JSONObject().put("secId", "1").put("name", "Starter"))) : null);
        });
        for (String path : new String[]{"/aic/v1/unit/list", "/aic/v1/unit/user/list"}) {
            server.handle(path, request -> {
                JSONObject body = new JSONObject(request.bodyText());
                String cateId = body.optString("cateId");
                JSONArray units = new JSONArray();
                for (int i = 1; i <= 3; i++) {
                    units.put(new JSONObject().put("unitId", String.valueOf(i)).put("name", "Unit " + i)
                            .put("free", i == 1 ? 1 : 0).put("itemCount", 4).put("learnedCount", 0));
                }
                JSONObject result = new JSONObject().put("cateId", cateId).put("secId", body.optString("secId")).put("items", units);
                return course(!COURSE_PROGRESS.containsKey(cateId) ? null
                        : path.contains("user") ? result.put("userData", userData()) : result);
            });
        }
        for (String path : new String[]{"/aic/v1/item/list", "/aic/v1/item/user/list"}) {
            server.handle(path, request -> {
                JSONObject body = new JSONObject(request.bodyText());
                JSONArray items = new JSONArray();
                for (int i = 1; i <= 4; i++) {
                    items.put(new JSONObject().put("itemId", String.valueOf(i)).put("name", "Lesson " + i)
                            .put("type", 1).put("status", 0).put("dataReady", true));
                }
                JSONObject result = new JSONObject().put("cateId", body.optString("cateId")).put("secId", body.optString("secId"))
                        .put("unitId", body.optString("unitId")).put("name", "Unit " + body.optString("unitId")).put("items", items)
                        .put("free", "1".equals(body.optString("unitId")) ? 1 : 0);
                return course(path.contains("user") ? result.put("userData", userData()) : result);
            });
        }
        server.handle("/aic/v1/medal/list", request -> {
            JSONObject body = new JSONObject(request.bodyText());
            JSONArray medals = new JSONArray();
            int[] learned = COURSE_PROGRESS.get(body.optString("cateId"));
            for (int i = 1; learned != null && i <= 3; i++) {
                boolean locked = i > learned[0] || "2".equals(body.optString("medalType"));
                medals.put(new JSONObject().put("url", "").put("locking", locked).put("unLockTime", locked ? "Unit " + i : ""));
            }
            return course(learned == null ? null : medals);
        });
        // The speech engine's grant: a token for the user and device (eid) that asked, good for an hour.
        server.handle("/aic/v1/audio/warrant", request -> {
            JSONObject body = new JSONObject(request.bodyText());
            return course(new JSONObject().put("token", "warrant-" + body.optLong("userId") + "-" + body.optString("eid"))
                    .put("expireTime", String.valueOf(System.currentTimeMillis() + 3600 * 1000L)));
        });
        String module = "/sdk/kugou/v1.1/module/" + GAME_MODULE;
        server.handle(module + "/manifest.json", request -> {
            StringBuilder checksum = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(GAME_APP)) {
                checksum.append(String.format("%02X", b));
            }
            return StubServer.Response.json(new JSONObject().put("packageName", GAME_MODULE).put("version", "1")
                    .put("size", String.valueOf(GAME_APP.length)).put("appChecksum", checksum).put("appName", "English words").toString());
        });
        server.handle(module + "/module.zip", request -> {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("app.apk"));
                out.write(GAME_APP);
            }
            return new StubServer.Response(200, "application/zip", zip.toByteArray());
        });
        server.handle("/crash/upload", request -> {
            if (!"POST".equals(request.method) || request.body.length == 0) {
                return new StubServer.Response(400, "text/plain", "empty report".getBytes(StandardCharsets.UTF_8));
            }
            CRASH_REPORTS.add(request.bodyText());
            return StubServer.Response.json("{\"status\":1}");
        });
    }
}
