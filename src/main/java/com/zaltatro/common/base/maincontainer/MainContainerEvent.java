package com.zaltatro.common.base.maincontainer;

/**
 * A change of the main container: the tab shown, the kind of change (its state: 1 sets every tab, 2 a finished
 * switch) and whether the tabs animate; a page going full screen posts it with the navigation off.
 */
public class MainContainerEvent {
    private int tab;
    private int state;
    private boolean animate;
    private boolean navigationEnabled = true;

    public MainContainerEvent() {
    }

    public MainContainerEvent(boolean navigationEnabled) {
        this.navigationEnabled = navigationEnabled;
    }

    public int getState() {
        return state;
    }

    public int getTab() {
        return tab;
    }

    public boolean isAnimate() {
        return animate;
    }

    public boolean isNavigationEnabled() {
        return navigationEnabled;
    }

    public MainContainerEvent setAnimate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public MainContainerEvent setTab(int tab) {
        this.tab = tab;
        return this;
    }

    public MainContainerEvent setType(int state) {
        this.state = state;
        return this;
    }
}
