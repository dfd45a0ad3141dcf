package com.zaltatro.android.audioidentify.player;

import android.app.Activity;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.page.PageKey;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** Plays the song that recognition found, from the page the user is on. */
public class IdentifyPlayHelper {

    public static void play(KGSong song, PageKey pageKey, Activity activity) {
        PlaybackServiceUtil.playAll(activity, new KGSong[]{song}, 0, -3L, Initiator.create(pageKey), null);
    }
}
