/*
 * Stand-in for the speech-evaluation SDK (com.xs.SingEngine and its types), which no registry
 * serves; its cloud engine can't be had here. The engine takes its settings, but an evaluation
 * ends at once with an error result; playback of a recording uses the platform player.
 */
package com.xs;

import android.content.Context;
import android.media.MediaPlayer;

import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.xs.impl.ResultListener;
import com.xs.impl.WarrantIdNeedUpdateCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class SingEngine {

    /** The code an evaluation ends with: no engine. */
    public static final int ERROR_NO_ENGINE = 60010;

    private ResultListener listener;
    private String appKey;
    private MediaPlayer player;

    private SingEngine() {
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setServerType(CoreProvideTypeEnum type) {
    }

    public void setWavPath(String path) {
    }

    public void setOffLineSource(OffLineSourceEnum source) {
    }

    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        this.appKey = appKey;
        return new JSONObject().put("appKey", appKey).put("secretKey", secretKey);
    }

    public void setNewCfg(JSONObject config) {
    }

    public void setWarrantIdNeedUpdateCallback(WarrantIdNeedUpdateCallback callback) {
    }

    public void createEngine() {
    }

    public void setAuthInfo(String warrantId, long expireAt) {
    }

    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        return new JSONObject().put("userId", userId).put("request", request);
    }

    public void setStartCfg(JSONObject config) {
    }

    /** Ends the evaluation at once: there is no engine to hear it. */
    public void start() {
        if (listener != null) {
            listener.onEnd(new ResultBody(ERROR_NO_ENGINE, "no evaluation engine", appKey, null, null, null));
        }
    }

    public void stop() {
    }

    public void cancel() {
    }

    /** Plays the audio file and tells the listener when it has finished. */
    public void playback(String audioPath) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onPlayCompeleted();
                }
            }
        });
        try {
            player.setDataSource(audioPath);
            player.prepare();
            player.start();
        } catch (IOException e) {
            player.release();
            player = null;
        }
    }
}
