/*
 * Lays out the five-button player widget on layout cg: previous, play/pause, next, play mode and
 * the desk lyric toggle, each sent back to this provider's onReceive.
 */
package com.zaltatro.android.appwidget;

import android.content.Context;
import android.widget.RemoteViews;

import com.zaltatro.android.child.R;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

/** The home-screen player widget drawn from layout cg. */
public class KugouAppWidgetProvider4 extends PlayerWidgetProvider {
    private static KugouAppWidgetProvider4 instance;

    /**
     * Built once on first use under the class lock; later calls get the same object.
     */
    public static synchronized KugouAppWidgetProvider4 getInstance() {
        if (instance == null) {
            instance = new KugouAppWidgetProvider4();
        }
        return instance;
    }

    @Override
    protected int layoutId() {
        return R.layout.cg;
    }

    @Override
    public void bindButtons(Context context, RemoteViews views) {
        bind(context, views, PlaybackManager.PREVIOUS_FROM_WIDGET, R.id.ej);
        bind(context, views, PlaybackManager.TOGGLE_PAUSE_FROM_WIDGET, R.id.em);
        bind(context, views, PlaybackManager.NEXT_FROM_WIDGET, R.id.eo);
        bind(context, views, PlaybackManager.SWITCH_PLAYMODE, R.id.ek);
        // Unlike the other four, the lyric command is handled through WidgetOperationHolder and is
        // ignored when no operation is held.
        bind(context, views, DESK_LYRIC_FROM_WIDGET, R.id.eg);
    }
}
