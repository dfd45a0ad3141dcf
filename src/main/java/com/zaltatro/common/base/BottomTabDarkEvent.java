/*
 * Holds one public flag, isDark, which the constructor sets from its argument.
 */
package com.zaltatro.common.base;

public class BottomTabDarkEvent {
    public boolean isDark;

    public BottomTabDarkEvent(boolean a0) {
        this.isDark = a0;
    }
}
