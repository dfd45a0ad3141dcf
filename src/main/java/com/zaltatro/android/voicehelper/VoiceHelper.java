package com.zaltatro.android.voicehelper;

import com.zaltatro.android.voicehelper.VoiceAssistantProtocol;

/** Lets go of the voice assistant's screen and handler when the main screen ends. */
public class VoiceHelper {

    private static final VoiceHelper INSTANCE = new VoiceHelper();

    public static VoiceHelper getInstance() {
        return INSTANCE;
    }

    public void release() {
        VoiceAssistantProtocol.getInstance().attach(null);
        VoiceAssistantProtocol.getInstance().setHandler(null);
    }
}
