package com.zaltatro.android.app.tabting.card.aggregate.request;

import com.zaltatro.android.app.tabting.card.aggregate.model.response.VideoPayload;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the live shows module's part of the aggregate request, and takes its answer back: a next page is asked next time. */
public class FxShowRequestBuilder {
    private int page = 1;

    public JSONObject build(int type) {
        JSONObject request = new JSONObject();
        try {
            request.put("module", "fx_show");
            request.put("type", type);
            request.put("page", page);
        } catch (JSONException e) {
            // the keys are fixed and the values plain
        }
        return request;
    }

    /** Tab type 6 or 7 (a fresh start) goes back to the first page. */
    public void handle(int tabType, VideoPayload payload) {
        if (tabType == 6 || tabType == 7) {
            page = 1;
        }
        if (payload != null && payload.data != null && payload.data.hasNext()) {
            page++;
        }
    }
}
