package com.zaltatro.android.app.hicar.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;

import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The car player's like button: a tap puts the song in play into "我喜欢" or takes it out, and the
 * button shows (selected) whether the song in play is there, again at each song change.
 */
public class HiCarLikeDelegate {
    private final ImageView likeButton;
    private final BroadcastReceiver metaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public HiCarLikeDelegate(Context context, ImageView likeButton) {
        this.likeButton = likeButton;
        BroadcastHelper.registerReceiver(metaReceiver, new IntentFilter("com.zaltatro.android.music.metachanged"));
        refresh();
    }

    public void toggleLike() {
        KGMusicWrapper current = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (current == null || current.getKGMusic() == null) {
            return;
        }
        FavoriteManager.getInstance().toggleFavorite(null, current.getKGMusic(), "HiCar", null);
        refresh();
    }

    private void refresh() {
        KGMusicWrapper current = PlaybackServiceUtil.getCurKGMusicWrapper();
        likeButton.setSelected(current != null && FavoriteManager.isFavorite(current.getKGMusic()));
    }

    public void release() {
        BroadcastHelper.unregisterReceiver(metaReceiver);
    }
}
