package com.zaltatro.android.app.voicehelper;

import android.app.Activity;

/** Handles the voice assistant's commands on the main screen that it was made for. */
public class VoiceCommandHandler {

    private final Activity activity;

    public VoiceCommandHandler(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
