/*
 * All three getters go through getKuqunPlayCallback, which stores the bar visibility passed on
 * each call and builds the callback only on the first call. Every state change, play event, track
 * change and error that the callback hears goes to refreshBar. refreshBar posts the refresh event
 * only while the last visibility passed is true.
 */
package com.zaltatro.android.app;

import android.content.Context;
import android.os.Handler;

import com.zaltatro.android.kuqun.kuqunchat.event.KuqunBarRefreshEvent;
import com.zaltatro.android.kuqun.player.IKuqunPlayerCallback;

import de.greenrobot.event.EventBus;

/**
 * The main screen's kuqun (group chat) play callback, which the playback service calls. One
 * callback is kept, so the one registered is the one unregistered; each change it hears asks the
 * playing bar to refresh (KuqunBarRefreshEvent).
 */
public class KuqunCallbackHelper {
    private IKuqunPlayerCallback callback;
    /**
     * Volatile, so that a visibility written by a get call is seen on whatever thread the callback
     * runs. Each get call overwrites it, even when the callback already exists.
     */
    private volatile boolean barVisible;

    public IKuqunPlayerCallback create(Context context, Handler handler, boolean barVisible) {
        return getKuqunPlayCallback(context, handler, barVisible);
    }

    public IKuqunPlayerCallback createKuqunCallback(Context context, Handler handler, boolean barVisible) {
        return getKuqunPlayCallback(context, handler, barVisible);
    }

    public synchronized IKuqunPlayerCallback getKuqunPlayCallback(Context context, Handler handler, boolean barVisible) {
        this.barVisible = barVisible;
        // Built once and kept, so later calls return the same object whatever context and handler
        // they pass. Those two arguments are not used here.
        if (callback == null) {
            callback = new IKuqunPlayerCallback.IKuqunPlayerCallbackStub() {
                private int state;

                @Override
                public int getPlayStatus() {
                    return state;
                }

                @Override
                public void onStateChanged(int newState) {
                    // The state is stored before refreshBar runs, so anything reacting to the
                    // event and calling getPlayStatus sees the new value.
                    state = newState;
                    refreshBar();
                }

                @Override
                public void onPlayEvent(int event, int arg1, String arg2) {
                    refreshBar();
                }

                @Override
                public void onTrackChanged(int isPre, String name, boolean interrupt) {
                    refreshBar();
                }

                @Override
                public int getPlayProgress() {
                    return 0;
                }

                @Override
                public void onError(int error) {
                    refreshBar();
                }
            };
        }
        return callback;
    }

    private void refreshBar() {
        if (barVisible) {
            EventBus.getDefault().post(new KuqunBarRefreshEvent());
        }
    }
}
