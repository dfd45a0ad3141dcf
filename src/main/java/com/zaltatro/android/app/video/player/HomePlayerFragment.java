/*
 * Shows a vertical list of short videos on a home tab, loaded page by page and played one at a
 * time by a YoungModeVideoController bound to the RecyclerView. Pulling down reloads page 1, while
 * pulling up or selecting the second-to-last item requests the next page; createRequest builds
 * each request with 30 items and an optional age bucket. Lifecycle callbacks pause or resume the
 * list player, pause the separate playback service whenever the list plays, toggle keep-screen-on,
 * and report viewing time measured from startTime. EventBus events, a login broadcast receiver and
 * a playback-service listener feed back into the player to refresh the current item, pause it, or
 * update the tip.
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
import android.view.Window;
import android.view.WindowManager;

import com.zaltatro.android.app.video.base.BaseErrorFragment;
import com.zaltatro.android.app.video.entity.VideoListDataBean;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.delegate.PlayerDelegateEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.view.KgDataRecylerView;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.common.youngmode.v2.b.ChildModeEvent;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.widget.PullToRefreshRecyclerView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.svplayer.SVPlayerEntry;
import com.zaltatro.svplayer.listplayer.controller.PagePlayerController;
import com.zaltatro.uilib.widget.layout.framelayout.KGUIFrameLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页播放界面
 */
@PageId(id = 769476480)
public class HomePlayerFragment extends BaseErrorFragment<BaseResponse<VideoListDataBean>, OpusInfo> {

    private PullToRefreshRecyclerView pullRefreshView;
    private RecyclerView recyclerView;
    private YoungModeVideoController playerController;

    private View tipView;
    /**
     * Millisecond timestamp set when the page becomes active; 0 means no session is being timed,
     * and it is reset to 0 after each report so one session is reported only once.
     */
    private long startTime;
    /**
     * Written by loadPage(int, boolean) and read later in onLoadSuccess; it is true only for
     * pull-up loads, so only those advance the list by one item once new data arrives.
     */
    private boolean autoScroll;

    /**
     * On any of the three login/logout actions, refetches the detail of the opus shown in the
     * current holder so its fields reflect the new user state.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (("com.zaltatro.android.user_login_success".equals(action) || "com.zaltatro.android.user_login".equals(action) || "com.zaltatro.android.user_logout".equals(action)) && playerController != null) {
                VideoPlayerHolder holder = playerController.getCurHolder();
                if (holder != null) {
                    OpusInfo data = holder.getOpusInfo();
                    if (data != null) {
                        new com.zaltatro.android.app.video.base.VideoHttp.Request<>(VideoApi.getInstance().getOpusDetail(data.id)).execute(new BaseCallback<BaseResponse<OpusInfo>>() {
                            @Override
                            public void onSuccess(BaseResponse<OpusInfo> response) {
                                // The holder may have been rebound to another item while the
                                // request ran; this identity check drops a stale response instead
                                // of writing it over the new item.
                                if (holder.getOpusInfo() == data) {
                                    holder.setOpusInfo(response.data);
                                }
                            }
                        });
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The short-video player library is initialised with the context before the layout is
        // inflated.
        SVPlayerEntry.init(getContext());
        return inflater.inflate(R.layout.qf, container, false);
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so touching tipView here needs
     * no extra posting.
     */
    public void onEventMainThread(PlayerDelegateEvent event) {
        updateVisibility();
    }

