package com.zaltatro.android.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.widget.WidgetController;
import com.zaltatro.framework.service.widget.WidgetOperationHolder;

/**
 * A home-screen player widget: its buttons send the player's widget commands back to the provider, which hands
 * them on to the playback side (the lyric button to the widgets' operation, which turns the desk lyric on or off).
 * Each widget gives its layout and its buttons.
 */
public abstract class PlayerWidgetProvider extends AppWidgetProvider {

    /** The widget's lyric button: turns the desk lyric on or off. */
    public static final String DESK_LYRIC_FROM_WIDGET = "com.zaltatro.android.music.musicservicecommand.desklyric.from.widget";

    /** The widget's layout. */
    protected abstract int layoutId();

    /** Points each button of the widget at its command. */
    public abstract void bindButtons(Context context, RemoteViews views);

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId());
        bindButtons(context, views);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (PlaybackManager.TOGGLE_PAUSE_FROM_WIDGET.equals(action) || PlaybackManager.NEXT_FROM_WIDGET.equals(action)
                || PlaybackManager.PREVIOUS_FROM_WIDGET.equals(action) || PlaybackManager.SWITCH_PLAYMODE.equals(action)) {
            BroadcastHelper.sendBroadcast(new Intent(action));
        } else if (DESK_LYRIC_FROM_WIDGET.equals(action)) {
            WidgetController.Callback widgets = WidgetOperationHolder.get();
            if (widgets != null) {
                widgets.setMiniLyricBtn();
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    /** Sends the button's command back to this provider. */
    protected void bind(Context context, RemoteViews views, String action, int viewId) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context, getClass()));
        views.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
