package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;

import com.zaltatro.android.app.dialog.callback.ResultCallback;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.player.manager.Initiator;

import java.util.List;

/**
 * Carries out an add to a list that waited for the user's VIP state to change (a page keeps the
 * songs while the VIP page is open and hands them here when the state changes).
 */
public class VipStateHandler {
    private static final VipStateHandler INSTANCE = new VipStateHandler();

    public static VipStateHandler getInstance() {
        return INSTANCE;
    }

    /** Adds the songs to the account's list listId (-1: its default list); the callback hears when done. */
    public void addToPlayList(Context context, Initiator initiator, List<KGMusic> songs, long listId,
            final ResultCallback callback, String fromPage) {
        CloudFavHelper.getInstance().addToPlaylist(context, initiator, songs, (int) listId, null, fromPage);
        if (callback != null) {
            callback.onResult();
        }
    }
}
