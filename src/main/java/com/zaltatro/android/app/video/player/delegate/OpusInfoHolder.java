/*
 * Holds the current opus for delegates; subclasses extend setOpusInfo to react.
 */
package com.zaltatro.android.app.video.player.delegate;

import com.zaltatro.fanxing.entity.OpusInfo;

public abstract class OpusInfoHolder {
    protected OpusInfo opus;

    public void setOpusInfo(OpusInfo opus) {
        this.opus = opus;
    }
}
