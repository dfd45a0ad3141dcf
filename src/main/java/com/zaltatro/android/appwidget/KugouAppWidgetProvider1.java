/*
 * Lays out the three-button player widget, previous, play/pause and next, each button sending its
 * command back to this provider.
 */
package com.zaltatro.android.appwidget;

import android.content.Context;
import android.widget.RemoteViews;

import com.zaltatro.android.child.R;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

/** The home-screen player widget drawn from layout ce. */
public class KugouAppWidgetProvider1 extends PlayerWidgetProvider {
    private static KugouAppWidgetProvider1 instance;

    /**
     * Made lazily under the class lock, so every caller shares one instance.
     */
    public static synchronized KugouAppWidgetProvider1 getInstance() {
        if (instance == null) {
            instance = new KugouAppWidgetProvider1();
        }
        return instance;
    }

    @Override
    protected int layoutId() {
        return R.layout.ce;
    }

    @Override
    public void bindButtons(Context context, RemoteViews views) {
        // Each bind makes a broadcast with request code 0; the actions differ, so the pending
        // intents stay distinct.
        bind(context, views, PlaybackManager.PREVIOUS_FROM_WIDGET, R.id.df);
        bind(context, views, PlaybackManager.TOGGLE_PAUSE_FROM_WIDGET, R.id.dg);
        bind(context, views, PlaybackManager.NEXT_FROM_WIDGET, R.id.di);
    }
}
