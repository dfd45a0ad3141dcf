package com.zaltatro.android.app.player.shortvideo.delegate2;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.lyric.FullScreenLyricView;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.share.entity.ShareSong;

/**
 * The song's lyric over the short videos: a few rows at the bottom of the player page, which
 * follow the song's lyric clock while active. Without a song (nothing plays) it shows nothing.
 */
public class ShortVideoLyricDelegate {

    private static final int ROWS = 3;

    private final ShareSong song;
    private FullScreenLyricView lyricView;
    private boolean active;

    public ShortVideoLyricDelegate(ShareSong song) {
        this.song = song;
    }

    /** The lyric joins the page's root (a frame). */
    public void attach(View root) {
        if (song == null || !(root instanceof ViewGroup)) {
            return;
        }
        if (lyricView == null) {
            lyricView = new FullScreenLyricView(root.getContext(), null, 0);
            lyricView.setContentDescription(song.songName);
        }
        if (lyricView.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, DisplayUtils.dipToPx(32 * ROWS), Gravity.BOTTOM);
            lp.bottomMargin = DisplayUtils.dipToPx(96);
            ((ViewGroup) root).addView(lyricView, lp);
            if (active) {
                LyricManager.getInstance().addLyricView(lyricView);
                LyricManager.getInstance().refreshView(lyricView);
            }
        }
    }

    /** Active, the lyric follows the song's clock; inactive, it stays at its row. */
    public void setActive(boolean active) {
        this.active = active;
        if (lyricView == null) {
            return;
        }
        if (active) {
            LyricManager.getInstance().addLyricView(lyricView);
            LyricManager.getInstance().refreshView(lyricView);
        } else {
            LyricManager.getInstance().removeLyricView(lyricView);
        }
    }

    public void setVisibility(int visibility) {
        if (lyricView != null) {
            lyricView.setVisibility(visibility);
        }
    }

    /** Another video shows: the lyric is brought to the song's time again. */
    public void onVideoSwitch() {
        if (lyricView != null && active) {
            LyricManager.getInstance().refreshView(lyricView);
        }
    }

    /** A tap on the shown lyric is the lyric's (the video under it doesn't take it). */
    public boolean onTouch(MotionEvent event) {
        if (event == null || lyricView == null || lyricView.getVisibility() != View.VISIBLE || lyricView.getParent() == null) {
            return false;
        }
        Rect bounds = new Rect();
        lyricView.getGlobalVisibleRect(bounds);
        return bounds.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public void detach() {
        if (lyricView != null) {
            LyricManager.getInstance().removeLyricView(lyricView);
            if (lyricView.getParent() instanceof ViewGroup) {
                ((ViewGroup) lyricView.getParent()).removeView(lyricView);
            }
        }
    }

    public void release() {
        detach();
        active = false;
    }
}
