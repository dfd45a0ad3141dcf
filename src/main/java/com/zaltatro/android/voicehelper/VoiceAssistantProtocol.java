package com.zaltatro.android.voicehelper;

import android.app.Activity;

/** The voice assistant's link to the main screen and the handler of its commands. */
public class VoiceAssistantProtocol {

    private static final VoiceAssistantProtocol INSTANCE = new VoiceAssistantProtocol();

    private Activity activity;
    private Object handler;

    public static VoiceAssistantProtocol getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setHandler(Object handler) {
        this.handler = handler;
    }

    public Object getHandler() {
        return activity == null ? null : handler;
    }
}
