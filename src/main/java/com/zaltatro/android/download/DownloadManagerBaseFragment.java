package com.zaltatro.android.download;

import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.ScrollDelegate;

/**
 * A tab of the download manager page (songs, MVs, programs): the page asks the shown tab to
 * refresh its list and hands it the swipes of its pager.
 */
public abstract class DownloadManagerBaseFragment extends DelegateFragment implements ScrollDelegate.DelegateCallback {

    /** Refreshes the tab's list when its tab comes up. */
    public void refresh() {
        refresh(false, false);
    }

    /** force: refresh even right after the last one; reload: read the lists again. */
    public void refresh(boolean force, boolean reload) {
    }

    /** The page's own visibility, handed on to the tab. */
    public void setVisibleToUser(boolean visible) {
        setUserVisibleHint(visible);
    }

    @Override
    public void onPageSelected(int position) {
        onTabSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        onTabScrolled(position, offset, offsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        onTabScrollStateChanged(state);
    }

    /** The tab's own hooks for its pager's selection, swipe and scroll state. */
    public void onTabSelected(int position) {
    }

    public void onTabScrolled(int position, float offset, int offsetPixels) {
    }

    public void onTabScrollStateChanged(int state) {
    }

    /** The page hands its skin changes on to its tabs. */
    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
    }

    @Override
    protected void onSkinColorChanged() {
        super.onSkinColorChanged();
    }

    /** A long press on a row; true when the tab used it. */
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    /** A tap on a view inside a row (its button, its cover). */
    public void onItemViewClick(View view, int position) {
    }
}
