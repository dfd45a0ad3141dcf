package com.zaltatro.android.audioidentify.helper;

import android.content.Context;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.page.PageKey;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** Plays an identified song on its own, for the page that found it. */
public class IdentifyPlayHelper {

    public static void play(KGSong song, PageKey pageKey, Context context) {
        if (song == null) {
            return;
        }
        PlaybackServiceUtil.playSongs(context, new KGSong[]{song}, 0, -1, Initiator.create(pageKey), null);
    }
}
