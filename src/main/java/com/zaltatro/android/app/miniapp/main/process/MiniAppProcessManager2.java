package com.zaltatro.android.app.miniapp.main.process;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zaltatro.common.utils.KGLog;

import java.lang.ref.WeakReference;

/**
 * The mini-app side of the link to the host: the mini-app host activity in front, its own
 * messenger and the host's (attached on each resume, detached when it is destroyed), and the
 * host's messages that the activity itself does not answer.
 */
public class MiniAppProcessManager2 {

    private static final MiniAppProcessManager2 INSTANCE = new MiniAppProcessManager2();

    private WeakReference<KMAParentActivity> activity = new WeakReference<>(null);
    private Messenger kmaMessenger;
    private Messenger hostMessenger;

    public static MiniAppProcessManager2 getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(KMAParentActivity activity, Messenger kmaMessenger, Messenger hostMessenger) {
        this.activity = new WeakReference<>(activity);
        this.kmaMessenger = kmaMessenger;
        this.hostMessenger = hostMessenger;
    }

    public synchronized void detach(KMAParentActivity activity) {
        if (this.activity.get() == activity) {
            this.activity = new WeakReference<>(null);
            kmaMessenger = null;
            hostMessenger = null;
        }
    }

    /** Sends a host message to the open mini-app; with none open it is dropped. */
    public synchronized void send(String key, Message message) {
        if (kmaMessenger == null) {
            KGLog.info("kg_miniapp", "no mini-app open for " + key);
            return;
        }
        try {
            kmaMessenger.send(message);
        } catch (RemoteException e) {
            KGLog.printException(e);
        }
    }

    /** The pages that the host activity in front has pushed over its main page; 0 with none. */
    public synchronized int getPageCount() {
        KMAParentActivity current = activity.get();
        return current == null ? 0 : current.getSupportFragmentManager().getBackStackEntryCount();
    }

    /** Closes the mini-app host activity in front, if any. */
    public synchronized void finish() {
        KMAParentActivity current = activity.get();
        if (current != null) {
            current.finish();
        }
    }

    /** A host message that no one here answers is logged. */
    public void handleMessage(Message message) {
        KGLog.info("kg_miniapp", "unhandled host message " + message.what + " for " + activity.get());
    }
}
