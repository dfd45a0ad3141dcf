package com.zaltatro.android.app.video.player.delegate;

import com.zaltatro.fanxing.entity.OpusInfo;

/**
 * An OpusInfoHolder whose delegates read the bound opus as opusInfo and hook bindOpusInfo; a
 * holder that binds through setOpusInfo reaches the same hook.
 */
public abstract class DelegateBase extends OpusInfoHolder {

    protected OpusInfo opusInfo;

    public void bindOpusInfo(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
        super.setOpusInfo(opusInfo);
    }

    @Override
    public void setOpusInfo(OpusInfo opus) {
        bindOpusInfo(opus);
    }
}
