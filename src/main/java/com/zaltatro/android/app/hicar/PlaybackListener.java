/*
 * Implemented by the car screen and called by KtvCallback, which reads the playback service and
 * pushes the state through these setters and update methods.
 */
package com.zaltatro.android.app.hicar;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.page.PageKey;
import com.zaltatro.common.player.listener.RepeatMode;
import com.zaltatro.framework.lyric.LyricProvider;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

import java.util.ArrayList;

/** The car player screen as its presenter ({@link KtvCallback}) drives it. */
public interface PlaybackListener {

    AbsBaseActivity getContext();

    PageKey getPageKey();

    DelegateFragment getCurrentFragment();

    /**
     * May return null; KtvCallback then skips the lyric update.
     */
    LyricProvider getLyricView();

    ImageView getBackgroundImage();

    ImageView getAlbumView();

    /**
     * KtvCallback passes a null singer and a placeholder title when nothing is playing.
     */
    void setSongInfo(String singer, String songName);

    void setCoverBitmap(Bitmap bitmap);

    void setPlayingState(boolean playing);

    void setLoadingState(boolean loading);

    /**
     * KtvCallback passes progress as a percentage with max 100, and both times as m:ss strings,
     * e.g. "1:23".
     */
    void updateProgress(int progress, int max, String current, String total);

    /**
     * enabled is false while a special play mode keeps its own order.
     */
    void updateRepeatMode(RepeatMode mode, boolean enabled);

    void updateQueue(ArrayList<KGMusicWrapper> list, String name, int playingIndex);

    ArrayList<KGMusicWrapper> getQueueList();

    void showPlayQueue();

    boolean isQueueVisible();

    boolean isWideScreen();

    void onPlaybackReset();
}
