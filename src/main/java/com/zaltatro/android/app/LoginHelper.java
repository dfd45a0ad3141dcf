package com.zaltatro.android.app;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.utils.KGSystemUtil;

/**
 * The short ways in from the kids' pages: the login page, the feedback form and the VIP purchase
 * page.
 */
public class LoginHelper {

    /** The login source that these pages report. */
    static final String LOGIN_SOURCE = "其他";

    public static void login(Context context) {
        KGSystemUtil.startLoginFragment(context, false, LOGIN_SOURCE);
    }

    public static void startLogin(Context context) {
        login(context);
    }

    public static void startLogin(DelegateFragment fragment) {
        login(fragment.getContext());
    }

    /** The feedback form, for feedback of no particular kind. */
    public static void startFeedback(Activity activity) {
        NavigationUtils.startFeedback(activity, 0);
    }

    /** The VIP page, where a VIP membership is bought or renewed. */
    public static void startVipRecharge(Context context) {
        NavigationUtils.openVipPage(context, 0, 0);
    }
}
