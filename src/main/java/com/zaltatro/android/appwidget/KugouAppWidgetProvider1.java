package com.zaltatro.android.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zaltatro.android.child.R;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

/**
 * The home-screen player widget drawn from layout ce: its buttons send the player's widget
 * commands, which this provider hands on to the playback side.
 */
public class KugouAppWidgetProvider1 extends AppWidgetProvider {
    private static KugouAppWidgetProvider1 instance;

    public static synchronized KugouAppWidgetProvider1 getInstance() {
        if (instance == null) {
            instance = new KugouAppWidgetProvider1();
        }
        return instance;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ce);
        bindButtons(context, views);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (PlaybackManager.TOGGLE_PAUSE_FROM_WIDGET.equals(action) || PlaybackManager.NEXT_FROM_WIDGET.equals(action)
                || PlaybackManager.PREVIOUS_FROM_WIDGET.equals(action) || PlaybackManager.SWITCH_PLAYMODE.equals(action)) {
            BroadcastHelper.sendBroadcast(new Intent(action));
        } else {
            super.onReceive(context, intent);
        }
    }

    /** Points each button of the widget at its command, sent back to this provider. */
    public void bindButtons(Context context, RemoteViews views) {
        bind(context, views, PlaybackManager.PREVIOUS_FROM_WIDGET, R.id.df);
        bind(context, views, PlaybackManager.TOGGLE_PAUSE_FROM_WIDGET, R.id.dg);
        bind(context, views, PlaybackManager.NEXT_FROM_WIDGET, R.id.di);
    }

    private void bind(Context context, RemoteViews views, String action, int viewId) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context, KugouAppWidgetProvider1.class));
        views.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
