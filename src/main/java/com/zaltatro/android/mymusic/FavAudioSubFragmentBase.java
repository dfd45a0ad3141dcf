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
}
