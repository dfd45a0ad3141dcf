package com.zaltatro.android.netmusic.radio.protocol;

/** The user's runs in sum, as the run history service gives them: status 1 with data. */
public class RunHistoryOveriew {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /** All runs' distance, in metres. */
        private long all_distance;

        public long getAll_distance() {
            return all_distance;
        }
    }
}
