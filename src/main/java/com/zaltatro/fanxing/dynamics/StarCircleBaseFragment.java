package com.zaltatro.fanxing.dynamics;

import com.zaltatro.fanxing.base.BaseFragment;

/** A tab page of the star circle: told when it is embedded in the circle's pager, shown, and when the user signs in or out. */
public class StarCircleBaseFragment extends BaseFragment {
    private boolean embedded;
    private boolean tabVisible;

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public void setTabVisible(boolean visible) {
        tabVisible = visible;
    }

    public void onUserLogin() {
    }

    public void onUserLogout() {
    }
}
