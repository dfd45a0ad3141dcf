/*
 * Shows a vertical, paged list of videos that starts from a PlayerListPack handed in through
 * arguments or saved state and loads more pages on demand. The listType, search key, uid, cid, sid
 * and classType decide which VideoListRequests call fetches each page; the loading flag allows one
 * request at a time, and currentPage records the last page that loaded. A YoungModeVideoController
 * drives playback of the selected holder, and its page-select callback together with the pull-up
 * gesture request the next page. Background playback from the playback service is paused on create
 * and on resume, and whenever that service reports a start while the page is started. Lifecycle
 * hooks pause and resume the holders, and time the stay between a resume and the next pause. The
 * EventBus subscription and the login broadcast receiver are both removed in onDestroy.
 */
package com.zaltatro.android.app.video.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.app.video.player.delegate.PlayerDelegateEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.view.KgDataRecylerView;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.widget.PullToRefreshRecyclerView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.svplayer.listplayer.BasePlayerRecyclerVewHolder;
import com.zaltatro.svplayer.listplayer.controller.PagePlayerController;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.uilib.widget.layout.framelayout.KGUIFrameLayout;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@PageId(value = 914984668)

public class VideoPlayerActivity extends DelegateFragment {
    private RecyclerView recyclerView;
    private YoungModeVideoController playerController;
    private PullToRefreshRecyclerView refreshView;
    private PullToRefreshBase.OnRefreshListener2<KgDataRecylerView> onRefreshListener2;
    private VideoOpusAdapter adapter;
    /**
     * Number of the last page that loaded; the next page is requested as currentPage + 1.
     */
    private int currentPage;
    /**
     * Set when a request goes out and cleared in both callbacks; while true, loadPage returns
     * without sending a request.
     */
    private boolean loading;
    private String searchKey;
    private long uid;
    /**
     * Picks the request loadPage makes: 0 list, 1 search, 2 user, 3 class, 4 channel, 5 liked, 6
     * uploaded.
     */
    private int listType;
    private int cid;
    private int sid;
    private int classType;
    /**
     * Added to the playback service in onStart and removed in onStop.
     */
    private PlaybackCallback remoteCallback = new PlayerRemoteCallback(this);
    /**
     * Time of the last resume; 0 means no open stay interval, so each interval is reported once
     * even if both pause hooks run.
     */
    private long resumeTime;
    private String biSource;
    private View hintView;

    /**
     * Holds the fragment weakly so the playback service's reference does not keep it alive; a
     * start of background playback pauses the video shown here.
     */
    static class PlayerRemoteCallback extends PlaybackCallback {
        private final WeakReference<VideoPlayerActivity> activityRef;

