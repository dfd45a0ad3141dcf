package com.zaltatro.android.netmusic.discovery.video;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.mymusic.MvListAdapter;

/**
 * A tab of the video pages' favourites and downloads: a list of MVs that loads once its view is made, counts its
 * MVs and goes through an MV's new download state (applyFilter, with the MV's hash). A row's delete takes the MV
 * out of the list (unfavoriteMv).
 */
public abstract class VideoSubBaseFragment extends DelegateFragment implements MvListAdapter.Host {

    /** Set once the list was asked to load. */
    protected boolean viewCreated;

    /** An MV of the list (by its hash) changed its download state. */
    protected abstract void applyFilter(String hash);

    /** Reads the number of MVs in the list and tells whoever shows it. */
    public abstract void loadMvCount();

    /** The place that the list's MVs are played and downloaded from. */
    public abstract String getSourceLabel();

    public abstract void unfavoriteMv(int position);

    @Override
    public void deleteItem(int position) {
        unfavoriteMv(position);
    }

    /** A loading dialog with the text, under the video pages' name. */
    public void showLoadingDialog(boolean cancelable, String text) {
        showProgressDialog(cancelable, text);
    }
}
