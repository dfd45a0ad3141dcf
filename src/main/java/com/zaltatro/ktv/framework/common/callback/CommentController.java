package com.zaltatro.ktv.framework.common.callback;

import com.zaltatro.android.app.flexowebview.KugouWebUtils;

/** Opens a karaoke entrance's web page in the app's web page. */
public class CommentController {
    public static void openH5Url(String url) {
        KugouWebUtils.openWebFragment("", url);
    }
}
