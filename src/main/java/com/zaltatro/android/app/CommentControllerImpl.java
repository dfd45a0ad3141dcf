package com.zaltatro.android.app;

import android.app.Activity;
import android.net.Uri;

import com.zaltatro.android.app.common.comment.helper.CommentNavigator;
import com.zaltatro.common.base.AbsFrameworkActivity;

/** Opens the comments that a link (kugouchild://m.zaltatro.com/...?hash=&name=) points at, over the current page. */
public class CommentControllerImpl {

    /** Brings the main screen forward over {@code activity}, for a page to open in its page stack. */
    public static void prepare(Activity activity) {
        activity.startActivity(new android.content.Intent(activity, MediaActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    public static void handle(Activity activity, Uri data, boolean newIntent) {
        if (!(activity instanceof AbsFrameworkActivity) || data == null) {
            return;
        }
        CommentNavigator.open(((AbsFrameworkActivity) activity).getFragmentHost(),
                data.getQueryParameter("hash"), data.getQueryParameter("name"), 3, null, null, null);
    }
}
