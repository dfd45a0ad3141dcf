package com.zaltatro.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zaltatro.android.app.ActivityTracker;
import com.zaltatro.common.app.KGCommonApplication;

/**
 * Opens pages from anywhere in the app: over the pages of the framework activity in front (its page delegate), over
 * another activity in front, or, with none in front, in the main screen, which its intent names the page to and which
 * hands that intent back to dispatch. An activity's class starts that activity.
 */
public class ActivityLauncher {
    /** The main screen's intent extras: the class of the page to open and its arguments. */
    static final String EXTRA_PAGE = "activity_launcher_page";
    static final String EXTRA_ARGS = "activity_launcher_args";
    static final String MAIN_ACTIVITY = "com.zaltatro.android.app.MediaActivity";

    /** Opens the page that the main screen's intent names, once. */
    public static void dispatch(Intent p0, ViewPagerFrameworkDelegate p1) {
        String page = p0 == null || p1 == null ? null : p0.getStringExtra(EXTRA_PAGE);
        if (page == null) {
            return;
        }
        p0.removeExtra(EXTRA_PAGE);
        try {
            p1.startFragment(Class.forName(page), p0.getBundleExtra(EXTRA_ARGS), false);
        } catch (ClassNotFoundException e) {
            com.zaltatro.common.utils.KGLog.e("ActivityLauncher", "no page " + page);
        }
    }

    /** The framework activity in front, while it is not finishing. */
    private static AbsFrameworkActivity host() {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        return top instanceof AbsFrameworkActivity && !top.isFinishing() ? (AbsFrameworkActivity) top : null;
    }

    /** The page in front (what a share or a comment opens from). */
    public static Object getCurrent() {
        return getCurrentFragment();
    }

    /** The page on top of the framework activity in front: the last page opened, else the main tabs' container. */
    public static AbsFrameworkFragment getCurrentFragment() {
        return host() == null ? null : host().getDelegate().getTopFragment();
    }

    public static FragmentStack getFragmentStack() {
        return host() == null ? null : host().getDelegate().getFragmentStack();
    }

    public static Object getTopFragment() {
        return getCurrentFragment();
    }

    public static void launch(Class p0, Bundle p1) {
        startFragment(p0, p1);
    }

    /** Back to the main tabs: the pages over them close. */
    public static void returnToFragment(Class<MainFragmentContainer> p0, Object p1) {
        if (host() != null) {
            host().getDelegate().goHome(false, false);
        }
    }

    /** The carrier's sign-in terms belong to its sign-in service, which this build stands in for; nothing opens. */
    public static void showCmccServiceTerms(Object p0) {
    }

    public static void showFragment(Class p0, Bundle p1) {
        startFragment(p0, p1);
    }

    public static void start(Class p0, Bundle p1) {
        startFragment(p0, p1);
    }

    public static void startActivity(Class p0, Bundle p1) {
        startFragment(p0, p1);
    }

    public static void startFragment(Class p0, Bundle p1) {
        startFragment(p0, p1, true);
    }

    /** Opens the page (or starts the activity) with the arguments; p2: with the opening animation. */
    public static void startFragment(Class p0, Bundle p1, boolean p2) {
        AbsFrameworkActivity host = host();
        if (p0 == MainFragmentContainer.class && host != null) {
            host.getDelegate().goHome(p2, false);
        } else if (host != null && !Activity.class.isAssignableFrom(p0) && host.getDelegate().startFragment(p0, p1, p2)) {
            return;
        } else if (Activity.class.isAssignableFrom(p0) || ActivityTracker.getInstance().getTopActivity() instanceof FragmentActivity) {
            ActivityHelper.startActivity(p0, p1);
        } else {
            Intent intent = new Intent().setClassName(KGCommonApplication.getContext(), MAIN_ACTIVITY)
                    .putExtra(EXTRA_PAGE, p0.getName()).putExtra(EXTRA_ARGS, p1)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            KGCommonApplication.getContext().startActivity(intent);
        }
    }

    /** Opens the page unless one of its class is already on top. */
    public static void startFragmentSingleTop(Class p0, Object p1) {
        startFragmentSingleTop(p0, p1 instanceof Bundle ? (Bundle) p1 : null, true);
    }

    public static void startFragmentSingleTop(Class p0, Bundle p1, boolean p2) {
        Object top = getCurrentFragment();
        if (top == null || top.getClass() != p0) {
            startFragment(p0, p1, p2);
        }
    }

    public static void switchToFragment(Class<MainFragmentContainer> p0, Object p1) {
        returnToFragment(p0, p1);
    }

    /** As startFragment; the flags (animation, single top, new instance) are the host's to apply. */
    public static void startFragment(Class p0, Bundle p1, boolean p2, boolean p3, boolean p4) {
        startFragment(p0, p1, p2);
    }

    public static void launchFragment(Class p0, Bundle p1) {
        startFragment(p0, p1);
    }

    /** Opens the page in place of the one on top. */
    public static void startFragmentReplace(Class p0, Bundle p1, boolean p2) {
        startFragment(p0, p1, p2);
    }
}
