package com.zaltatro.android.app.personalfm.exclusive.garbage;

/** The rows of the singer picker of the personal FM's "not recommended" list. */
public class SingerListAdapter {

    /** One singer to pick: id and name. */
    public static class SingerItem {
        private int singerId;
        private String singerName;

        public int getSingerId() {
            return singerId;
        }

        public void setSingerId(int singerId) {
            this.singerId = singerId;
        }

        public String getSingerName() {
            return singerName;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }
    }
}
