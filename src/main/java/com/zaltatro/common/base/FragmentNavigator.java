package com.zaltatro.common.base;

import android.os.Bundle;

public class FragmentNavigator {
    public static void backTo(Class<MainFragmentContainer> p0, Object p1) {
        ActivityLauncher.returnToFragment(p0, p1);
    }

    /** The page in front of the top activity, or null when no framework activity is shown. */
    public static AbsFrameworkFragment getCurrentFragment() {
        Object top = ActivityHelper.getTopActivity();
        return top instanceof AbsFrameworkActivity ? ((AbsFrameworkActivity) top).getDelegate().getCurrentFragment() : null;
    }

    public static void startFragment(Class p0, Bundle p1) {
        ActivityLauncher.startFragment(p0, p1);
    }
}
