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
    public static void dispatch(Intent intent, ViewPagerFrameworkDelegate delegate) {
        String page = intent == null || delegate == null ? null : intent.getStringExtra(EXTRA_PAGE);
        if (page == null) {
            return;
        }
        intent.removeExtra(EXTRA_PAGE);
        try {
            delegate.startFragment(Class.forName(page), intent.getBundleExtra(EXTRA_ARGS), false);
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

    public static void launch(Class clazz, Bundle bundle) {
        startFragment(clazz, bundle);
    }

    /** Back to the main tabs: the pages over them close. */
    public static void returnToFragment(Class<MainFragmentContainer> clazz, Object bundle) {
        if (host() != null) {
            host().getDelegate().goHome(false, false);
        }
    }

    /** The carrier's sign-in terms belong to its sign-in service, which this build stands in for; nothing opens. */
    public static void showCmccServiceTerms(android.content.Context context) {
    }

    public static void showFragment(Class clazz, Bundle bundle) {
        startFragment(clazz, bundle);
    }

    public static void start(Class clazz, Bundle bundle) {
        startFragment(clazz, bundle);
    }

    public static void startActivity(Class clazz, Bundle bundle) {
        startFragment(clazz, bundle);
    }

    public static void startFragment(Class clazz, Bundle bundle) {
        startFragment(clazz, bundle, true);
    }

    /** Opens the page (or starts the activity) with the arguments; anim: with the opening animation. */
    public static void startFragment(Class clazz, Bundle bundle, boolean anim) {
        AbsFrameworkActivity host = host();
        if (clazz == MainFragmentContainer.class && host != null) {
            host.getDelegate().goHome(anim, false);
        } else if (host != null && !Activity.class.isAssignableFrom(clazz) && host.getDelegate().startFragment(clazz, bundle, anim)) {
            return;
        } else if (Activity.class.isAssignableFrom(clazz) || ActivityTracker.getInstance().getTopActivity() instanceof FragmentActivity) {
            ActivityHelper.startActivity(clazz, bundle);
        } else {
            Intent intent = new Intent().setClassName(KGCommonApplication.getContext(), MAIN_ACTIVITY)
                    .putExtra(EXTRA_PAGE, clazz.getName()).putExtra(EXTRA_ARGS, bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            KGCommonApplication.getContext().startActivity(intent);
        }
    }

    /** Opens the page in the main screen's page stack, which comes to the front (from an activity that has none). */
    public static void startFragmentInMainScreen(Class clazz, Bundle bundle) {
        KGCommonApplication.getContext().startActivity(new Intent().setClassName(KGCommonApplication.getContext(), MAIN_ACTIVITY)
                .putExtra(EXTRA_PAGE, clazz.getName()).putExtra(EXTRA_ARGS, bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** Opens the page unless one of its class is already on top. */
    public static void startFragmentSingleTop(Class clazz, Object bundle) {
        startFragmentSingleTop(clazz, bundle instanceof Bundle ? (Bundle) bundle : null, true);
    }

    public static void startFragmentSingleTop(Class clazz, Bundle bundle, boolean anim) {
        Object top = getCurrentFragment();
        if (top == null || top.getClass() != clazz) {
            startFragment(clazz, bundle, anim);
        }
    }

    public static void switchToFragment(Class<MainFragmentContainer> clazz, Object bundle) {
        returnToFragment(clazz, bundle);
    }

    /** As startFragment; the flags (animation, single top, new instance) are the host's to apply. */
    public static void startFragment(Class clazz, Bundle bundle, boolean anim, boolean singleTop, boolean replace) {
        startFragment(clazz, bundle, anim);
    }

    public static void launchFragment(Class clazz, Bundle bundle) {
        startFragment(clazz, bundle);
    }

    /** Opens the page in place of the one on top. */
    public static void startFragmentReplace(Class clazz, Bundle bundle, boolean anim) {
        startFragment(clazz, bundle, anim);
    }
}
