/*
 * Stand-in for the listen tab's servers (P11): the daily pick's resource (its cover url), answered
 * from the data held below; the short-link service, which hands each long url a short one (the same
 * one on every later ask).
 */
package server;

public class P11Endpoints implements StubServer.Endpoints {

    /** The daily pick's resource per area code. */
    private static final String[][] DAILY_RESOURCES = {
            {"1", "/daily/cover-1.png"},
    };

    /** Long urls by the short code they were given; a code is the url's place in the list. */
    private final java.util.List<String> shortened = new java.util.ArrayList<>();

    @Override
    public void register(StubServer server) {
        server.handle("/v1/shorten", request -> {
            String url = request.query.get("url");
            if (url == null || url.isEmpty()) {
                return StubServer.Response.json("{\"status\":0,\"data\":\"\"}");
            }
            int code;
            synchronized (shortened) {
                code = shortened.indexOf(url);
                if (code < 0) {
                    shortened.add(url);
                    code = shortened.size() - 1;
                }
            }
            return StubServer.Response.json("{\"status\":1,\"data\":\"" + server.baseUrl() + "/s/"
                    + Integer.toString(code, 36) + "\"}");
        });
        server.handle("/v1/getresource/", request -> {
            String area = request.query.get("area_code");
            for (String[] resource : DAILY_RESOURCES) {
                if (resource[0].equals(area)) {
                    return StubServer.Response.json("{\"status\":1,\"data\":{\"cover_url\":\""
                            + server.baseUrl() + resource[1] + "\"}}");
                }
            }
            return StubServer.Response.json("{\"status\":0,\"data\":null}");
        });
    }
}
