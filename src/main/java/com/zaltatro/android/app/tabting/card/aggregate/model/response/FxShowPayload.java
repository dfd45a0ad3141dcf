package com.zaltatro.android.app.tabting.card.aggregate.model.response;

/** The aggregate reply's item of its module, as the module manager's payload reads it. */
public class FxShowPayload extends com.zaltatro.android.app.tabting.feed.module.data.response.FxShowPayload {
}
