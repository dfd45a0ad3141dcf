/*
 * Each getInstance call builds a new manager over the given weak activity reference. Chat and ad
 * messages alike show their text as a short toast.
 */
package com.zaltatro.android.app.dialog.popup;

import android.app.Activity;
import android.widget.Toast;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

import java.lang.ref.WeakReference;

/** Shows a new message briefly over the main screen: a chat line, or an ad message's text. */
public class MsgPopupManager {

    private final WeakReference<? extends Activity> activityRef;

    private MsgPopupManager(WeakReference<? extends Activity> activityRef) {
        this.activityRef = activityRef;
    }

    public static MsgPopupManager getInstance(WeakReference<? extends Activity> activityRef) {
        return new MsgPopupManager(activityRef);
    }

    public void showChatPopup(MsgEntity msg) {
        show(msg);
    }

    public void showAdPopup(MsgEntity msg) {
        show(msg);
    }

    private void show(MsgEntity msg) {
        // The weak reference may have been cleared. Nothing shows for a gone or finishing
        // activity, or for a message without text.
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing() || msg == null || msg.message == null) {
            return;
        }
        // Posted to the UI thread, so callers on any thread can show a message.
        activity.runOnUiThread(() -> Toast.makeText(activity, msg.message, Toast.LENGTH_SHORT).show());
    }
}
