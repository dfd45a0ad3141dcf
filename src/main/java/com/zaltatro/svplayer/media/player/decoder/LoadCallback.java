package com.zaltatro.svplayer.media.player.decoder;

import com.zaltatro.svplayer.media.common.SourceInfo;

/**
 * Told by the source loader when a source's play info is ready, when its decoder could not be made
 * (canRequestSort: a hardware H.265 decoder failed, so another decoder may be asked for), and when a
 * cached play info is released unused.
 */
public interface LoadCallback {
    void onLoadSuccess(SourceInfo sourceInfo);

    void onLoadFail(SourceInfo sourceInfo, boolean canRequestSort, Exception e);

    void onRelease(SourceInfo sourceInfo);
}
