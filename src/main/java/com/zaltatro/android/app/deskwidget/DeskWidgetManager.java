/*
 * Keeps at most one desk lyric view and one identify view in the window manager, creating each on
 * show and removing it on hide. Playback callbacks only record whether music plays and the text to
 * show. updateDeskLyricVisibility must be called afterwards to show or hide the lyric from that
 * flag and the setting. Window flags are fixed when a view is added, so a lock change removes the
 * lyric and adds it again.
 */
package com.zaltatro.android.app.deskwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.utils.KGLog;

/**
 * The floating views over other apps that the widgets drive: the desk lyric (a line of text with
 * the current song, shown while the setting is on, locked against touches when the setting or
 * the lock screen says so) and the music identify button. Views that the system refuses (no
 * overlay permission) are simply not shown.
 */
public class DeskWidgetManager {
    private static final String TAG = "DeskWidgetManager";

    private final Context context;
    private final WindowManager windowManager;
    private TextView lyricView;
    private TextView identifyView;
    private String line = "";
    private boolean playing;
    private boolean locked;
    /**
     * Stored as given and returned by getState; nothing here reads it.
     */
    private int state;

    public DeskWidgetManager(Context context) {
        // The application context is kept when there is one, so the overlay views do not hold an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    private WindowManager.LayoutParams params(boolean touchable) {
        // API 26 and up require the overlay window type; earlier versions use the phone type.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // The window is never focusable, so keys and back go to the app beneath. A locked view is
        // also not touchable, so touches pass through to that app.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | (touchable ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, flags, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        return lp;
    }

    /**
     * Returns null when the system refuses the view, so the caller's field stays null and a later
     * show tries again.
     */
    private TextView add(TextView view, boolean touchable) {
        try {
            windowManager.addView(view, params(touchable));
            return view;
        } catch (RuntimeException e) {
            KGLog.e(TAG, "floating view refused: " + e);
            return null;
        }
    }

    /**
     * A failure to remove the view is only logged.
     */
    private void remove(View view) {
        try {
            windowManager.removeView(view);
        } catch (RuntimeException e) {
            KGLog.e(TAG, "floating view not removed: " + e);
        }
    }

    public void showDeskLyric() {
        if (lyricView == null) {
            TextView view = new TextView(context);
            view.setText(line);
            // The view is touchable only when neither this manager's lock flag nor the setting
            // locks it. If the view was refused, the style calls skip it because the field is
            // null.
            lyricView = add(view, !isLocked());
            updateStyle();
        }
    }

    public void hideDeskLyric() {
        if (lyricView != null) {
            remove(lyricView);
            lyricView = null;
        }
    }

    public boolean isDeskLyricShowing() {
        return lyricView != null;
    }

    /** Shows the desk lyric while the setting is on and music plays, hides it otherwise. */
    public void updateDeskLyricVisibility() {
        // The playing flag is set only by onMusicPlay and cleared by pause, stop and complete.
        if (PlayerConfig.getInstance().isDeskLyricOn() && playing) {
            showDeskLyric();
        } else {
            hideDeskLyric();
        }
    }

    public void refreshDeskLyric() {
        if (lyricView != null) {
            lyricView.setText(line);
        }
    }

    public void updateSongInfo(KGSong kgSong, long currentTime, long totalTime, boolean picUpdate, double skininforscreen, String title) {
        // A non-empty title wins over the song's display name; with neither, the line is empty.
        // Only kgSong and title are read.
        line = !TextUtils.isEmpty(title) ? title : kgSong == null ? "" : kgSong.getDisplayName();
        refreshDeskLyric();
    }

    public void updateState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void updateLockState(boolean locked, boolean fromUser) {
        // Removing and re-adding the view applies the new touch flag, which cannot change on a
        // view already added; the text is restored from line.
        this.locked = locked;
        if (lyricView != null) {
            hideDeskLyric();
            showDeskLyric();
        }
    }

    private boolean isLocked() {
        // Either this manager's lock or the player setting locks the lyric.
        return locked || PlayerConfig.getInstance().isDeskLyricLocked();
    }

    public void onMusicPlay() {
        playing = true;
    }

    public void onMusicPause() {
        playing = false;
    }

    public void onMusicStop() {
        playing = false;
        // Stop also blanks the shown text, unlike pause and complete.
        line = "";
        refreshDeskLyric();
    }

    public void onMusicComplete() {
        playing = false;
    }

    public void updateStyle() {
        updateColor();
        updateSize();
        updateTheme();
    }

    public void updateTheme() {
        if (lyricView != null) {
            lyricView.setShadowLayer(2f, 0f, 1f, Color.BLACK);
        }
    }

    public void updateColor() {
        if (lyricView != null) {
            lyricView.setTextColor(Color.WHITE);
        }
    }

    public void updateSize() {
        if (lyricView != null) {
            lyricView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    public void showMusicIdentifyView() {
        if (identifyView == null) {
            TextView view = new TextView(context);
            view.setText("听歌识曲");
            // The identify view is always touchable so it can be tapped.
            identifyView = add(view, true);
        }
    }

    public void hideMusicIdentifyView() {
        if (identifyView != null) {
            remove(identifyView);
            identifyView = null;
        }
    }
}
