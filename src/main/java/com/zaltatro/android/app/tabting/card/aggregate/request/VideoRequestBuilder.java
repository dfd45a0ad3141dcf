package com.zaltatro.android.app.tabting.card.aggregate.request;

import com.zaltatro.android.app.tabting.card.aggregate.model.param.FxShowPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.FxShowPayload;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the videos module's part of the aggregate request, and takes its answer back: videos move the pager on. */
public class VideoRequestBuilder {

    public JSONObject build(int page, int preference, int source) {
        JSONObject request = new JSONObject();
        try {
            request.put("module", "video");
            request.put("page", page);
            request.put("type", preference);
            request.put("source", source);
        } catch (JSONException e) {
            // the keys are fixed and the values plain
        }
        return request;
    }

    public void handle(FxShowPayload payload, FxShowPager pager) {
        if (payload != null && payload.data != null && payload.data.getList() != null && !payload.data.getList().isEmpty()) {
            pager.setPage(pager.getPage() + 1);
        }
    }
}
