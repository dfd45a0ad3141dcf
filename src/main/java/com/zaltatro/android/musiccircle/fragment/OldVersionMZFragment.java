package com.zaltatro.android.musiccircle.fragment;

/**
 * A music circle tab page as the follow page holds it: the follow page tells it when its tab is
 * chosen, and has the first tab reload when the page comes back to rest on it.
 */
public abstract class OldVersionMZFragment extends MZBaseFragment {

    public abstract void setTabSelected(boolean selected);

    public abstract void autoRefresh();
}
