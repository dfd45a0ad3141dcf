package com.zaltatro.android.appwidget;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.service.widget.WidgetController;
import com.zaltatro.framework.service.widget.WidgetOperationHolder;

/**
 * The support process's handle on the home-screen widgets, made once at the start and kept by
 * WidgetUpdaterHolder. It holds the application context that widget updates run with, and hands
 * each song change and play state change of the playback service to the widget operation that
 * WidgetOperationHolder keeps (the three widgets and the desk lyric).
 */
public class WidgetUpdater {
    private final Context context;

    private final BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            WidgetController.Callback widgets = WidgetOperationHolder.get();
            if (widgets == null) {
                return;
            }
            int status = PlaybackServiceUtil.getPlayStatus();
            if (status == 1) {
                widgets.onMusicPlay();
            } else if (status == 2) {
                widgets.onMusicPause();
            } else {
                widgets.onMusicStop();
            }
            widgets.updateSongInfo(PlaybackServiceUtil.getCurKGSong(), PlaybackServiceUtil.getCurrentPosition(),
                    PlaybackServiceUtil.getDuration(), PlaybackManager.META_CHANGED.equals(intent.getAction()), 0,
                    PlaybackServiceUtil.getDisplayName());
            // A new song or state refreshes the widgets at once.
            widgets.setRefreshDelay(0);
            widgets.updateWidget1();
            widgets.updateWidget2();
            widgets.updateWidget4();
            widgets.updateDeskLyricVisibility();
        }
    };

    public WidgetUpdater(Application application) {
        this.context = application.getApplicationContext();
        IntentFilter filter = new IntentFilter(PlaybackManager.META_CHANGED);
        filter.addAction(PlaybackManager.PLAYSTATE_CHANGED);
        BroadcastHelper.registerReceiver(playbackReceiver, filter);
    }
}
