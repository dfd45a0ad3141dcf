/*
 * Declares the callbacks through which PCDevicePresenter drives the page; all but
 * waitForFirstStart arrive through the presenter's main-thread post and only before release.
 */
package com.zaltatro.android.mymusic.playlist.pclist;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.mymusic.localmusic.backupRecovery.bean.DeviceInforsResult;

import java.util.ArrayList;

/** The page of a computer's default list and its presenter (PCDevicePresenter), which reads the devices and songs. */
public class PCDefaultListContract {

    /** What the presenter tells the page. */
    public interface IView {
        void showDeviceDialog(int checkedIndex, ArrayList<DeviceInforsResult.DeviceSubEntity> devices);

        void onSongStatesLoaded(ArrayList<KGSong> songs);

        /**
         * Called directly from requestSongs on the caller's thread, before the request starts,
         * when showLoading is set.
         */
        void setMainFrameVisible(boolean visible);

        void setDeviceList(ArrayList<DeviceInforsResult.DeviceSubEntity> devices);

        void setDeviceInfo(String mid, String name, String syncTime, int deviceType);

        /**
         * songEntries is the same list handed to deleteSongs, so the page knows which rows the
         * result concerns.
         */
        void onDeleteResult(boolean success, ArrayList<PCDevicePresenter.SongEntry> songEntries);

        void showSongList();

        void setSongs(ArrayList<KGSong> list);

        void updateHeaderInfo();

        /**
         * PCDevicePresenter only ever passes true.
         */
        void showEmptyState(boolean useHintView);

        void setActionButtonsEnabled(boolean enable);

        void setHeaderVisible(boolean visible);

        void showNoNetwork();

        void waitForFirstStart();
    }
}
