package com.zaltatro.android.msgcenter;

import android.content.Context;

import com.zaltatro.android.app.flexowebview.KugouWebUtils;

/** Opens a web page under a title given as a string resource. */
public class WebPageHelper {

    public static void openWebPage(Context context, String url, int titleRes) {
        KugouWebUtils.openWebPage(context, context.getString(titleRes), url);
    }
}