        PlayerRemoteCallback(VideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPlaybackStart() throws RemoteException {
            VideoPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reference is read again inside the runnable because the fragment may
                        // be collected before the UI thread runs it.
                        VideoPlayerActivity activity = activityRef.get();
                        if (activity != null)
                            activity.pauseCurrentPlayer();
                    }
                });
            }
        }

        @Override
        public void onPlaybackStop() throws RemoteException {

        }
    }

    /**
     * Implemented inside loadPage and handed to each VideoListRequests call.
     */
    interface LoadCallback {
        void onLoadSuccess(List<OpusInfo> opusInfos);

        void onLoadFailed(int errCode, String msg);
    }

    /** A page of videos as VideoListRequester reports it. */
    interface VideoListCallback {
        void onLoaded(List<OpusInfo> opusInfos);

        void onError(int errCode, String msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ap, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PlaybackServiceUtil.pause();

        PlayerListPack data;
        // Saved state, when it holds the list data, wins over the arguments; both use the same
        // keys.
        if (savedInstanceState != null && savedInstanceState.containsKey("video_list_data")) {
            data = savedInstanceState.getParcelable("video_list_data");
            searchKey = savedInstanceState.getString("video_list_search_key");
            uid = savedInstanceState.getLong("video_list_uid", 0);
            listType = savedInstanceState.getInt("video_LIST_TYPE", 0);
            cid = savedInstanceState.getInt("video_list_cid", 0);
            sid = savedInstanceState.getInt("video_list_sid", 0);
            classType = savedInstanceState.getInt("video_list_class_type", 0);
            biSource = savedInstanceState.getString("key_bi_fo");
        } else {
            data = getArguments().getParcelable("video_list_data");
            searchKey = getArguments().getString("video_list_search_key");
            uid = getArguments().getLong("video_list_uid", 0);
            listType = getArguments().getInt("video_LIST_TYPE", 0);
            cid = getArguments().getInt("video_list_cid", 0);
            sid = getArguments().getInt("video_list_sid", 0);
            classType = getArguments().getInt("video_list_class_type", 0);
            biSource = getArguments().getString("key_bi_fo");
        }

        // Without list data the page finishes before any view, adapter, controller or receiver is
        // set up, so later hooks find those fields null.
        if (data == null) {
            finish();
            return;
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        int position = data.position;
        currentPage = data.page;
        KGUIFrameLayout playerFrame = (KGUIFrameLayout) findViewById(R.id.eo5);
        int[] whPx = DisplayUtil.getScreenSize(getContext());
        // Height over width; a 1536x2048 screen gives 1.333, below 16:9, so the frame switches to
        // wrap content, while 1080x2340 gives 2.17 and keeps its layout.
        float wRatio = ((whPx[1] * 1.f) / whPx[0]);
        // screens shorter than 16:9 get a wrap-content player with a 9:16 ratio
        if (wRatio < 1.7777778F) {
            playerFrame.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            playerFrame.setWHRatio(false, 0.5625F);
        }
        initDelegates();
        getTitleDelegate().initTitleBar();
        getTitleDelegate().setTitle((CharSequence) "");
        getTitleDelegate().getBackIcon().setColorFilter(Color.WHITE);
        getTitleDelegate().getMenuButton().setVisibility(View.GONE);
        getTitleDelegate().setTitleBarColor(0x00000000);
        findViewById(com.zaltatro.common.R.id.close).setOnClickListener(new View.OnClickListener() {
            public void handleClose(View v) {
                VideoPlayerActivity.this.finish();
            }

            @Override
            public void onClick(View v) {
                // A failure in click collection is swallowed so the close still happens.
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable ignore) {
                }
                handleClose(v);
            }
        });
        hintView = findViewById(R.id.eo6);
        updateBannerVisibility();

        // Marks the task view while this page is open; onDestroy clears the mark.
        if (ETaskManager.getInstance().taskView != null) {
            ETaskManager.getInstance().taskView.videoPageShowing = true;
        }
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.a0u);
        refreshView.setFriction(1.8f);
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        recyclerView = refreshView.getRefreshableView();
        // Asks for 10 pixels of extra layout space beyond the visible area.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 10;
            }
        });
        // The two-argument constructor is used, so no position gets the configured view type.
        adapter = new VideoOpusAdapter(new ArrayList<OpusInfo>(), biSource);
        adapter.setData(data.opusList);
        recyclerView.setAdapter(adapter);
        playerController = new YoungModeVideoController();
        playerController.bindRecyclerView(recyclerView);
        playerController.setOnPageSelectListener(new PagePlayerController.onPageSelectListener() {
            @Override
            public void onPageSelect(Object o) {
                VideoPlayerHolder holder = (VideoPlayerHolder) o;
                // preload the next page when the second-to-last item is selected
                if (holder.getAdapterPosition() == adapter.getItemCount() - 2) {
                    loadPage(currentPage + 1, false);
                }
            }
        });
        // The listener is kept in a field so onDestroy can drop it.
        refreshView.setOnRefreshListener(onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<KgDataRecylerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<KgDataRecylerView> refreshView) {
                loadPage(1, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<KgDataRecylerView> refreshView) {
                loadPage(currentPage + 1, true);
            }
        });
        recyclerView.scrollToPosition(position);
        // With 10 items and a start position of 8 or 9, the next page is requested at once, since
        // onPageSelect may not fire for the item already shown.
        if (position >= data.opusList.size() - 2) {
            loadPage(currentPage + 1, false);
        }

        // Gives the controller the intercept layout and the list for its young-mode lock.
        playerController.setLockViews(findViewById(com.zaltatro.common.R.id.young_mode_intercept_layout),
                recyclerView);
        // Login and logout broadcasts make the current holder fetch its info again.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.user_logout");
        filter.addAction("com.zaltatro.android.user_login_success");
        BroadcastHelper.registerReceiver(loginReceiver, filter);

        // Subscribes this fragment for PlayerDelegateEvent, which re-evaluates the banner.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this on the main thread, so the banner view can be changed here.
     */
    public void onEventMainThread(PlayerDelegateEvent event) {
        updateBannerVisibility();
    }

    private void updateBannerVisibility() {
        if (SettingsManager.getInstance().isBannerEnabled()) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Page 1 replaces the data and any other page is appended. An empty later page disables the
     * pull gesture, so no further pull-up loads happen, and shows a toast only when the user
     * pulled. currentPage still takes the empty page's number.
     */
    public void loadPage(int page, boolean smoothScroll) {
        if (this.loading) {
            return;
        }
        loading = true;
        class LoadCallbackImpl implements LoadCallback {
            @Override
            public void onLoadSuccess(List<OpusInfo> opusInfos) {
                loading = false;
                currentPage = page;

                if (page == 1) {
                    adapter.setData(opusInfos);
                } else {
                    if (opusInfos.size() == 0) {
                        if (smoothScroll) {
                            ToastUtils.show(getActivity(), "已经到底啦~~");
                        }
                        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    adapter.addData(opusInfos);
                    // After a pull-up, waits 100 ms for the new items and then moves one item on.
                    // For example, with 20 items and the current item at position 9, it scrolls to
                    // 10; at position 0 or in the last two positions it stays put.
                    if (smoothScroll) {
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (playerController != null) {
                                    VideoPlayerHolder holder =
                                            playerController.getCurHolder();
                                    if (holder != null) {
                                        int pos = holder.getAdapterPosition();
                                        if (pos > 0 && pos < adapter.getItemCount() - 2) {
                                            recyclerView.smoothScrollToPosition(pos + 1);
                                        }
                                    }
                                }
                            }
                        }, 100);
                    }
                }
                refreshView.onRefreshComplete();
            }

            @Override
            public void onLoadFailed(int errCode, String msg) {
                loading = false;
                refreshView.onRefreshComplete();
            }
        }
        LoadCallback callback = new LoadCallbackImpl();
        switch (listType) {
            case 0:
                VideoListRequests.fetchVideoList(page, callback);
                break;
            case 1:
                VideoListRequests.searchVideos(searchKey, page, callback);
                break;
            case 2:
                VideoListRequests.fetchUserVideos(uid, page, callback);
                break;
            case 3:
                VideoListRequests.fetchClassVideos(cid, classType, page, callback);
                break;
            case 4:
                VideoListRequests.fetchChannelVideos(cid, sid, page, callback);
                break;
            case 5:
                VideoListRequests.fetchLikedVideos(uid, page, callback);
                break;
            case 6:
                VideoListRequests.fetchUploadedVideos(uid, page, callback);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Acts only when this fragment is the current one, and reloads page 1 if the list has been
        // emptied; super is called after the work.
        if (ActivityLauncher.getCurrentFragment() == this) {
            PlaybackServiceUtil.pause();
            if (adapter != null && adapter.getItemCount() == 0) {
                loadPage(1, false);
            }
            if (playerController != null) {
                playerController.resume();
            }
            TaskController.getInstance().updatePlayStatus(2, 1);
            resumeTime = System.currentTimeMillis();
        }
        super.onResume();
    }

    @Override
    public void onFragmentResume() {
        PlaybackServiceUtil.pause();
        if (playerController != null) {
            playerController.resumeAllHolders();
        }
        if (adapter != null && adapter.getItemCount() == 0) {
            loadPage(1, false);
        }
        TaskController.getInstance().updatePlayStatus(2, 1);
        resumeTime = System.currentTimeMillis();
        super.onFragmentResume();
    }

    @Override
    public void onPause() {
        if (playerController != null) {
            playerController.pause();
        }
        TaskController.getInstance().updatePlayStatus(2, 2);
        if (resumeTime > 0) {
            long length = System.currentTimeMillis() - resumeTime;
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.VIDEO_PAGE_STAY_DURATION).addParam("duration", String.valueOf(length)));
            resumeTime = 0;
        }
        super.onPause();
    }

    @Override
    public void onFragmentPause() {
        if (playerController != null) {
            playerController.pauseAllHolders();
        }
        TaskController.getInstance().updatePlayStatus(2, 2);
        if (resumeTime > 0) {
            long length = System.currentTimeMillis() - resumeTime;
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.VIDEO_PAGE_STAY_DURATION).addParam("duration", String.valueOf(length)));
            resumeTime = 0;
        }
        super.onFragmentPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        PlaybackServiceUtil.addPlaybackCallback(remoteCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        PlaybackServiceUtil.removePlaybackCallback(remoteCallback);
    }

    /**
     * Pauses only the holder currently selected by the controller; called from the playback
     * callback on the UI thread.
     */
    public void pauseCurrentPlayer() {
        if (playerController != null) {
            BasePlayerRecyclerVewHolder holder = playerController.getCurHolder();
            if (holder != null) {
                holder.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ETaskManager.getInstance().taskView != null) {
            ETaskManager.getInstance().taskView.videoPageShowing = false;
        }
        if (YoungModeManager.isDailyLimitReached()) {
            YoungModeManager.prolongShown = true;
        }
        EventBus.getDefault().unregister(this);
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().removeAllViews();
        }
        BroadcastHelper.unregisterReceiver(loginReceiver);
        // Holders are paused before the controller is dropped so no player keeps playing after the
        // page is gone.
        if (playerController != null) {
            playerController.pauseAllHolders();
            playerController = null;
        }
        onRefreshListener2 = null;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public boolean showTaskFloatView() {
        return true;
    }

    /**
     * On a login or logout action, reloads the current holder's info so its view matches the new
     * account state.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.user_login_success".equals(action) || "com.zaltatro.android.user_login".equals(action) ||
                    "com.zaltatro.android.user_logout".equals(action)) {
                if (playerController != null) {
                    VideoPlayerHolder holder =
                            playerController.getCurHolder();
                    if (holder != null) {
                        holder.fetchOpusInfo();
                    }
                }
            }
        }
    };
}
