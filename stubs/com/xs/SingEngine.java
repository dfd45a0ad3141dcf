// Stand-in for the cloud speech-evaluation SDK (its scoring service can't be had here): the engine keeps its settings and, as the SDK does when its service can't be reached, ends each started
// evaluation with a non-zero code.
package com.xs;

import android.content.Context;

import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.xs.impl.ResultListener;
import com.xs.impl.WarrantIdNeedUpdateCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SingEngine {
    /** The code an evaluation ends with when the scoring service can't be reached. */
    public static final int CODE_SERVICE_UNREACHABLE = 40092;

    private ResultListener listener;
    private CoreProvideTypeEnum serverType;
    private OffLineSourceEnum offLineSource;
    private String wavPath;
    private JSONObject initCfg;
    private JSONObject startCfg;
    private WarrantIdNeedUpdateCallback warrantIdNeedUpdateCallback;
    private String warrantId;
    private long expireAt;
    private boolean created;
    private boolean started;

    public static SingEngine newInstance(Context context) {
        return new SingEngine();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setServerType(CoreProvideTypeEnum serverType) {
        this.serverType = serverType;
    }

    public void setWavPath(String wavPath) {
        this.wavPath = wavPath;
    }

    public void setOffLineSource(OffLineSourceEnum offLineSource) {
        this.offLineSource = offLineSource;
    }

    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        return new JSONObject().put("appKey", appKey).put("secretKey", secretKey);
    }

    public void setNewCfg(JSONObject cfg) {
        initCfg = cfg;
    }

    public void setWarrantIdNeedUpdateCallback(WarrantIdNeedUpdateCallback callback) {
        warrantIdNeedUpdateCallback = callback;
    }

    public void createEngine() {
        created = true;
    }

    public void setAuthInfo(String warrantId, long expireAt) {
        this.warrantId = warrantId;
        this.expireAt = expireAt;
    }

    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        return new JSONObject().put("userId", userId).put("request", request);
    }

    public void setStartCfg(JSONObject cfg) {
        startCfg = cfg;
    }

    /**
     * Records nothing here: no volume or buffer callbacks follow, unlike the SDK, which captures
     * audio from the microphone after start.
     */
    public void start() {
        if (!created) {
            throw new IllegalStateException("engine not created");
        }
        started = true;
        if (listener != null) {
            listener.onBegin();
        }
    }

    public void stop() {
        if (started && listener != null) {
            listener.onRecordStop();
            listener.onEnd(new ResultBody(CODE_SERVICE_UNREACHABLE, "evaluation service unreachable"));
        }
        started = false;
    }

    public void cancel() {
        started = false;
    }

    /**
     * Plays nothing and reports completion at once, ignoring the path; the SDK plays the recorded
     * audio first.
     */
    public void playback(String audioPath) {
        if (listener != null) {
            listener.onPlayCompeleted();
        }
    }
}
