package com.zaltatro.common.base;

import android.os.Bundle;

public class FragmentNavigator {
    public static void backTo(Class<MainFragmentContainer> p0, Object p1) {
    }

    public static Object getCurrentFragment() { return null;
    }

    public static void startFragment(Class p0, Bundle p1) {
    }
}
