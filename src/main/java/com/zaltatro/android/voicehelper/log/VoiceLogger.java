package com.zaltatro.android.voicehelper.log;

import com.zaltatro.common.utils.KGLog;

/** The voice helper's log of what it heard and did. */
public class VoiceLogger {
    private static final VoiceLogger INSTANCE = new VoiceLogger();

    public static VoiceLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        KGLog.d("voice-helper", message);
    }
}
