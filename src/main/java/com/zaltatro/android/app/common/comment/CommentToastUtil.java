package com.zaltatro.android.app.common.comment;

import android.content.Context;

import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.ToastUtils;

/**
 * The login gate of the comment actions (reply, copy, post, recommend): signed in, the action goes on; signed
 * out, the action's tip shows, the login page opens, and the caller stops.
 */
public class CommentToastUtil {

    /** True when the user must sign in first (tip shown, login page opened); false when signed in. */
    public static boolean checkNeedLogin(Context context, Integer tipResId, String source) {
        if (EnvironmentHelper.isLoggedIn()) {
            return false;
        }
        if (tipResId != null) {
            ToastUtils.show(context, tipResId);
        }
        KGSystemUtil.startLoginFragment(context, false, source);
        return true;
    }

    public static boolean checkLogin(Context context, Integer tipResId, String source) {
        return checkNeedLogin(context, tipResId, source);
    }

    public static boolean needLogin(Context context, Integer tipResId, String source) {
        return checkNeedLogin(context, tipResId, source);
    }

    public static boolean showLoginTipIfNeeded(Context context, Integer tipResId, String source) {
        return checkNeedLogin(context, tipResId, source);
    }
}
