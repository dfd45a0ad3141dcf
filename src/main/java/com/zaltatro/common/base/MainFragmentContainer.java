package com.zaltatro.common.base;

public class MainFragmentContainer {
    public void setCurrentTab(int p0) {
    }

    public void showMainFragment(boolean p0) {
    }

    public void switchTab(int p0) {
    }

    public static void switchTab(int p0, int p1, boolean p2) {
    }

    public static void switchTo(Object p0, int p1, boolean p2) {
    }
}
