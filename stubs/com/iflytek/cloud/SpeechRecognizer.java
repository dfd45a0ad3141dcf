/*
 * Stand-in for a speech recognition SDK (com.iflytek.cloud), which no registry serves; its cloud
 * engine can't be had here. The recognizer starts, reports that no engine is present, and
 * never hears anything.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(ErrorCode.ERROR_ENGINE_NOT_SUPPORTED);
        }
        return new SpeechRecognizer();
    }

    /** With no engine there is nothing to configure; the value is accepted. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /** @return the error code: no engine, so listening never starts */
    public int startListening(RecognizerListener listener) {
        return ErrorCode.ERROR_ENGINE_NOT_SUPPORTED;
    }

    /** Nothing is listening, so there is nothing to cancel. */
    public void cancel() {
    }

    /** @return true: with no engine there is nothing to release */
    public boolean destroy() {
        return true;
    }
}
