/*
 * Routes every broadcast and registration through the application context read from
 * KGCommonApplication, so each method is static and the class holds no mutable state. Calls go
 * either to the context itself or to LocalBroadcastManager, and a receiver must be removed by the
 * same route it was added by. Several methods are aliases that forward to one another, such as
 * send, register and unregisterGlobal. A null context, intent, receiver or filter makes a call
 * return without acting.
 */
package com.zaltatro.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;

/**
 * The app's broadcasts. App broadcasts go to the app's own package (every process of the app gets
 * them); "local" ones stay in this process; "sys" receivers listen to system broadcasts.
 */
public class BroadcastHelper {
    private static final String TAG = "BroadcastHelper";

    /**
     * Read afresh on each call; when it gives null, every method below returns early.
     */
    private static Context context() {
        return KGCommonApplication.getContext();
    }

    /**
     * Lets callers check, before sending, that a context exists and a call will not be dropped.
     */
    public static boolean isReady() {
        return context() != null;
    }

    public static void sendBroadcast(Intent intent) {
        Context c = context();
        if (c == null || intent == null) {
            return;
        }
        // Only an untargeted intent is pinned to this package: an intent with just an action goes
        // to this app, while one that already names a package or component keeps that target.
        if (intent.getPackage() == null && intent.getComponent() == null) {
            intent.setPackage(c.getPackageName());
        }
        c.sendBroadcast(intent);
    }

    /** local: only this process's receivers. */
    public static void sendBroadcast(Intent intent, boolean local) {
        if (local) {
            sendLocal(intent, false);
        } else {
            sendBroadcast(intent);
        }
    }

    /**
     * The now flag matters only for local sends; with local false this sends exactly as
     * sendBroadcast does, without waiting.
     */
    public static void sendBroadcastNow(Intent intent, boolean local) {
        if (local) {
            sendLocal(intent, true);
        } else {
            sendBroadcast(intent);
        }
    }

    private static void sendLocal(Intent intent, boolean now) {
        Context c = context();
        if (c == null || intent == null) {
            return;
        }
        if (now) {
            // sendBroadcastSync runs any matching local receivers on the calling thread before
            // returning; sendBroadcast queues them for later delivery.
            LocalBroadcastManager.getInstance(c).sendBroadcastSync(intent);
        } else {
            LocalBroadcastManager.getInstance(c).sendBroadcast(intent);
        }
    }

    public static void send(Intent intent) {
        sendBroadcast(intent);
    }

    /** Sent to any app that listens, not only this one. */
    public static void sendGlobalBroadcast(Intent intent) {
        Context c = context();
        // No package is added here, so the intent reaches whatever receivers match unless the
        // caller set a package itself.
        if (c != null && intent != null) {
            c.sendBroadcast(intent);
        }
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context c = context();
        if (c == null || receiver == null || filter == null) {
            return;
        }
        // From API 33 a registration can state whether other apps may send to it; NOT_EXPORTED
        // limits this receiver to broadcasts from this app and the system, matching the
        // package-pinned sends above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            c.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            c.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        Context c = context();
        if (c == null || receiver == null) {
            return;
        }
        // Unregistering a receiver the context does not hold throws IllegalArgumentException; it
        // is caught and logged, so a second unregister only writes a debug line.
        try {
            c.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            KGLog.d(TAG, "receiver not registered: " + receiver);
        }
    }

    public static void register(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public static void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    /**
     * Such a receiver hears only sendLocal broadcasts and must be removed with
     * unregisterLocalReceiver; unregisterReceiver would not find it and would only log.
     */
    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context c = context();
        if (c != null && receiver != null && filter != null) {
            LocalBroadcastManager.getInstance(c).registerReceiver(receiver, filter);
        }
    }

    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        Context c = context();
        if (c != null && receiver != null) {
            LocalBroadcastManager.getInstance(c).unregisterReceiver(receiver);
        }
    }

    /** System broadcasts (network, screen, media): these come from outside the app. */
    public static void registerSysReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context c = context();
        if (c == null || receiver == null || filter == null) {
            return;
        }
        // EXPORTED so broadcasts sent from outside the app, such as the system's, reach the
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            c.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            c.registerReceiver(receiver, filter);
        }
    }

    /**
     * System receivers are registered on the context, so the ordinary unregister removes them.
     */
    public static void unregisterSysReceiver(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    /**
     * Same as sendBroadcast(intent, local): true stays in this process, queued.
     */
    public static void send(Intent intent, boolean local) {
        sendBroadcast(intent, local);
    }

    /** A receiver registered for the whole app stops hearing. */
    public static void unregisterGlobal(BroadcastReceiver receiver) {
        // Removes only context-registered receivers; a local receiver needs
        // unregisterLocalReceiver instead.
        unregisterReceiver(receiver);
    }
}
