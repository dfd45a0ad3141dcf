/*
 * Stand-in for the speech-evaluation SDK (com.xs.SingEngine and its types), which no registry
 * serves; its cloud engine can't be had here. The engine takes its settings, but an evaluation
 * ends at once with an error result; playback of a recording uses the platform player.
 */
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
