package com.zaltatro.common.base;

import android.os.Bundle;

public class FragmentStarter {
    public static void startFragment(Class p0, Bundle p1) {
        ActivityLauncher.startFragment(p0, p1);
    }
}
