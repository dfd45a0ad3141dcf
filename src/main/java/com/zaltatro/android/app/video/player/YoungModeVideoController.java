/*
 * Controls a vertically paged video list in young mode, gating playback on young-mode limits and
 * on network type. checkEnvironmentStatus and resume first ask YoungModeManager whether playback
 * must be blocked, and if so updateLockState shows the lock overlay, hides the content and pauses.
 * Otherwise Wi-Fi, or a connection that is not mobile, lets playback proceed, while a mobile
 * network or no network shows a dialog whose option restarts the current holder. pause and resume
 * also act on the holder nearest the list's vertical centre, set the static
 * VideoPlayerHolder.playing flag and stop or start the task view's progress. bindRecyclerView must
 * run before the other methods, because it supplies the activity and the RecyclerView, and
 * setLockViews supplies the overlay.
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

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.setting.ParentalPatternSettingActivity;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.common.R;
import com.zaltatro.common.base.OptionDialog;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.svplayer.listplayer.BasePlayerRecyclerVewHolder;
import com.zaltatro.svplayer.listplayer.controller.PagePlayerController;
import com.zaltatro.uilib.widget.button.imagebutton.KGUIButton;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class YoungModeVideoController extends PagePlayerController<VideoPlayerHolder> {
    private Activity activity;
    private View lockView;
    private View contentView;
    /**
     * Despite its name this is a vertical OrientationHelper. findCenterHolder creates it lazily
     * and caches it, tied to whichever layout manager is present on first use.
     */
    private OrientationHelper snapHelper;
    private RecyclerView recyclerView;

    @Override
    public void bindRecyclerView(RecyclerView recyclerView) {
        // The cast throws ClassCastException if the RecyclerView's context is not an Activity,
        // such as a wrapped context.
        this.activity = (Activity) recyclerView.getContext();
        this.recyclerView = recyclerView;
        super.bindRecyclerView(recyclerView);
    }

    public void setLockViews(View lockView, View contentView) {
        this.lockView = lockView;
        // The overlay consumes every touch, because handleTouch always returns true, so gestures
        // never reach the list underneath.
        this.lockView.setOnTouchListener(new View.OnTouchListener() {
            public boolean handleTouch(View v, MotionEvent event) {
                return true;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Recording is wrapped so that any Throwable it raises can never stop the real
                // handler from running.
                try {
                    DataCollector.getInstance().recordTouch(v, event);
                } catch (Throwable e) {
                }


                return handleTouch(v, event);
            }
        });

        lockView.findViewById(R.id.young_mode_to_close_tv).setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                // Reports the click first and then opens the parental settings screen from the
                // bound activity.
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20214));//点击"退出青少年模式"事件


                Intent intent = new Intent(activity, ParentalPatternSettingActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().recordClick(v);
                } catch (Throwable e) {
                }


                handleClick(v);
            }
        });

        this.contentView = contentView;
    }

    @Override
    public boolean checkEnvironmentStatus() {
        // The young-mode check comes before any network check, so a locked screen never shows a
        // network dialog.
        if (YoungModeManager.shouldBlockPlayback()) {
            updateLockState(true);

            pause();


            return false;
        } else {
            updateLockState(false);
        }


        // Wi-Fi returns true at once, with no dialog.
        if (DisplayUtil.isWifiConnected(activity)) {
            return true;
        }
        Pair labelPair = new Pair("继续播放", "继续播放");
        if (EnvironmentHelper.isNetworkConnected()) {
            if (DisplayUtils.isMobileNetwork(activity)) {
                // Choosing the option writes false to the mobile-warning setting and starts the
                // current holder if one exists. Dismissing does nothing, so playback stays stopped
                // because the method returns false.
                DisplayUtils.showMobileNetworkDialog(activity, labelPair, 3, new OptionDialog.OptionCallback() {
                    @Override
                    public void onOptionClick(int index) {
                        SettingsManager.getInstance().setSkipMobileWarning(false);
                        BasePlayerRecyclerVewHolder curHolder = getCurHolder();
                        if (curHolder != null) {
                            curHolder.startPlay();
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
            } else {
                // A network that is connected but not mobile plays without any prompt.
                return true;
            }
        } else {
            DisplayUtils.showNoNetworkDialog(this.activity, null, null, labelPair, new OptionDialog.OptionCallback() {
                @Override
                public void onOptionClick(int index) {
                    BasePlayerRecyclerVewHolder curHolder = getCurHolder();
                    if (curHolder != null) {
                        curHolder.startPlay();
                    }
                }

                @Override
                public void onNegativeClick() {

                }
            });
        }


        // Reached after either dialog is shown; playback then resumes only through the dialog's
        // option.
        return false;
    }


    /**
     * Passing true shows the overlay and rebuilds its button on every call, hides the content and
     * pauses. The exposure event is reported only when the overlay changes from not visible to
     * visible, so repeated checks do not report it again. Passing false hides the overlay and
     * shows the content.
     */
    private void updateLockState(boolean isYoungModeLock) {
        if (isYoungModeLock) {
            if (this.lockView != null) {
                if (this.lockView.getVisibility() != View.VISIBLE) {
                    this.lockView.setVisibility(View.VISIBLE);
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.YOUNG_MODE_LOCK_EXPOSE));//青少年模式-锁屏-曝光

                }

                // The casts assume the overlay layout contains these ids with these view types.
                final KGUIButton buttonView = (KGUIButton) this.lockView.findViewById(R.id.young_mode_jump_btn);
                final TextView messageView = (TextView) this.lockView.findViewById(R.id.young_mode_tips_tv);


                // Limit type 1 gets a password button that opens parental settings, and any other
                // type gets the bedtime message. The minutes shown come from config with a default
                // of 40, so an unset key formats 40 into the message.
                if (YoungModeManager.getLimitType() == 1) {
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        public void handleClick(View v) {
                            YoungModeManager.openParentalSettings(activity);
                        }

                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().recordClick(v);
                            } catch (Throwable e) {
                            }


                            handleClick(v);
                        }
                    });


                    int period = ConfigManager.getInstance().getInt(AppConfigKeys.YOUNG_MODE_WATCH_MINUTES, 40);
                    buttonView.setText("输入密码");
                    messageView.setText(String.format(Locale.CHINA, "你已看%d分钟，需要输入密码继续", new Object[]{Integer.valueOf(period)}));
                } else {
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        public void handleClick(View v) {
                            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.YOUNG_MODE_LISTEN_MUSIC_CLICK));//青少年模式-听一下歌再睡

                            // Posts UserLoginEvent(0) on the default EventBus; the click handler
                            // does nothing else apart from the statistics report.
                            EventBus.getDefault().post(new UserLoginEvent(0));
                        }

                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().recordClick(v);
                            } catch (Throwable e) {
                            }


                            handleClick(v);
                        }
                    });
                    buttonView.setText("听一下歌再睡");
                    messageView.setText("时候不早了，明天再看短视频吧");
                }
            }


            // The content is hidden and playback paused even when no overlay was set.
            if (this.contentView != null)
                this.contentView.setVisibility(View.GONE);
            pause();
        } else {
            if (this.lockView != null)
                this.lockView.setVisibility(View.GONE);
            if (this.contentView != null)
                this.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void pause() {
        // The centre holder is paused before the base pause runs.
        VideoItemHolder holder = findCenterHolder();
        if (holder != null) {
            holder.pausePlayback();
        }

        super.pause();
        // This static flag is shared by every holder and is read again by the delayed task in
        // resume.
        VideoPlayerHolder.playing = false;
        // Task progress is stopped only while a task is active.
        if (ETaskManager.getInstance().taskView != null && ETaskManager.getInstance().taskView.isTaskActive) {
            ETaskManager.getInstance().taskView.stopProgress();
        }
    }

    /**
     * 停止所有页面item的播放
     */
    public void pauseAllHolders() {
        // Returns early if the controller is unbound or has no layout manager; only the attached
        // children are visited, not every adapter item.
        if (this.recyclerView == null || this.recyclerView.getLayoutManager() == null) {
            return;
        }

        RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();

        int count = lm.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = lm.getChildAt(i);
            RecyclerView.ViewHolder videoPlayerHolder = recyclerView.getChildViewHolder(view);
            // Children whose holder is not a VideoPlayerHolder are skipped.
            if (videoPlayerHolder instanceof VideoPlayerHolder) {
                ((VideoPlayerHolder) videoPlayerHolder).pause();
            }

        }


    }

    /**
     * 恢复所有页面holder的播放
     */
    public void resumeAllHolders() {
        if (this.recyclerView == null || this.recyclerView.getLayoutManager() == null) {
            return;
        }

        RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();

        int count = lm.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = lm.getChildAt(i);
            RecyclerView.ViewHolder videoPlayerHolder = recyclerView.getChildViewHolder(view);
            if (videoPlayerHolder instanceof VideoPlayerHolder) {
                ((VideoPlayerHolder) videoPlayerHolder).startPlay();
            }
        }
    }

    @Override
    public void resume() {
        // A blocked resume returns before super.resume and before the flag is set, so the list
        // stays paused under the overlay.
        if (YoungModeManager.shouldBlockPlayback()) {
            updateLockState(true);

            return;
        }


        VideoItemHolder holder = findCenterHolder();
        if (holder != null) {
            holder.resumePlayback();
        }

        super.resume();
        VideoPlayerHolder.playing = true;
        // The progress is restored at once to the saved ratio, but it only starts after 500 ms and
        // after checking the playing flag again, so a pause within that window stops it from
        // starting.
        if (ETaskManager.getInstance().taskView != null) {
            ETaskManager.getInstance().taskView.setProgress(ETaskManager.getInstance().getProgressRatio());
            ETaskManager.getInstance().taskView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (VideoPlayerHolder.playing && ETaskManager.getInstance().taskView.isTaskActive) {
                        if (KGLog.isDebug) {
                            KGLog.debug("yyt_log", "start video task Progress");
                        }
                        ETaskManager.getInstance().taskView.startProgress();
                    }
                }
            }, 500);
        }
    }

    /**
     * 找到距离列表中心最近的子View
     */
    private static View findCenterChild(RecyclerView.LayoutManager orientationHelper, OrientationHelper snapHelper) {
        int childCount = orientationHelper.getChildCount();
        View centerView = null;
        if (childCount != 0) {
            int center;
            // With clipToPadding the centre is the start padding plus half the usable space; for
            // example, padding 100 and space 1000 give 600. Otherwise it is half the end; for
            // example, end 1200 gives 600.
            center = orientationHelper.getClipToPadding() ? snapHelper.getStartAfterPadding() + (snapHelper.getTotalSpace()) / 2 : snapHelper.getEnd() / 2;
            // Because the comparison is strict, two children at equal distance resolve to the one
            // with the lower child index.
            int absDistance = Integer.MAX_VALUE;
            for (int i = 0; i < childCount; i++) {
                View child = orientationHelper.getChildAt(i);
                // A child starting at 500 with a decorated height of 800 has its centre at 900,
                // which against a centre of 600 gives a distance of 300.
                int childCenter = snapHelper.getDecoratedStart(child) + snapHelper.getDecoratedMeasurement(child) / 2;
                int distance = Math.abs(childCenter - center);
                if (distance < absDistance) {
                    absDistance = distance;
                    centerView = child;
                }
            }
        }
        return centerView;
    }


    /**
     * Dereferences recyclerView without a check, so bindRecyclerView must be called first. Returns
     * null when there is no layout manager, when there are no children, or when the nearest
     * child's holder is not a VideoItemHolder.
     */
    public VideoItemHolder findCenterHolder() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null) {
            if (snapHelper == null) {
                snapHelper = OrientationHelper.createVerticalHelper(lm);
            }


            View view = findCenterChild(lm, snapHelper);
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
                if (holder instanceof VideoItemHolder) {
                    return (VideoItemHolder) holder;
                }
            }
        }

        return null;
    }

}
