/*
 * A static shortcut that hands a page class and its arguments to ActivityLauncher to open.
 */
package com.zaltatro.common.base;

import android.os.Bundle;

public class FragmentStarter {
    public static void startFragment(Class clazz, Bundle bundle) {
        ActivityLauncher.startFragment(clazz, bundle);
    }
}
