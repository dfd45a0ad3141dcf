package com.zaltatro.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class AbsFrameworkFragment extends Fragment {
    public Object g_2;

    public AbsFrameworkFragment() {
    }

    public void finish() {
    }

    public Object getAppContext() { return null;
    }

    public void getDelegate() {
    }

    public int getFragmentSourceType() { return 0;
    }

    public Object getHostActivity() { return null;
    }

    public Context getHostContext() { return null;
    }

    public MainFragmentContainer getMainFragmentContainer() { return null;
    }

    public Object getNavigationHost() { return null;
    }

    public Object getPageKey() { return null;
    }

    public Object hasKtvMiniBar() { return null;
    }

    public boolean hasMenu() { return false;
    }

    public Object hasPlayingBar() { return null;
    }

    public boolean isAlive() { return false;
    }

    public void onFragmentPause() {
    }

    public void onFragmentResume() {
    }

    public void replaceFragment(Class p0, Bundle p1) {
    }

    public void setActivity(Object p0) {
    }

    public void showPlayerFragment(boolean p0) {
    }

    public boolean showTaskFloatView() { return false;
    }

    public void startFragment(Class p0, Bundle p1) {
    }

    public void startFragment(Class p0, Bundle p1, boolean p2) {
    }

    public void startFragmentFromRecent(Class p0, Bundle p1) {
    }

    public void startFragmentFromRecent(Class p0, Bundle p1, boolean p2) {
    }
}
