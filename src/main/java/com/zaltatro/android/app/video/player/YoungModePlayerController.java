/*
 * Controls paged video playback in a RecyclerView and gates it behind young-mode limits and
 * network checks. Before playback, checkEnvironmentStatus replaces the content view with a
 * young-mode overlay when YoungModeManager blocks playback. Otherwise it asks for confirmation in
 * offline mode or when a traffic tip is needed, and restarts the current holder if the user
 * continues. pause and resume wrap the base controller: they also pause or resume an ad in the
 * holder nearest the vertical center, keep the static VideoPlayerHolder.playing flag in step, and
 * pause or restart the ETaskManager task progress. bindRecyclerView has to run first, because the
 * other methods read the activity and recycler view it stores.
 */
package com.zaltatro.android.app.video.player;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.setting.ParentalPatternSettingActivity;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.common.R;
import com.zaltatro.common.base.DialogHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.events.PlayEvent;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.tracker.StatisticsManager;
import com.zaltatro.common.statistics.tracker.event.StatEvent;
import com.zaltatro.common.statistics.tracker.event.StatKeys;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ScreenUtils2;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.svplayer.listplayer.BasePlayerRecyclerVewHolder;
import com.zaltatro.svplayer.listplayer.controller.PagePlayerController;
import com.zaltatro.uilib.widget.button.imagebutton.KGUIButton;

import de.greenrobot.event.EventBus;

import java.util.Locale;

/**
 * 视频列表播放器控制器
 */
public class YoungModePlayerController extends PagePlayerController<VideoPlayerHolder> {

    /**
     * This is taken from the RecyclerView's context, which is cast to Activity, and is used for
     * dialogs and for starting the settings screen.
     */
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * This is created on the first findCenteredHolder call for the layout manager present at that
     * time, then reused.
     */
    private OrientationHelper snapHelper;
    private View youngModeView;
    private View contentView;

    @Override
    public void bindRecyclerView(RecyclerView recyclerView) {
        activity = (Activity) recyclerView.getContext();
        this.recyclerView = recyclerView;
        super.bindRecyclerView(recyclerView);
    }

