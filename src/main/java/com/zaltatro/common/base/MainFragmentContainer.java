package com.zaltatro.common.base;

public class MainFragmentContainer extends AbsFrameworkFragment {
    public Object showPlayingBar;

    public int getCurrentSubTab() { return 0;
    }

    public int getCurrentTab() { return 0;
    }

    public int getCurrentTabIndex() { return 0;
    }

    public int getTab() { return 0;
    }

    public void setCurrentTab(int p0) {
    }

    public void showMainFragment(boolean p0) {
    }

    public void switchTab(int p0) {
    }

    public static void switchTab(int p0, int p1, boolean p2) {
    }

    public static void switchTo(int p0, int p1, boolean p2) {
    }

    public void switchToTab(int p0) {
    }
}
