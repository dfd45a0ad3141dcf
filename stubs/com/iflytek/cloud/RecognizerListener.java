/*
 * Stand-in for a speech recognition SDK (com.iflytek.cloud), which no registry serves; its cloud
 * engine can't be had here. The recognizer starts, reports that no engine is present, and
 * never hears anything.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {

    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
