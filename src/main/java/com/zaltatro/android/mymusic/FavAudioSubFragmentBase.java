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

    /** A loading dialog over the tab while a longer job runs. */
    public void showLoadingDialog() {
        showProgressDialog();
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

    /** The page asks the tab to sync its cloud list; the listener hears it start and end. */
    public void syncCloud(final com.zaltatro.framework.mymusic.cloudtool.CloudSyncManager.CloudSyncListener listener) {
        onSyncStart(new com.zaltatro.framework.mymusic.cloudtool.sync.CloudSyncCallback() {
            @Override
            public void onStart() {
                listener.onSyncStart();
            }

            @Override
            public void onFinish(boolean success, String msg) {
                listener.onSyncResult(success, msg);
                listener.onSyncEnd();
            }
        });
    }

    /** The tab's sync: by default the user's cloud lists; the callback hears its start and end. */
    public void onSyncStart(final com.zaltatro.framework.mymusic.cloudtool.sync.CloudSyncCallback callback) {
        com.zaltatro.framework.mymusic.cloudtool.CloudSyncManager.sync(
                new com.zaltatro.framework.mymusic.cloudtool.CloudSyncManager.CloudSyncListener() {
                    @Override
                    public void onSyncStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onSyncResult(boolean success, String msg) {
                        callback.onFinish(success, msg);
                    }

                    @Override
                    public void onSyncEnd() {
                    }
                }, true);
    }

    /** The tab's data were loaded since the page first resumed. */
    protected boolean isDataLoaded;

    /** The page resumed: the tab loads what it shows, the first time. */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResumeLoad();
    }

    public void onResumeLoad() {
    }

    /** The tab's type, as its count events name it (its position on the page). */
    public int getTabType() {
        return 0;
    }

    /** The tab's count is read again. */
    public void refreshCount() {
    }

    /** The tab's list is ordered again (by add time or otherwise). */
    public void updateSortOrder(int order) {
    }

    /** The tab's list shows only what matches the search keyword. */
    protected void filterList(String keyword) {
    }

    /** Whether the page may be swiped on to the next tab from this one. */
    public boolean isSwipeEnabled() {
        return true;
    }

    /** The pager came to rest. */
    public void onPageIdle() {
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

    /** The page's skin changed; the page (of this package) hands it on to its tabs. */
    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
    }

    /** A short tip to the user. */
    public void showTip(String tip) {
        showToast(tip);
    }

    /** Shows the tab's loading state; a tab that has one overrides it. */
    protected void showLoadingView() {
    }
}
