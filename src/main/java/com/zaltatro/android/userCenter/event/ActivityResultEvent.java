package com.zaltatro.android.userCenter.event;

import android.content.Intent;

/** An activity result handed on to the page that asked for it (type 1), carried in {@link #result}. */
public class ActivityResultEvent {

    public final int type;
    public final Result result;

    public ActivityResultEvent(int type, Result result) {
        this.type = type;
        this.result = result;
    }

    public static class Result {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public Result(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