    public void bindOverlayViews(View youngModeView, View contentView) {
        this.youngModeView = youngModeView;
        youngModeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    DataCollector.getInstance().trackTouch(v, event);
                } catch (Throwable e) {
                    // 数据采集异常不影响后续逻辑
                }
                // Returning true consumes every touch on the overlay, so the views beneath it
                // receive none while it is shown.
                return true;
            }
        });
        youngModeView.findViewById(R.id.young_mode_to_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // 数据采集异常不影响后续逻辑
                }
                // The close-click statistic is sent before ParentalPatternSettingActivity opens.
                StatisticsManager.track(new StatEvent(StatKeys.YOUNG_MODE_CLOSE_CLICK));
                Intent intent = new Intent(activity, ParentalPatternSettingActivity.class);
                activity.startActivity(intent);
            }
        });
        this.contentView = contentView;
    }

    @Override
    public boolean checkEnvironmentStatus() {
        //儿童模式检查
        if (YoungModeManager.shouldBlockPlayback()) {
            // A block shows the overlay and pauses playback, and the method returns false so the
            // caller does not start playing.
            setYoungModeVisible(true);
            pause();
            return false;
        }
        setYoungModeVisible(false);
        // On Wi-Fi no dialog is shown and playback proceeds at once.
        if (ScreenUtils2.isWifiConnected(activity)) {
            return true;
        }
        Pair options = new Pair<>("继续播放", "继续播放");
        // Offline mode is checked before the traffic tip, and either dialog returns false so
        // playback waits for the user's choice.
        if (!UserEnvironment.isOnlineMode()) {
            DeviceInfoUtil.showOfflineModeDialog(activity, null, null, options, new DialogHelper.OptionListener() {
                @Override
                public void onOptionClick(int id) {
                    // Continuing restarts the current holder if one exists; the negative choice
                    // leaves playback stopped.
                    BasePlayerRecyclerVewHolder curHolder = getCurHolder();
                    if (curHolder != null) {
                        curHolder.startPlay();
                    }
                }

                @Override
                public void onNegativeClick() {
                }
            });
            return false;
        } else if (DeviceInfoUtil.isTrafficTipNeeded(activity)) {
            DeviceInfoUtil.showTrafficDialog(activity, options, 3, new DialogHelper.OptionListener() {
                @Override
                public void onOptionClick(int id) {
                    // Choosing to continue also turns the traffic-tip setting off before
                    // restarting playback.
                    SettingsManager.getInstance().setTrafficTipEnabled(false);
                    BasePlayerRecyclerVewHolder curHolder = getCurHolder();
                    if (curHolder != null) {
                        curHolder.startPlay();
                    }
                }

                @Override
                public void onNegativeClick() {
                }
            });
            return false;
        }
        return true;
    }

    private void setYoungModeVisible(boolean visible) {
        if (visible) {
            if (youngModeView != null) {
                // The show statistic is sent only when the overlay goes from hidden to visible, so
                // repeated calls while it is shown are not counted again.
                if (youngModeView.getVisibility() != View.VISIBLE) {
                    youngModeView.setVisibility(View.VISIBLE);
                    StatisticsManager.track(new StatEvent(StatKeys.YOUNG_MODE_SHOW));
                }
                // The button action and texts are set again on every call, so a change in limit
                // type takes effect the next time the overlay is requested.
                KGUIButton jumpBtn = (KGUIButton) youngModeView.findViewById(R.id.young_mode_jump_btn);
                TextView tipsTv = (TextView) youngModeView.findViewById(R.id.young_mode_tips_tv);
                // Limit type 1 asks for the parental password; any other value shows the
                // late-night message with a button that posts PlayEvent(0).
                if (YoungModeManager.getLimitType() == 1) {
                    jumpBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().trackClick(v);
                            } catch (Throwable e) {
                                // 数据采集异常不影响后续逻辑
                            }
                            YoungModeManager.openParentalSettings(activity);
                        }
                    });

                    // The minutes shown come from config key YOUNG_MODE_TIME_LIMIT, with 40 as the
                    // default.
                    int playTime = ConfigManager.getInstance().getInt(AppApiKeys.YOUNG_MODE_TIME_LIMIT, 40);
                    jumpBtn.setText("输入密码");
                    tipsTv.setText(String.format(Locale.CHINA, "你已看%d分钟，需要输入密码继续", playTime));
                } else {
                    jumpBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().trackClick(v);
                            } catch (Throwable e) {
                                // 数据采集异常不影响后续逻辑
                            }
                            StatisticsManager.track(new StatEvent(StatKeys.YOUNG_MODE_LISTEN_CLICK));
                            EventBus.getDefault().post(new PlayEvent(0));
                        }
                    });
                    jumpBtn.setText("听一下歌再睡");
                    tipsTv.setText("时候不早了，明天再看短视频吧");
                }
            }
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
            // This runs even when youngModeView is null, so playback stops whenever the overlay is
            // requested.
            pause();
        } else {
            if (youngModeView != null) {
                youngModeView.setVisibility(View.GONE);
            }
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void pause() {
        // An ad in the centered holder is paused before the base pause runs.
        AdPlayerHolder holder = findCenteredHolder();
        if (holder != null) {
            holder.pauseAd();
        }
        super.pause();
        // The flag is static, so it is shared by every VideoPlayerHolder, and the delayed task
        // check in resume reads it.
        VideoPlayerHolder.playing = false;
        // Task progress is paused only when the task view exists and its task is active.
        if (ETaskManager.getInstance().taskView != null && ETaskManager.getInstance().taskView.isTaskActive) {
            ETaskManager.getInstance().taskView.pauseProgress();
        }
    }

    /**
     * 对当前已显示的视频条目调用 removePlayer
     */
    public void pauseVisibleHolders() {
        // Only the children currently laid out by the layout manager are visited, and holders that
        // are not VideoPlayerHolder are skipped.
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() != null) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                int childCount = lm.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = lm.getChildAt(i);
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    if (holder instanceof VideoPlayerHolder) {
                        ((VideoPlayerHolder) holder).removePlayer();
                    }
                }
            }
        }
    }

    /**
     * 对当前已显示的视频条目调用 attachPlayer
     */
    public void resumeVisibleHolders() {
        // This visits the same laid-out children as pauseVisibleHolders but calls attachPlayer on
        // them.
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() != null) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                int childCount = lm.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = lm.getChildAt(i);
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    if (holder instanceof VideoPlayerHolder) {
                        ((VideoPlayerHolder) holder).attachPlayer();
                    }
                }
            }
        }
    }

    @Override
    public void resume() {
        // While playback is blocked, resume only shows the overlay and skips the base resume, the
        // ad, the playing flag and the task progress.
        if (YoungModeManager.shouldBlockPlayback()) {
            setYoungModeVisible(true);
            return;
        }
        AdPlayerHolder holder = findCenteredHolder();
        if (holder != null) {
            holder.resumeAd();
        }
        super.resume();
        // The flag is set after super.resume, so the delayed check below sees true unless a pause
        // happens in between.
        VideoPlayerHolder.playing = true;
        if (ETaskManager.getInstance().taskView != null) {
            ETaskManager.getInstance().taskView.setProgress(ETaskManager.getInstance().getProgress());
            // Progress is restored from ETaskManager at once but restarted only after 500 ms, and
            // only if playback is still on and the task is active, so a pause within that delay
            // keeps it stopped.
            ETaskManager.getInstance().taskView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (VideoPlayerHolder.playing && ETaskManager.getInstance().taskView.isTaskActive) {
                        if (KGLog.DEBUG) {
                            KGLog.debug("yyt_log", "start video task Progress");
                        }
                        ETaskManager.getInstance().taskView.startProgress();
                    }
                }
            }, 500L);
        }
    }

    private static View findCenteredChild(RecyclerView.LayoutManager lm, OrientationHelper helper) {
        int childCount = lm.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        final int center;
        // With clipToPadding the center is the middle of the padded area; for example, start
        // padding 20 and total space 1000 give 520. Otherwise it is half of the end edge.
        if (lm.getClipToPadding()) {
            center = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        } else {
            center = helper.getEnd() / 2;
        }
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = lm.getChildAt(i);
            // The child's center uses its decorated bounds, so item decorations count toward its
            // size.
            int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            // Strict less-than keeps the earlier child on a tie; if two children are both 100 px
            // from the center, the first in layout order wins.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    public AdPlayerHolder findCenteredHolder() {
        // recyclerView is read without a null check, so bindRecyclerView must have run before this
        // is called.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return null;
        if (snapHelper == null) {
            // The helper is vertical, so centering is measured along the vertical axis.
            snapHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        View view = findCenteredChild(layoutManager, snapHelper);
        if (view != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
            if (viewHolder instanceof AdPlayerHolder) {
                return (AdPlayerHolder) viewHolder;
            }
        }
        return null;
    }

}
