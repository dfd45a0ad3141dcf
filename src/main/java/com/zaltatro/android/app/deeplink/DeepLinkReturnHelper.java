package com.zaltatro.android.app.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Sends the user back to the app that opened a page through a deep link, when back is pressed on it.
 */
public class DeepLinkReturnHelper {

    private static final DeepLinkReturnHelper INSTANCE = new DeepLinkReturnHelper();

    public static DeepLinkReturnHelper getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return true;
    }

    /** True when the fragment's activity was started by another app's deep link (a VIEW intent with a link). */
    public boolean shouldReturn(Fragment fragment) {
        Activity activity = fragment == null ? null : fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Intent intent = activity.getIntent();
        return intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
    }

    /** Finishing the activity hands the task back to the app that launched it. */
    public void returnToSource(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
