package com.zaltatro.android.app.player.runmode;

import com.zaltatro.android.common.protocol.AbsResponseHandler;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.RequestBuilder;

import org.json.JSONObject;

/**
 * Asks the run server how many people are running now. The reply is {"status":1,"count":...};
 * a request that fails gives no result.
 */
public class RunNumberRequest {

    private static final String URL = "https://runner.musicapp.example/v1/run/number";

    public static class RunNumberResult {
        public int status;
        public int count;
    }

    /** Runs on the caller's thread; null when the request fails. */
    public RunNumberResult request(final int type) {
        final RunNumberResult result = new RunNumberResult();
        AbsResponseHandler<Object> parser = new AbsResponseHandler<Object>() {
            @Override
            public void getResponseData(Object o) {
                try {
                    JSONObject reply = new JSONObject(responseText);
                    result.status = reply.optInt("status");
                    result.count = reply.optInt("count");
                } catch (Exception e) {
                    result.status = 0;
                }
            }
        };
        try {
            NetworkClient.getInstance().execute(NetworkClient.newRequest(URL, RequestBuilder.create().put("type", type).build(true), "GET", null, "RunNumber"), parser);
            parser.getResponseData(result);
        } catch (Exception e) {
            return null;
        }
        return result;
    }
}
