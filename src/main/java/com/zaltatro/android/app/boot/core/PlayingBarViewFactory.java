package com.zaltatro.android.app.boot.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.app.AppState;
import com.zaltatro.android.app.AppStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the start of the main screen: the activity bound to it tells, by its first frame after
 * it first resumes, that the start is over (the main screen is then ready, see {@link AppState}),
 * and the registered listeners hear it once.
 */
public class PlayingBarViewFactory {

    private static final PlayingBarViewFactory INSTANCE = new PlayingBarViewFactory();

    private final List<BootEvents.Listener> listeners = new ArrayList<>();
    private WeakReference<Activity> boundActivity;
    private boolean bootFinished;
    private View playingBarView;

    public static PlayingBarViewFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(BootEvents.Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The main screen whose first frame ends the start; called before its window exists. */
    public void bindActivity(final Activity activity) {
        boundActivity = new WeakReference<>(activity);
        final Application application = (Application) activity.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(final Activity resumed) {
                if (resumed != activity || boundActivity == null || resumed != boundActivity.get()) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                final View decor = resumed.getWindow().getDecorView();
                decor.post(new Runnable() {
                    @Override
                    public void run() {
                        finishBoot();
                    }
                });
            }

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    private void finishBoot() {
        List<BootEvents.Listener> heard;
        synchronized (this) {
            if (bootFinished) {
                // a main screen started again in the same process hears the start's end on its own first frame
                Activity again = boundActivity == null ? null : boundActivity.get();
                if (!(again instanceof BootEvents.Listener)) {
                    return;
                }
                heard = new ArrayList<>();
                heard.add((BootEvents.Listener) again);
            } else {
                bootFinished = true;
                AppState.isMainReady = true;
                AppStatus.mainUiReady = true;
                heard = new ArrayList<>(listeners);
            }
        }
        for (BootEvents.Listener listener : heard) {
            listener.onFirstFace();
        }
    }

    /** The skin that the main screen's playing bar is drawn in: the one the settings name. */
    public com.zaltatro.common.skinpro.entity.SkinInfo getSkinInfo(android.content.Context context) {
        return new com.zaltatro.common.skinpro.entity.SkinInfo(com.zaltatro.common.skinpro.config.SkinConfig.getSkinPath());
    }

    /**
     * The playing bar's view, made once from its layout and handed out again (it may still be
     * attached to the page that showed it last).
     */
    public synchronized View getPlayingBarView(android.content.Context context) {
        if (playingBarView == null) {
            playingBarView = android.view.LayoutInflater.from(context.getApplicationContext())
                    .inflate(com.zaltatro.android.child.R.layout.kg_playing_bar, null);
        }
        return playingBarView;
    }

    public boolean isBootFinished() {
        return bootFinished;
    }

    /** The main screen's parts are ready once the start is over. */
    public boolean isReady() {
        return bootFinished;
    }

    public boolean isPrepared() {
        return bootFinished;
    }
}
