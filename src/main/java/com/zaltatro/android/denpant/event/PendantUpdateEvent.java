package com.zaltatro.android.denpant.event;

import com.zaltatro.android.denpant.model.AvatorPendantModel;

/** The user's avatar pendant was changed by a web page; {@code json} is the page's own description of it. */
public class PendantUpdateEvent {

    public final AvatorPendantModel model;
    private String json;

    public PendantUpdateEvent(AvatorPendantModel model) {
        this.model = model;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
