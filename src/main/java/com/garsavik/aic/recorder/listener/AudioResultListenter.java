/*
 * Callback set for one recording-and-evaluation session: recording start, audio buffers, volume,
 * voice-activity timeouts, evaluation JSON results, playback completion, and a final
 * AudioResultBody when the session ends.
 */
package com.garsavik.aic.recorder.listener;

import com.garsavik.aic.recorder.thirdparty.AudioResultBody;

import org.json.JSONObject;

public interface AudioResultListenter {
    void onBegin();
    //录音准备完成，开始录音
    void onReady();

    void onRecordingBuffer(byte[] buffer, int length);

    void onUpdateVolume(int volume);

    void onRecordStop();

    //评测结果
    void onResult(JSONObject json);

    void onPlayCompeleted();

    void onEnd(AudioResultBody body);

    void onFrontVadTimeOut();

    void onBackVadTimeOut();

    void onRecordLengthOut();
}
