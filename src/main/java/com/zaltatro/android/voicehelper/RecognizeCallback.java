package com.zaltatro.android.voicehelper;

/** Hears a speech recognition: its text as it grows (isFinished on the last), and its end. */
public interface RecognizeCallback {
    void onResult(String result, boolean isFinished);

    void onEnd();
}
