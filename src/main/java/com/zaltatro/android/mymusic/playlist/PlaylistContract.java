/*
 * Declares only the contract, as two nested interfaces, between the my-playlists page and the
 * presenter that loads and syncs its lists. The presenter calls back into the view with load
 * results, sync progress and outcome, login changes, and the PC devices available. It also queries
 * the view for the selected list, its tag, whether editing is allowed and the list type. The page
 * drives the presenter through lifecycle calls (start, initData, reload, destroy), sync control,
 * section toggles and per-list actions.
 */
package com.zaltatro.android.mymusic.playlist;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.localmusic.backupRecovery.bean.DeviceInforsResult;
import com.zaltatro.framework.mymusic.cloudtool.CloudSyncEvents;

import java.util.ArrayList;
import java.util.List;

/** The my-playlists page (PlaylistView) and its presenter (PlaylistPresenter), which keeps the lists and syncs them. */
public class PlaylistContract {

    /**
     * Of its methods, only getSelectedPlaylist, getSelectedPlaylistTag, isEditable and getListType
     * return a value. All the others are void callbacks.
     */
    public interface PlaylistView {
        Playlist getSelectedPlaylist();

        String getSelectedPlaylistTag();

        void onPlaylistsLoaded();

        void onItemChanged(int position);

        void onSyncEvent(CloudSyncEvents.SyncEvent event);

        void onSyncResult(boolean success, int tipsResId, int duration);

        void onLoadFailed(boolean withMessage);

        void onSyncSuccess();

        void resetNormalState();

        void showEmptyPlaylist();

        void showPlaylistList();

        void onLoginStateChanged(int type);

        void resetToLoggedOut();

        void updateLoginTip(boolean hasCache);

        void showToastResWithDuration(int resId, int duration);

        void setPcDeviceAvailable(boolean available);

        void onPcDevicesAvailable(ArrayList<DeviceInforsResult.DeviceSubEntity> devices);

        void hidePcEntrance();

        void loadInitialData();

        void hideEntranceHint();

        boolean isEditable();

        int getListType();

        void onSyncCanceled();

        void onSyncFinished();
    }

    /**
     * Of its methods, only getPlaylists, hasGuestData and isSyncing return a value. The rest are
     * void commands.
     */
    public interface Presenter {
        void start();

        void initData();

        void reload();

        void destroy();

        ArrayList<Playlist> getPlaylists();

        boolean hasGuestData();

        void toggleSection(int flag);

        void saveSectionState(int flag);

        void syncCloud(boolean manual);

        boolean isSyncing();

        void setSyncing(boolean syncing);

        void finishSync();

        void setTop(List<Playlist> playlists, int playlistId, int type);

        void onPlaylistClicked(Playlist playlist, boolean fromMenu);

        void saveNewFlag(Playlist playlist);

        void updateAutoUpdateFlag(Playlist playlist);

        void startBatchSelect();

        void addToPlaylist(DelegateFragment fragment, Bundle args, String sourcePath, Playlist playlist);
    }
}
