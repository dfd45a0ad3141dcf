package com.zaltatro.shortvideo;

/**
 * The short-video module's shared state.
 */
public final class SvModule {

    private SvModule() {
    }

    /** The recording being started: which page it was started from. */
    public static final class Record {

        private static final Record INSTANCE = new Record();

        private int recordComeFrom;

        private Record() {
        }

        public static Record getInstance() {
            return INSTANCE;
        }

        public void setRecordComeFrom(int from) {
            recordComeFrom = from;
        }
    }
}
