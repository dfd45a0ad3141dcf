package com.zaltatro.android.audiobook.entity;

import java.util.List;

/** One page of the signed-in user's AI radios, as the service sends it: status 1 with the page's radios and whether more follow. */
public class AIReadRadioUserListBean {
    public int status;
    public Data data;

    public static class Data {
        public int has_more;
        public List<AIUserData> data_list;

        public List<AIUserData> getData_list() {
            return data_list;
        }
    }

    /** A good answer with at least one radio. */
    public boolean isValid() {
        return status == 1 && data != null && data.data_list != null && !data.data_list.isEmpty();
    }

    public Data getData() {
        return data;
    }
}
