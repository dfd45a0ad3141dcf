// Stand-in for the cloud speech-recognition SDK's recognizer. The recognition service can't be had here, so the
// recognizer keeps its parameters and answers each start with "engine not installed", as the SDK does without one.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> parameters = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(ErrorCode.ERROR_ENGINE_NOT_INSTALLED);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_INSTALLED));
            }
        });
        return ErrorCode.ERROR_ENGINE_NOT_INSTALLED;
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
