package com.zaltatro.android.app.tabting.feed.module.data.response;

import java.util.List;

/** The videos module's part: its videos, as the reply holds them (read by VideoDataSource.convertEntries). */
public class FxShowPayload extends TabResponseItem {
    public Data data;

    public static class Data {
        private List<Object> list;

        public Data(List<Object> list) {
            this.list = list;
        }

        public List<Object> getList() {
            return list;
        }
    }
}
