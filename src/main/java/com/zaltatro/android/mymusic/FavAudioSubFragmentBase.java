package com.zaltatro.android.mymusic;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.framework.mymusic.CloudSyncTask;

/**
 * A tab of the favourites page (songs, playlists, videos). The page tells the tab when it is set
 * up, and asks it which cloud list it shows and how it takes part in the cloud synchronisation.
 */
public abstract class FavAudioSubFragmentBase extends DelegateFragment {

    /** The favourites page that holds the tabs. */
    public interface PageCallback {
    }

    private boolean initNotified;

    /** The page has set this tab up; the tab's own start (onFragmentInit) runs once. */
    public void notifyFragmentInit() {
        if (!initNotified) {
            initNotified = true;
            onFragmentInit();
        }
    }

    protected void onFragmentInit() {
    }

    /** The tab's part in the synchronisation; null when it takes none. */
    public CloudSyncTask.Callback getSyncTaskCallback() {
        return null;
    }

    public void showSyncing() {
    }

    public void hideSyncing() {
    }

    public boolean isSyncRunning() {
        return false;
    }

    // The tab's state as its page shows it.

    /** The tab is the page's chosen one and shows (onFragmentShow ran, onFragmentHide not since). */
    protected boolean pageVisible;
    /** The user sees the tab (the pager's visible hint). */
    protected boolean userVisible;
    /** The tab's data were loaded once. */
    protected boolean dataInitialized;

    /** The pager tells the tab when the user sees it: the tab shows or hides. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean changed = userVisible != isVisibleToUser;
        userVisible = isVisibleToUser;
        if (changed && isVisibleToUser) {
            onFragmentShow();
        } else if (changed) {
            onFragmentHide();
        }
    }

    public void onFragmentShow() {
        pageVisible = true;
    }

    public void onFragmentHide() {
        pageVisible = false;
    }

    /** The tab's list of playlists hands its list actions to this listener; null for a tab without one. */
    public com.zaltatro.android.mymusic.playlist.PlaylistActionListener getActionListener() {
        return null;
    }

    /** The page the tab belongs to, for the exposure statistics: the tab's source path. */
    public String getPageFrom() {
        return getSourcePath();
    }

    /** The tab starts to load its data: the data count as not loaded until it has them. */
    protected void startDataLoad() {
        dataInitialized = false;
    }

    protected void showLoadingState() {
        showProgressDialog();
    }

    protected void hideLoadingState() {
        dismissProgressDialog();
    }

    /** A short tip to the user. */
    public void showTip(String tip) {
        showToast(tip);
    }
}
