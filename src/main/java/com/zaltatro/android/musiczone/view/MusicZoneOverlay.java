package com.zaltatro.android.musiczone.view;

import android.view.View;

import com.zaltatro.android.app.skin.SkinRestoreEvent;

import de.greenrobot.event.EventBus;

/**
 * The music circle's layer over a page (its view, when given): once shown, onTrigger runs at once and again each
 * time the skin goes back to the default, so the page paints its own layer in the skin in use; release ends it.
 */
public abstract class MusicZoneOverlay {
    private final View view;

    public MusicZoneOverlay(View view) {
        this.view = view;
    }

    public abstract void onTrigger();

    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onTrigger();
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(SkinRestoreEvent event) {
        onTrigger();
    }
}
