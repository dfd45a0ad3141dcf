package com.zaltatro.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentContainer;
import android.view.KeyEvent;
import com.zaltatro.common.base.ktvplayingbar.KtvPlayingBar;

public class ViewPagerFrameworkDelegate {
    private static final String KEY_CURRENT_INDEX = "framework_delegate_current_index";

    private final AbsFrameworkActivity activity;
    private final DelegateCallback callback;
    private AbsFrameworkFragment currentFragment;
    private int currentIndex;
    private boolean swipeEnabled = true;
    private android.graphics.drawable.Drawable defaultBackground;

    public ViewPagerFrameworkDelegate(Object a0, Object a1) {
        this.activity = a0 instanceof AbsFrameworkActivity ? (AbsFrameworkActivity) a0 : null;
        this.callback = a1 instanceof DelegateCallback ? (DelegateCallback) a1 : null;
    }

    public void destroy() {
    }

    public AbsFrameworkFragment findFragment(Class p0) { return null;
    }

    public void finishFragment(Object p0, boolean p1) {
    }

    public void getAiPlayBar() {
    }

    public Object getContainer() { return null;
    }

    public AbsFrameworkFragment getCurrentFragment() {
        return currentFragment;
    }

    /** The page that the title bar, menu and swipe act on. */
    public void setCurrentFragment(AbsFrameworkFragment fragment) {
        currentFragment = fragment;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void setCurrentIndex(int index) {
        if (index != currentIndex) {
            currentIndex = index;
            if (callback != null) {
                callback.onCurrentIndexChanged(index);
            }
        }
    }

    public FragmentContainer getFragmentContainer() { return null;
    }

    public Object getGuideManager() { return null;
    }

    public Object getHostFragment() { return null;
    }

    public void getKtvPlayingBar() {
    }

    public void goHome(boolean p0, boolean p1) {
    }

    public void handleBack() {
    }

    public boolean isFragmentShowing() { return false;
    }

    public boolean isKeyDownEnabled() { return false;
    }

    public boolean isSlideEnabled() {
        return swipeEnabled;
    }

    public void notifyMainFragmentShown(boolean p0) {
    }

    public void onCreate(MenuCard p0, Bundle p1) {
    }

    public boolean onKeyDown(int p0, KeyEvent p1) { return false;
    }

    public boolean onKeyLongPress(int p0, KeyEvent p1) { return false;
    }

    public boolean onKeyMultiple(int p0, int p1, KeyEvent p2) { return false;
    }

    public boolean onKeyUp(int p0, KeyEvent p1) { return false;
    }

    public void onNewIntent(Intent p0) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void removeFragment(AbsFrameworkFragment p0) {
    }

    public void replaceFragment(AbsFrameworkFragment p0, Object p1, Bundle p2, boolean p3, boolean p4, boolean p5) {
    }

    public void restoreInstanceState(Bundle p0) {
        if (p0 != null) {
            setCurrentIndex(p0.getInt(KEY_CURRENT_INDEX, currentIndex));
        }
    }

    public void saveInstanceState(Bundle p0) {
        if (p0 != null) {
            p0.putInt(KEY_CURRENT_INDEX, currentIndex);
        }
    }

    public void setAiPlayBar(Object p0) {
    }

    public void setBottomBarVisible(boolean p0) {
    }

    public void setKtvMiniBarShow(Object p0) {
    }

    public void setKtvPlayingBar(KtvPlayingBar p0) {
    }

    public void setMenuShown(boolean p0) {
    }

    public void setMenuVisible(boolean visible) {
        setMenuShown(visible);
        refreshTitleBar();
    }

    /** Redraws the title bar's menu for the current page. */
    public void refreshTitleBar() {
        if (activity != null) {
            activity.supportInvalidateOptionsMenu();
        }
    }

    /** Whether the window paints its default background behind the pages (a camera page turns it off). */
    public void setDefaultBackgroundEnabled(boolean enabled) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (!enabled) {
            if (defaultBackground == null) {
                defaultBackground = activity.getWindow().getDecorView().getBackground();
            }
            activity.getWindow().setBackgroundDrawable(null);
        } else if (defaultBackground != null) {
            activity.getWindow().setBackgroundDrawable(defaultBackground);
        }
    }

    public void setSwipeEnabled(boolean p0) {
        swipeEnabled = p0;
    }

    public void showDriveMode(boolean p0) {
    }

    public void showKtvMiniBar(Object p0) {
    }

    public void showPage(boolean p0, Bundle p1) {
    }

    public void showPlayerFragment(boolean p0) {
    }

    public void showPlayerFragment(boolean p0, Bundle p1) {
    }

    public void switchPage(boolean p0, boolean p1, Bundle p2) {
    }

    public void updateAiBar(AbsFrameworkFragment p0) {
    }

    public void updateAiMiniBar(Object p0, Object p1, Object p2) {
    }

    public void updateYoungModeTabs(boolean p0) {
    }

    /** The host activity makes the main tabs' pages and hears which tab is current. */
    public interface DelegateCallback {
        AbsFrameworkFragment createListenSlideFragment();

        AbsFrameworkFragment createKtvFragment();

        AbsFrameworkFragment createMessageCenterFragment();

        AbsFrameworkFragment createSongFragment();

        AbsFrameworkFragment createKanFragment();

        AbsFrameworkFragment createMineFragment();

        AbsFrameworkFragment createKtvTabFragment();

        AbsFrameworkFragment getCurrentFragment();

        void onCurrentIndexChanged(int index);
    }
}
