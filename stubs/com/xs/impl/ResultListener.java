// Stand-in for the cloud speech-evaluation SDK (its scoring service can't be had here): the engine's listener.
package com.xs.impl;

import com.constraint.ResultBody;

import org.json.JSONObject;

public interface ResultListener {
    void onBegin();

    void onResult(JSONObject result);

    void onEnd(ResultBody resultBody);

    void onUpdateVolume(int volume);

    void onFrontVadTimeOut();

    void onBackVadTimeOut();

    void onRecordingBuffer(byte[] buffer, int length);

    void onRecordLengthOut();

    void onReady();

    void onPlayCompeleted();

    void onRecordStop();
}
