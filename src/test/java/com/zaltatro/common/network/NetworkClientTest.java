/*
 * Runs the shared network client against a local stub server with two small doubles, one for the
 * request and one for the response. The first test checks that the query value inside the URL and
 * the one in the separate parameter string both reach the server. The second checks that an error
 * status reaches the response's header hook before execute throws HttpStatusException. The third
 * checks that the request signature is the ParamsBuilder.md5 digest of the secret, the sorted
 * parameters and the body.
 */
package com.zaltatro.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.zaltatro.common.network.protocol.RequestPackage;
import com.zaltatro.common.network.protocol.ResponsePackage;

import org.apache.http.HttpEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {

    /**
     * Fixed GET request with no POST body: the URL carries its own query and getGetRequestParams
     * supplies a second one, and the first test expects the client to send both.
     */
    static class Get implements RequestPackage {
        final String url;
        final String query;

        Get(String url, String query) {
            this.url = url;
            this.query = query;
        }

        public String getUrl() { return url; }
        public String getGetRequestParams() { return query; }
        public String getRequestType() { return "GET"; }
        public HttpEntity getPostRequestEntity() { return null; }
        public String getRequestModuleName() { return "test"; }
    }

    /**
     * Records what the client hands back, the raw body through setContext and the status through
     * onHeaderException, so the tests can assert on both right after execute returns.
     */
    static class Keep implements ResponsePackage<Object> {
        byte[] body;
        int failedStatus;

        public void getResponseData(Object result) { }
        public void setContext(byte[] content) { body = content; }
        @Override
        public void onHeaderException(int status, String module, int extra, org.apache.http.Header[] headers) {
            failedStatus = status;
        }
    }

    /** A request to the app's host goes to this machine's server with its path and query. */
    @Test
    public void sendsToTheServerOfThisMachineKeepingPathAndQuery() throws Exception {
        // The echo handler copies the x and y query values into its JSON reply, so the reply shows
        // whether each one arrived.
        StubServer.start().handle("/p3b/echo", req -> StubServer.Response.json(
                "{\"status\":1,\"x\":\"" + req.query.get("x") + "\",\"y\":\"" + req.query.get("y") + "\"}"));
        Keep keep = new Keep();
        // x comes from the URL and y from the separate parameter string, which starts with its own
        // question mark.
        NetworkClient.getInstance().execute(new Get("https://app.example.invalid/p3b/echo?x=1", "?y=2"), keep);
        assertNotNull(keep.body);
        assertEquals("{\"status\":1,\"x\":\"1\",\"y\":\"2\"}", new String(keep.body, StandardCharsets.UTF_8));
    }

    @Test
    public void aFailingStatusReachesTheHandlerAndThrows() throws Exception {
        StubServer.start();
        Keep keep = new Keep();
        try {
            // No handler is registered for this path, so the server is expected to answer 404, and
            // the query parameters are null here.
            NetworkClient.getInstance().execute(new Get("http://app.example.invalid/p3b/none", null), keep);
            // Getting here means execute returned normally instead of throwing, and that fails the
            // test.
            fail();
        } catch (HttpStatusException e) {
            assertEquals(404, e.getStatusCode());
            assertEquals(404, keep.failedStatus);
        }
    }

    @Test
    public void signatureCoversSortedParamsAndBodyButNotItself() {
        // The parameters are put as b then a, one as an int and one as a string. The expected
        // input lists them sorted by key, a=x then b=2, with the body {} after them and the secret
        // k at both ends. The signature entry itself is not part of that input.
        java.util.Map<String, String> map = RequestBuilder.create().put("b", 2).put("a", "x").withSignSecret("k").sign("{}").build();
        assertEquals(ParamsBuilder.md5("ka=xb=2{}k"), map.get("signature"));
    }
}
