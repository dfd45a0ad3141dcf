package com.zaltatro.android.msgcenter;

import android.app.Activity;

import com.zaltatro.android.app.flexowebview.KugouWebUtils;

/** Opens a web page of the message centre under the title the given string resource holds. */
class WebJumpHelper {

    static void openWebPage(Activity activity, String url, int titleRes) {
        if (activity == null) {
            return;
        }
        KugouWebUtils.openWebPage(activity, activity.getString(titleRes), url);
    }
}
