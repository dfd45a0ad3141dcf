package com.zaltatro.android.app.tabting.card.aggregate.request;

import com.zaltatro.android.app.tabting.card.aggregate.model.param.NewSongPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.SpecialPayload;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the playlists module's part of the aggregate request, and takes its answer back: a next page moves the pager on. */
public class SpecialRequestBuilder {
    private int page = 1;

    public JSONObject build(int preference) {
        JSONObject request = new JSONObject();
        try {
            request.put("module", "special");
            request.put("type", preference);
            request.put("page", page);
        } catch (JSONException e) {
            // the keys are fixed and the values plain
        }
        return request;
    }

    public void handle(SpecialPayload payload, NewSongPager pager) {
        if (payload != null && payload.data != null && payload.data.has_next == 1) {
            page = pager.getPage() + 1;
        }
    }
}
