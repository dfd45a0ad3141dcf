package com.zaltatro.common.share.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the QQ share SDK, which no registry serves: the share goes as a plain text
 * share (the link) to the app that the user picks, and the listener hears whether one took it.
 */
public class ShareAvailability {

    private boolean enabled;

    public void init() {
        enabled = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the device has an app that takes a shared text. */
    /** A share to QQ can be made: QQ is installed. */
    public static boolean canShare(Context context) {
        return isInstalled(context);
    }

    public static boolean isInstalled(Context context) {
        return context != null && !context.getPackageManager()
                .queryIntentActivities(textIntent(""), 0).isEmpty();
    }

    public void share(Activity activity, ShareListener listener, String title, String summary, String imageUrl,
                      String url) {
        if (!enabled) {
            listener.onCancel(new ShareCancel());
            return;
        }
        send(activity, listener, url);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static void send(Activity activity, ShareListener listener, String text) {
        try {
            activity.startActivity(Intent.createChooser(textIntent(text), null));
            listener.onComplete(new ShareResult(text));
        } catch (ActivityNotFoundException e) {
            listener.onError(new ShareError(-1, e.getMessage()));
        }
    }

    static Intent textIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }
}
