/*
 * Announces each change of the playing song with a toast, except the first song seen. check reads
 * the player's current song and compares its hash with the one it last recorded. It records the
 * new hash before deciding whether to show the toast.
 */
package com.zaltatro.android.app.personalfm.tips;

import android.app.Activity;
import android.text.TextUtils;

import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** The tip that the personal FM moved on to another song: its name, once a song. */
public class MetaChangedTips {
    private static final MetaChangedTips INSTANCE = new MetaChangedTips();

    private String lastHash;

    public static MetaChangedTips getInstance() {
        return INSTANCE;
    }

    public void check(Activity activity) {
        KGMusicWrapper song = PlaybackServiceUtil.getCurKGMusicWrapper();
        // Repeated checks during the same song stop here, as do songs with an empty hash.
        if (activity == null || song == null || TextUtils.isEmpty(song.getHashValue()) || song.getHashValue().equals(lastHash)) {
            return;
        }
        boolean first = lastHash == null;
        lastHash = song.getHashValue();
        if (!first) {
            ToastUtils.show(activity, "正在播放：" + song.getDisplayName());
        }
    }
}
