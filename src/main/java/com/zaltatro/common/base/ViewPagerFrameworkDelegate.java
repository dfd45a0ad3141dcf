package com.zaltatro.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentContainer;
import android.view.KeyEvent;
import com.zaltatro.common.base.ktvplayingbar.KtvPlayingBar;

public class ViewPagerFrameworkDelegate {
    public ViewPagerFrameworkDelegate(Object a0, Object a1) {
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

    public AbsFrameworkFragment getCurrentFragment() { return null;
    }

    public int getCurrentIndex() { return 0;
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

    public boolean isSlideEnabled() { return false;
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
    }

    public void saveInstanceState(Bundle p0) {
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

    public void setSwipeEnabled(boolean p0) {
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

    public interface DelegateCallback {

    }
}
