package com.zaltatro.common.base;

import android.content.Intent;
import android.os.Bundle;

public class ActivityLauncher {
    public static void dispatch(Intent p0, ViewPagerFrameworkDelegate p1) {
    }

    public static Object getCurrent() { return null;
    }

    public static AbsFrameworkFragment getCurrentFragment() { return null;
    }

    public static FragmentStack getFragmentStack() { return null;
    }

    public static Object getTopFragment() { return null;
    }

    public static void launch(Class p0, Bundle p1) {
    }

    public static void returnToFragment(Class<MainFragmentContainer> p0, Object p1) {
    }

    public static void showCmccServiceTerms(Object p0) {
    }

    public static void showFragment(Class p0, Bundle p1) {
    }

    public static void start(Class p0, Bundle p1) {
    }

    public static void startActivity(Class p0, Bundle p1) {
    }

    public static void startFragment(Class p0, Bundle p1) {
    }

    public static void startFragment(Class p0, Bundle p1, boolean p2) {
    }

    public static void startFragmentSingleTop(Class p0, Object p1) {
    }

    public static void startFragmentSingleTop(Class p0, Bundle p1, boolean p2) {
    }

    public static void switchToFragment(Class<MainFragmentContainer> p0, Object p1) {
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
