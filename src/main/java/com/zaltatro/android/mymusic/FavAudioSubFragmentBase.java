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

    // What the favourites page asks of its tabs.

    /** The tab that hears the page's calls for this tab (the tab itself unless set). */
    public FavAudioSubFragmentBase callbackTarget;
    /** The tab is reloading its data from the cloud. */
    public boolean refreshing;

    /** The page's tab strip chose this tab (again). */
    public void onTabClick() {
    }

    /** The page's pager shows this tab. */
    public void onPageVisible() {
        onFragmentShow();
    }

    public void onPageInvisible() {
        onFragmentHide();
    }

    /** The page's title was tapped: the tab goes back to its top. */
    public void onTitleBarClick() {
        scrollToTop();
    }

    public void scrollToTop() {
    }

    /** The page's cloud sync started or ended; the tab shows it while it runs. */
    public void onCloudSyncStart() {
        showSyncing();
    }

    public void onCloudSyncResult(boolean success, String msg) {
        hideSyncing();
    }

    /** The page asks the tab to sync its cloud list; the listener hears it. */
    public void syncCloud(com.zaltatro.framework.mymusic.cloudtool.CloudSyncManager.CloudSyncListener listener) {
        com.zaltatro.framework.mymusic.cloudtool.CloudSyncManager.sync(listener, true);
    }

    /** The tab drops what it shows and loads it again. */
    public void refreshData() {
    }

    /** The page's menu changed: the tab brings its own state up to date. */
    public void refreshState() {
    }

    /** The tab's list, for sharing; null for a tab without one. */
    public com.zaltatro.android.common.entity.Playlist getPlaylist() {
        return null;
    }

    public boolean hasSongs() {
        return false;
    }

    public void downloadAll() {
    }

    public void addNewMusic() {
    }

    /** The page's skin changed; the page hands it on to its tabs. */
    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
    }

    /** A short tip to the user. */
    public void showTip(String tip) {
        showToast(tip);
    }
}
