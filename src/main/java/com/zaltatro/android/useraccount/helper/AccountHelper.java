package com.zaltatro.android.useraccount.helper;

/** The account pages' helper held by the main screen; released with it. */
public class AccountHelper {

    private boolean busy;

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void release() {
        busy = false;
    }
}
