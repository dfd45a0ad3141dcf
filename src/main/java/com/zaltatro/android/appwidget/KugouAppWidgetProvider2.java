/*
 * Lays out the five-button player widget: previous, play/pause, next, play mode and the desk lyric
 * toggle, each routed back to this provider's onReceive.
 */
package com.zaltatro.android.appwidget;

import android.content.Context;
import android.widget.RemoteViews;

import com.zaltatro.android.child.R;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

/** The home-screen player widget drawn from layout cf. */
public class KugouAppWidgetProvider2 extends PlayerWidgetProvider {
    private static KugouAppWidgetProvider2 instance;

    /**
     * Created on the first call under the class lock and returned to every later caller.
     */
    public static synchronized KugouAppWidgetProvider2 getInstance() {
        if (instance == null) {
            instance = new KugouAppWidgetProvider2();
        }
        return instance;
    }

    @Override
    protected int layoutId() {
        return R.layout.cf;
    }

    @Override
    public void bindButtons(Context context, RemoteViews views) {
        bind(context, views, PlaybackManager.PREVIOUS_FROM_WIDGET, R.id.dt);
        bind(context, views, PlaybackManager.TOGGLE_PAUSE_FROM_WIDGET, R.id.dw);
        bind(context, views, PlaybackManager.NEXT_FROM_WIDGET, R.id.dy);
        bind(context, views, PlaybackManager.SWITCH_PLAYMODE, R.id.du);
        // The lyric action goes to the widget operation rather than the playback broadcast;
        // nothing happens if none is set yet.
        bind(context, views, DESK_LYRIC_FROM_WIDGET, R.id.dq);
    }
}
