/*
 * Stand-in for the listen tab's servers (P11): the daily pick's resource (its cover url), answered
 * from the data held below.
 */
package server;

public class P11Endpoints implements StubServer.Endpoints {

    /** The daily pick's resource per area code. */
    private static final String[][] DAILY_RESOURCES = {
            {"1", "/daily/cover-1.png"},
    };

    @Override
    public void register(StubServer server) {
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
