package com.zaltatro.android.audiobook.programselect.event;

import android.app.Activity;

/** The user confirmed the programs to download, over the given page. */
public class ProgramConfirmEvent {

    private final Activity activity;

    public ProgramConfirmEvent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
