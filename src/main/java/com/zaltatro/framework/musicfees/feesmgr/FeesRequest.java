package com.zaltatro.framework.musicfees.feesmgr;

import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.feesmgr.entity.FeesResult;

/**
 * Asks for one song's fee state by its hash. A local request answers from the fee answers kept
 * for the run (FeesCache); a song with no kept answer counts as free.
 */
public class FeesRequest {

    public interface Callback {
        void onResult(FeesResult result);
    }

    private final String hash;
    private boolean local;
    private Callback callback;

    public FeesRequest(String hash) {
        this.hash = hash;
    }

    public FeesRequest asLocal() {
        local = true;
        return this;
    }

    public boolean isLocal() {
        return local;
    }

    public FeesRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        execute();
    }

    public void execute() {
        Integer kept = hash == null ? null : FeesCache.getInstance().get(hash);
        int payType = kept == null ? MusicFeeUtils.FEE_FREE : kept;
        boolean open = MusicFeeUtils.isPlayable(payType);
        String message = open ? "" : "该歌曲为付费歌曲";
        if (callback != null) {
            callback.onResult(new FeesResult(message, open ? MusicFeeUtils.FEE_FREE : payType, payType));
        }
    }
}
