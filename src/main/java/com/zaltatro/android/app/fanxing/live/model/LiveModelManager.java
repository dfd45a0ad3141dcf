/*
 * Combines room, hall, recommendation and guided-download loaders behind one set of loader
 * interfaces. It builds them in the constructor and acts as their callback. loadAll starts the
 * room, recommendation and guided-download loads together. The room loader reports back through
 * notifyLoadState and onLoadError, which update the loading view and pass the pulling flag to the
 * StateListener. setStateListener must be called before any load state is reported, because
 * notifyLoadState calls the listener directly. Rooms are exposed as rows of two, plus one row when
 * a recommendation position exists.
 */
package com.zaltatro.android.app.fanxing.live.model;

import com.zaltatro.android.app.fanxing.entity.LiveHallOfficialRecommendListEntity;
import com.zaltatro.android.app.fanxing.live.model.contract.DownloadLoader;
import com.zaltatro.android.app.fanxing.live.model.contract.HallLoader;
import com.zaltatro.android.app.fanxing.live.model.contract.LiveModelCallback;
import com.zaltatro.android.app.fanxing.live.model.contract.LiveRoomLoader;
import com.zaltatro.android.app.fanxing.live.model.contract.RecommendLoader;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.fanxing.guidedownload.entity.GuidedDownload1003Entity;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.livehall.logic.datahelper.PkStateHelper;
import com.zaltatro.fanxing.pro.imp.classify.RoomItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LiveModelManager
        implements LiveModelCallback, LiveRoomLoader, RecommendLoader, DownloadLoader {
    private RecommendLoader recommendManager;
    /**
     * Held as the concrete class because its room list, cached rooms and position titles are
     * reached through it.
     */
    private LiveRoomDataManager roomManager;
    private HallLoader hallManager;
    private DownloadLoader downloadManager;

    public interface StateListener {
        void onLoadState(boolean pull, int state);
    }

    private com.zaltatro.fanxing.widget.LoadingStateView loadingView;
    /**
     * Holds the reset flag of the latest loadAll and is passed to the StateListener; onLoadError
     * clears it.
     */
    boolean pulling;

    private StateListener stateListener;

    public LiveModelManager(boolean showHall, PkStateHelper.PkStateChangeListener pkStateChangeListener,
                            com.zaltatro.fanxing.widget.LoadingStateView loadingView) {
        roomManager = new LiveRoomDataManager(this, showHall);
        // Passes this manager twice, once for each of the constructor's first two parameters.
        hallManager = new LiveHallManager(this, this, pkStateChangeListener);
        recommendManager = new RecommendManager(this);
        // Built from roomManager, so the room manager has to be created first.
        downloadManager = new GuidedDownloadManager(roomManager);

        this.loadingView = loadingView;
    }

    @Override
    public void setDefaultConnectContent(boolean deafConnectContent) {
        roomManager.setDefaultConnectContent(deafConnectContent);
    }

    @Override
    public com.zaltatro.fanxing.media.entity.MediaEntity getMediaEntity() {
        return null != roomManager ? roomManager.getMediaEntity() : null;
    }

    @Override
    public int getRoomCount() {
        return null != roomManager ? roomManager.getRoomCount() : 0;
    }

    @Override
    public int getCurrentPage() {
        return null != roomManager ? roomManager.getCurrentPage() : 0;
    }


    @Override
    public void prepare() {
    }

    @Override
    public void loadAll(boolean reset, boolean pullrefresh) {
        if (KGLog.isDebug()) {
            KGLog.debug("LiveModel", "LiveModelManager loadAll isPull:" + pullrefresh);
        }

        // Takes reset, not pullrefresh, and is set before the busy check, so even an ignored call
        // updates it.
        this.pulling = reset;

        // While a room load is in flight, the whole call is skipped: no loading view change, no
        // recommend or download load, no dialog.
        if (roomManager.isLoading()) return;

        if (null != loadingView)
            loadingView.setLoadingState(reset, false, null);

        roomManager.load(pullrefresh);
        recommendManager.loadRecommend(true);
        downloadManager.loadGuidedDownload();

        if (com.zaltatro.common.environment.CommonEnv.shouldShowFxDialog()) {
            // The dialog is shown from the background executor rather than from the calling
            // thread.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    com.zaltatro.common.fxdialog.manager.FxDialogManager.show(com.zaltatro.common.fxdialog.constant.FxDialogScene.LIVE_HALL);
                }
            });
        }
    }

    @Override
    public void onLoadError(int errorCode) {
        pulling = false;
        roomManager.onLoadError(errorCode);
        if (null != loadingView) {
            loadingView.setLoadingState(false, false, null);
        }

        // Only error code 1 reloads the recommendations.
        if (errorCode == 1) {
            recommendManager.loadRecommend(true);
        }
    }

    @Override
    public void loadNextPage() {
        if (null != roomManager) {
            roomManager.loadNextPage();
        }
    }

    @Override
    public void notifyLoadState(int loadState) {
        // State 1 resets the stats before the listener is told; state 4 then completes the loading
        // view.
        if (loadState == 1) {
            com.zaltatro.android.app.fanxing.live.stat.LiveStatManager.getInstance().reset();
        }

        stateListener.onLoadState(pulling, loadState);
        if (loadState == 4) {
            if (null != loadingView) {
                loadingView.onLoadComplete();
            }
        }
    }

    @Override
    public int getRecommendPosition() {
        return recommendManager.getRecommendPosition();
    }

    @Override
    public LiveHallOfficialRecommendListEntity getOfficialRecommendList() {
        return recommendManager.getOfficialRecommendList();
    }

    @Override
    public int getRowCount() {
        // Each row holds up to two rooms, rounded up, plus one row for a recommendation position
        // of 0 or more. For example, 5 rooms at position 3 give (5+1)/2 + 1 = 4.
        return (roomManager.getRooms().size() + 1) / 2 + (recommendManager.getRecommendPosition() < 0 ? 0 : 1);
    }

    @Override
    public RoomItem[] getRowItems(int position) {
        // Row p maps to room indexes 2p and 2p+1. With 5 rooms, row 2 holds only index 4 and
        // returns one item; a row past the end returns an empty array.
        int x = 2 * position;
        int y = x + 1;
        RoomItem item1 = null, item2 = null;
        if (x < roomManager.getRooms().size()) {
            item1 = roomManager.getRooms().get(x);
        }
        if (y < roomManager.getRooms().size()) {
            item2 = roomManager.getRooms().get(y);
        }
        if (item1 == null && item2 == null) {
            return new RoomItem[0];
        } else if (item1 != null && item2 == null) {
            return new RoomItem[]{item1};
        } else if (item1 == null && item2 != null) {
            return new RoomItem[]{item2};
        } else {
            return new RoomItem[]{item1, item2};
        }
    }

    @Override
    public HallLoader getHallLoader() {
        return hallManager;
    }

    @Override
    public boolean isLoading() {
        return null != roomManager ? roomManager.isLoading() : false;
    }

    @Override
    public void cancel() {
        if (null != roomManager) {
            roomManager.cancel();
        }
    }

    @Override
    public void destroy() {
        roomManager.destroy();
        hallManager.destroy();
    }

    @Override
    public List<RoomItem> getRoomList() {
        // Returns a new list holding the same items, so callers can change it without changing the
        // room manager's list.
        List<RoomItem> list = new ArrayList<>();
        if (roomManager != null) {
            list.addAll(roomManager.getRooms());
        }
        return list;
    }

    @Override
    public void loadRecommend(boolean isShow) {
        recommendManager.loadRecommend(isShow);
    }

    @Override
    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public StateListener getStateListener() {
        return stateListener;
    }

    @Override
    public void setNeedReset(boolean reset) {
        if (null != roomManager) {
            roomManager.setNeedReset(reset);
        }
    }

    @Override
    public List<RoomItem> getCachedRoomList() {
        List<RoomItem> list = new ArrayList<>();
        if (roomManager != null) {
            list.addAll(roomManager.getCachedRooms());
        }
        return list;
    }

    public TreeMap<Integer, String> getPositionTitles() {
        return null != roomManager ? roomManager.getPositionTitles() : null;
    }

    /**
     * Returns the same TreeMap as getPositionTitles, keyed by position.
     */
    @Override
    public Map getPositionTitleMap() {
        return getPositionTitles();
    }

    @Override
    public void loadGuidedDownload() {
        if (null != downloadManager) {
            downloadManager.loadGuidedDownload();
        }
    }

    @Override
    public GuidedDownload1003Entity getGuidedDownloadEntity() {
        return null != downloadManager ? downloadManager.getGuidedDownloadEntity() : null;
    }

    @Override
    public String getPageId() {
        return roomManager.getPageId();
    }

    @Override
    public void updatePkStates(Map<Integer, PKStateEntity> dataList) {
        if (null != roomManager) {
            roomManager.updatePkStates(dataList);
        }
    }
}
