/*
 * A static shortcut that returns the page stack from ActivityLauncher.getFragmentStack on each
 * call.
 */
package com.zaltatro.common.base;

public class FragmentStackHolder {
    public static FragmentStack getStack() {
        return ActivityLauncher.getFragmentStack();
    }
}
