/*
 * Holds the last attached activity weakly, so it can still be collected; getHost gives null before
 * any attach or once the activity is gone.
 */
package com.zaltatro.android.audiobook.starter;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity audiobook pages open on. */
public class AudioBookStarter {

    private static WeakReference<Activity> host = new WeakReference<>(null);

    public static void attach(Activity activity) {
        host = new WeakReference<>(activity);
    }

    public static Activity getHost() {
        return host.get();
    }
}
