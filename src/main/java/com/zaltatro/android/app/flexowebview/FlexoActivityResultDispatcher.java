/*
 * Keeps one process-wide map from request code to receiver. Each registration answers only once. A
 * match is removed and then its receiver is called, while a code with no entry returns false so
 * the caller can handle the result some other way.
 */
package com.zaltatro.android.app.flexowebview;

import android.content.Intent;
import android.util.SparseArray;

/** Hands an activity result back to the web page that started the activity for it, by request code. */
public class FlexoActivityResultDispatcher {

    public interface Receiver {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final FlexoActivityResultDispatcher INSTANCE = new FlexoActivityResultDispatcher();

    private final SparseArray<Receiver> receivers = new SparseArray<>();

    public static FlexoActivityResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(int requestCode, Receiver receiver) {
        // Registering the same code a second time replaces the earlier receiver.
        receivers.put(requestCode, receiver);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Receiver r = receivers.get(requestCode);
        if (r == null) {
            return false;
        }
        // The entry is removed before the call, so the receiver can register the same code again
        // from inside onActivityResult without it being wiped out.
        receivers.remove(requestCode);
        r.onActivityResult(requestCode, resultCode, data);
        return true;
    }
}
