package com.zaltatro.android.app.tabting.card.aggregate.request;

import com.zaltatro.android.app.tabting.card.aggregate.model.response.CommentPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the comments module's part of the aggregate request, and takes its answer back: once the
 * pages run out the module is not asked (null).
 */
public class CommentRequestBuilder {
    private int totalPage = -1;

    public JSONObject build(int page, int preference) {
        if (totalPage >= 0 && page > totalPage) {
            return null;
        }
        JSONObject request = new JSONObject();
        try {
            request.put("module", "comment");
            request.put("page", page);
            request.put("type", preference);
        } catch (JSONException e) {
            // the keys are fixed and the values plain
        }
        return request;
    }

    public void handle(CommentPayload payload) {
        if (payload != null && payload.data != null && payload.data.getResult() != null) {
            totalPage = payload.data.getResult().total_page;
        }
    }
}
