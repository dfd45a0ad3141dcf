package com.zaltatro.android.mymusic;

import android.content.Intent;

import com.zaltatro.common.broadcast.BroadcastHelper;

/** Tells the pages that the liked songs changed (dirty: they differ from the cloud's). */
public class FavChangeNotifier {

    public static void notifyFavChanged(boolean dirty) {
        Intent intent = new Intent("com.zaltatro.android.update_audio_list");
        intent.putExtra("fav_dirty", dirty);
        BroadcastHelper.sendBroadcast(intent);
    }
}
