package com.zaltatro.android.app.tabting.card.aggregate.request;

import com.zaltatro.android.app.tabting.card.aggregate.model.response.NewSongPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the new-songs module's part of the aggregate request, and takes its answer back: the time
 * the answer's songs reach is asked from on the next request that gives none.
 */
public class NewSongRequestBuilder {
    private long lastTimestamp;

    public JSONObject build(int type, long timestamp, int channel, int limit, String userId, String token, int flag) {
        JSONObject request = new JSONObject();
        try {
            request.put("module", "newsong");
            request.put("type", type);
            request.put("timestamp", timestamp > 0 ? timestamp : lastTimestamp);
            request.put("channel", channel);
            request.put("limit", limit);
            request.put("userid", userId);
            request.put("token", token);
            request.put("flag", flag);
        } catch (JSONException e) {
            // the keys are fixed and the values plain
        }
        return request;
    }

    /** The new-songs items of a whole reply, each taken back as handle takes it. */
    public void handleResponse(com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponse response) {
        if (response == null || response.items == null) {
            return;
        }
        for (com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponseItem item : response.items) {
            if (item instanceof NewSongPayload) {
                handle((NewSongPayload) item);
            }
        }
    }

    public void handle(NewSongPayload payload) {
        if (payload != null && payload.timestamp > lastTimestamp) {
            lastTimestamp = payload.timestamp;
        }
    }
}
