package com.zaltatro.common.base;

import android.os.Bundle;

public class FragmentNavigator {
    public static void backTo(Class<MainFragmentContainer> clazz, Object bundle) {
        ActivityLauncher.returnToFragment(clazz, bundle);
    }

    /** The page in front of the top activity, or null when no framework activity is shown. */
    public static AbsFrameworkFragment getCurrentFragment() {
        Object top = ActivityHelper.getTopActivity();
        return top instanceof AbsFrameworkActivity ? ((AbsFrameworkActivity) top).getDelegate().getCurrentFragment() : null;
    }

    public static void startFragment(Class clazz, Bundle bundle) {
        ActivityLauncher.startFragment(clazz, bundle);
    }
}
