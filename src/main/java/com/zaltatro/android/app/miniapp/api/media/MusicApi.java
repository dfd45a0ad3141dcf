package com.zaltatro.android.app.miniapp.api.media;

import android.os.Bundle;

import com.zaltatro.android.app.miniapp.engine.interfaces.IApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.engine.player.PlayerDataManager;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A mini-app's player calls: "MusicPlayer_on" listens to the host player's play status, which the
 * host reports (playStatusCallback) to the listener last registered.
 */
public class MusicApi implements IApi {

    /** The host's play queue, once loaded. */
    public interface QueueCallback {
        void onResult(ArrayList<KGMusicWrapper> list);
    }

    private IJSCallback statusListener;

    @Override
    public String[] apis() {
        return new String[]{"MusicPlayer_on"};
    }

    @Override
    public void invoke(String key, JSONObject param, IJSCallback callback) {
        if ("MusicPlayer_on".equals(key)) {
            statusListener = callback;
        }
    }

    /** The host's play status of the given type; data holds its values. */
    public void playStatusCallback(String type, Bundle data) {
        PlayerDataManager.setLastStatus(data);
        if (statusListener == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject().put("type", type);
            if (data != null) {
                for (String key : data.keySet()) {
                    result.put(key, data.get(key));
                }
            }
            statusListener.onSuccess(result);
        } catch (JSONException e) {
            statusListener.onFail(e.getMessage(), -1);
        }
    }
}
