/*
 * Stand-in for the app's servers: one small HTTP server on this machine (127.0.0.1, a free port) that the tests
 * and the start command start. Each area of the app has the endpoints its jobs call answered in a file of its own here
 * (server.KidsEndpoints, ...), from data it holds. start() sets the system property "app.server.base" to
 * http://127.0.0.1:PORT; the app's network layer sends each request to that base, keeping its path and query.
 * It remembers each song hash (or audio key) that a JSON answer hands out, so that the song url service finds them.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {

    /** One area's endpoints (KidsEndpoints, ...), registered by start(). */
    public interface Endpoints {
        void register(StubServer server);
    }

    /** Answers one request: the body to send back (JSON text, usually). */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        /** The query as sent: of a name given twice, query keeps only the last value. */
        public final String rawQuery;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, byte[] body) {
            this(method, path, query, "", body);
        }

        Request(String method, String path, Map<String, String> query, String rawQuery, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.rawQuery = rawQuery == null ? "" : rawQuery;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final String BASE_PROPERTY = "app.server.base";
    /** The song hashes (upper case) and audio keys that the answers handed out. */
    private static final java.util.Set<String> SONGS_SERVED = ConcurrentHashMap.newKeySet();
    private static final java.util.regex.Pattern SONG_KEY =
            java.util.regex.Pattern.compile("\"(?:hash|hashValue|audioKey)\"\\s*:\\s*\"([^\"]+)\"");
    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server once, registers every area's endpoints and points the app's hosts at it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Endpoints[] all = {new ShellEndpoints(), new DownloadEndpoints(), new CommonEndpoints(),
                    new PlayerEndpoints(), new KidsEndpoints(), new CatalogueEndpoints(), new MyMusicEndpoints(),
                    new TaskAndWebEndpoints(), new LiveAndVideoEndpoints(), new SocialEndpoints(),
                    new ListenEndpoints(), new LibraryEndpoints(), new AccountEndpoints()};
            for (Endpoints endpoints : all) {
                endpoints.register(instance);
            }
        }
        System.setProperty(BASE_PROPERTY, instance.baseUrl());
        return instance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Whether an answer handed out this song hash or audio key (any case). */
    public static boolean servedSong(String hash) {
        return hash != null && SONGS_SERVED.contains(hash.toUpperCase(java.util.Locale.ROOT));
    }

    /** Registers a handler for a path (the request's path without host and query). */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The answer of the handler registered for the request's path (404 when none): one endpoint's data for another. */
    public Response answer(Request request) throws Exception {
        Handler handler = handlers.get(request.path);
        return handler == null ? new Response(404, "text/plain", new byte[0]) : handler.handle(request);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = handlers.get(path);
        Response response;
        try {
            response = handler == null
                    ? new Response(404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8))
                    : handler.handle(new Request(exchange.getRequestMethod(), path,
                            parseQuery(exchange.getRequestURI().getRawQuery()), exchange.getRequestURI().getRawQuery(),
                            readAll(exchange.getRequestBody())));
        } catch (Exception e) {
            response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (response.contentType.startsWith("application/json")) {
            java.util.regex.Matcher song = SONG_KEY.matcher(new String(response.body, StandardCharsets.UTF_8));
            while (song.find()) {
                SONGS_SERVED.add(song.group(1).toUpperCase(java.util.Locale.ROOT));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
