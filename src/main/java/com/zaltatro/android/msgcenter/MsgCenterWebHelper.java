package com.zaltatro.android.msgcenter;

import android.content.Context;

import com.zaltatro.android.app.flexowebview.KugouWebUtils;

/** Opens a web page that a message names, under a title of the app's strings. */
public class MsgCenterWebHelper {

    public static void openWebPage(Context context, String url, int titleRes) {
        KugouWebUtils.openWebPage(context, context.getString(titleRes), url);
    }
}