    private void updateVisibility() {
        if (SettingsManager.getInstance().shouldShowTip()) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Any ChildModeEvent pauses the current video, whatever the event carries.
     */
    public void onEventMainThread(ChildModeEvent event){
        playerController.pause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 屏幕宽高比适配
        KGUIFrameLayout layout = (KGUIFrameLayout) findViewById(R.id.eo5);
        // Example: 1080x1920 gives 1.777…, which is not less than 16/9, so the layout is kept;
        // 1080x1800 gives about 1.667, so the frame switches to WRAP_CONTENT width with a 9f/16f
        // ratio.
        int[] size = DisplayUtil.getScreenSize(getContext());
        float adaptRatio = 16f / 9f;
        if (size[1] * 1.0F / size[0] < adaptRatio) {
            layout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.setWHRatio(false, 9f / 16f);
        }
        // The isRegistered check avoids registering the same subscriber twice if the view is
        // created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Window w = getActivity().getWindow();
        if(w!=null) {
            w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        mRefreshView.setTextColor(Color.WHITE);

        // The click handler reports the click to DataCollector, then calls finish().
        view.findViewById(com.zaltatro.common.R.id.close).setOnClickListener(new View.OnClickListener() {
            public void finishPage(View view) {
                finish();
            }

            @Override
            public void onClick(View view) {
                // Data-collection failures are swallowed so the close button still finishes the
                // page.
                try {
                    DataCollector.getInstance().onClick(view);
                } catch (Throwable t) {
                }
                finishPage(view);
            }
        });
        tipView = findViewById(R.id.eo6);
        updateVisibility();
        pullRefreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.a0u);
        pullRefreshView.setFriction(1.8f);
        // BOTH enables pull-down (reload page 1) and pull-up (next page); the 1.8 friction makes
        // dragging heavier.
        pullRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView = (RecyclerView) pullRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Lays out 10 extra pixels beyond the visible area.
                return 10;
            }
        });

        boolean canAutoPlay = !EnvironmentHelper.isAutoPlayDisabled();
        adapter = new VideoOpusAdapter(new ArrayList<OpusInfo>(), "首页/好看/视频", canAutoPlay);
        recyclerView.setAdapter(adapter);
        playerController = new YoungModeVideoController();
        playerController.bindRecyclerView(recyclerView);
        // When the selected holder is second to last, the next page is prefetched without
        // auto-scroll; for example, with 30 items, selecting position 28 loads currentPage + 1.
        playerController.setOnPageSelectListener(new PagePlayerController.onPageSelectListener() {
            @Override
            public void onPageSelect(Object o) {
                selectPage((VideoPlayerHolder) o);
            }

            public void selectPage(VideoPlayerHolder holder) {
                if (holder.getAdapterPosition() == adapter.getItemCount() - 2) {
                    loadPage(currentPage + 1, false);
                }
                if (playerController.findCenterHolder() != null) {
                    playerController.findCenterHolder().getPlayerFrame();
                }
            }
        });
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<KgDataRecylerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<KgDataRecylerView> refreshView) {
                loadPage(1, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<KgDataRecylerView> refreshView) {
                // Pull-up passes true, so onLoadSuccess moves to the next video after the new page
                // arrives.
                loadPage(currentPage + 1, true);
            }
        });
        //防沉迷处理
        View interceptView = findViewById(com.zaltatro.common.R.id.young_mode_intercept_layout);
        // The intercept layout and the list are handed to the controller together with the player.
        playerController.setLockViews(interceptView, recyclerView);

        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("com.zaltatro.android.user_login");
        loginFilter.addAction("com.zaltatro.android.user_logout");
        loginFilter.addAction("com.zaltatro.android.user_login_success");
        // Registered here and unregistered in onDestroy.
        BroadcastHelper.registerReceiver(loginReceiver, loginFilter);
    }

    @Override
    public List<OpusInfo> extractItems(BaseResponse<VideoListDataBean> data) {
        return data.data.list;
    }

    @Override
    public com.zaltatro.android.app.video.base.VideoHttp.Request<BaseResponse<VideoListDataBean>> createRequest(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("size", 30);

        //儿童年龄段进行判断
        int babyLevel = ChildManager.getInstance().getBabyLevel();
        if (babyLevel > 0) {//儿童如果没有年龄段，不传
            // Levels 1 and 2 send age 1, level 3 and above send age 2, and 0 or below send no age.
            if (babyLevel <= 2) {
                param.put("age", 1);
            } else {
                param.put("age", 2);
            }
        }
        return new com.zaltatro.android.app.video.base.VideoHttp.Request<>(VideoApi.getInstance().getIndexLoveVideo(param));
    }

    @Override
    public View getContent() {
        return recyclerView;
    }

    @Override
    public void onLoadSuccess(BaseResponse<VideoListDataBean> response) {
        if (!response.data.hasNext) {
            // The toast appears when the server reports no further page, while the items just
            // loaded are still shown.
            ToastUtils.show(getContext(), "已经到底啦~~");
        }
        if (autoScroll) {
            // Posted with a 100 ms delay, after this callback returns. The scroll happens only
            // when the current position is above 0 and below itemCount - 2. Example: with 60
            // items, position 29 scrolls to 30, while position 59 does not scroll.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (playerController.getCurHolder() != null) {
                        int position = playerController.getCurHolder().getAdapterPosition();
                        if (position > 0 && position < adapter.getItemCount() - 2) {
                            recyclerView.smoothScrollToPosition(position + 1);
                        }
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        // Stops the pull spinner for both directions after the inherited completion handling.
        pullRefreshView.onRefreshComplete();
    }

    /**
     * Stores autoScroll before delegating to the inherited loadPage so the success callback sees
     * the flag for this request.
     */
    public void loadPage(int page, boolean autoScroll) {
        this.autoScroll = autoScroll;
        super.loadPage(page);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (playerController != null) {
            if (isVisibleToUser) {
                PlaybackServiceUtil.pause();
                playerController.resume();
            } else {
                playerController.pause();
            }
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (playerController != null) {
            playerController.pause();
        }
        setKeepScreenOn(false);
        if (startTime > 0) {
            long duration = (System.currentTimeMillis() - startTime);
            startTime = 0;
            TypedTraceRecord record = new TypedTraceRecord(StatEventRegistry.HOME_VIDEO_DURATION);
            record.addParam("duration", String.valueOf(duration));
            StatisticsReporter.report(record);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (playerController != null && getCurrentFragment() instanceof MainFragmentContainer && getMainFragmentContainer().getCurrentTab() == 1
                && getMainFragmentContainer().getCurrentSubTab() == 1) {
            PlaybackServiceUtil.pause();
            playerController.resume();
            if (adapter != null && adapter.getItemCount() == 0) {
                loadPage(1, false);
            }
            setKeepScreenOn(true);
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Returns quietly when the fragment has no activity or window, so it is safe to call during
     * detach.
     */
    private void setKeepScreenOn(boolean on) {
        Window w = getActivity() == null ? null : getActivity().getWindow();
        if (w == null) {
            return;
        }
        if (on) {
            w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        if (getCurrentFragment() instanceof MainFragmentContainer && getMainFragmentContainer().getCurrentTab() == 1
                && getMainFragmentContainer().getCurrentSubTab() == 1) {
            startTime = System.currentTimeMillis();
            setKeepScreenOn(true);
            PlaybackServiceUtil.pause();
            if (adapter != null && adapter.getItemCount() == 0) {
                loadPage(1, false);
            }
            playerController.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the list before the superclass pause, then reports any open session the same way
        // onFragmentPause does.
        playerController.pause();
        super.onPause();
        setKeepScreenOn(false);
        if (startTime > 0) {
            long duration = (System.currentTimeMillis() - startTime);
            TypedTraceRecord record = new TypedTraceRecord(StatEventRegistry.HOME_VIDEO_DURATION);
            record.addParam("duration", String.valueOf(duration));
            StatisticsReporter.report(record);
            startTime = 0;
        }
        // Clears the static playing flag shared by all VideoPlayerHolder instances and closes the
        // task view if one is shown.
        VideoPlayerHolder.playing = false;
        if (ETaskManager.getInstance().taskView != null) {
            ETaskManager.getInstance().taskView.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The service listener is active only between onStart and onStop.
        PlaybackServiceUtil.registerPlayStateListener(playbackListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        PlaybackServiceUtil.unregisterPlayStateListener(playbackListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayerHolder.playing = false;
        if (ETaskManager.getInstance().taskView != null) {
            ETaskManager.getInstance().taskView.dismiss();
        }
        // Removes both the EventBus subscription and the login receiver added in onViewCreated.
        EventBus.getDefault().unregister(this);
        BroadcastHelper.unregisterReceiver(loginReceiver);
    }

    /**
     * When the playback service starts playing, the list video is paused. This is the reverse of
     * the resume paths above, which pause the service before resuming the list.
     */
    PlaybackCallback playbackListener = new PlaybackCallback() {

        @Override
        public void onPlaybackStarted() throws RemoteException {
            // The callback declares RemoteException, as binder callbacks do; posting to
            // recyclerView runs the pause on the UI thread.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    playerController.pause();
                }
            });
        }

        @Override
        public void onPlaybackStopped() throws RemoteException {

        }
    };
}
