/*
 * Connects the app to the task-centre SDK through one lazily created instance. initTaskSdk passes
 * app identity, and the user's id and token when logged in, to the SDK. Its listener then reacts
 * to the profile, user and submit results: it updates coins per progress cycle and the cached task
 * state list, and it either posts reward and state events over EventBus or holds the special
 * task's reward as pending. Share events coming back over EventBus trigger submits of the share
 * tasks. The class also asks for calendar permission and writes a week of sign-in reminders,
 * drives the floating progress view, and shows the task-complete dialog.
 */
package com.zaltatro.android.child.task;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.helper.CalendarReminder;
import com.zaltatro.android.child.state.TaskCoinsUpdateEvent;
import com.zaltatro.android.child.state.TaskRewardEvent;
import com.zaltatro.android.child.state.TaskShareEvent;
import com.zaltatro.android.child.state.TaskStateEvent;
import com.zaltatro.android.child.task.entity.TaskRewardEntity;
import com.zaltatro.android.child.task.entity.TaskSubmitResponse;
import com.zaltatro.android.child.task.view.ETaskGlobalView;
import com.zaltatro.android.child.wxapi.WXAudioHelper;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.kuqun.util.ToastUtil;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.apm.reporter.ApmReporter2;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.Setting;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationRenderPlayer;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.task.sdk.ControlListener;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskAppInfo;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskInfo;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;
import com.zaltatro.task.sdk.entity.TaskUserInfo;
import com.zaltatro.task.sdk.entity.TaskUserInfoResult;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 早教任务系统管理类
 */

public class ETaskManager {
    /**
     * Title given to every sign-in reminder event, and also the key by which enableSignInReminder
     * deletes earlier events, so adding and deleting must use the same text.
     */
    public static String signInReminderText = "【童谣乐园】签到！育儿金红包领到你手软！";

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile ETaskManager instance;
    /**
     * 音乐任务，平均到每个进度周期，得的金币数
     */
    private static int musicCoins = 1;
    /**
     * 视频任务，平均到每个进度周期，得的金币数
     */
    private static int videoCoins = 2;
    /**
     * 浮标位置
     */
    private static int[] taskPositions;

    private boolean isSharing = false;
    private WXAudioHelper shareHelper = null;

    public static int getMusicCoins() {
        return musicCoins;
    }

    public static void setMusicCoins(int musicCoins) {
        ETaskManager.musicCoins = musicCoins;
    }

    public static int getVideoCoins() {
        return videoCoins;
    }

    public static void setVideoCoins(int videoCoins) {
        ETaskManager.videoCoins = videoCoins;
    }

    public int status = 1;
    /**
     * The float currently on screen; every float method below checks it for null and does nothing
     * while it is unset.
     */
    public ETaskGlobalView taskView;
    public Map<Integer, ETaskGlobalView> taskViewMap = new HashMap<>();

    /**
     * 待展示的奖励
     */
    private PendingTaskReward pendingReward;

    public PendingTaskReward getPendingReward() {
        return pendingReward;
    }

    public void setPendingReward(PendingTaskReward pendingReward) {
        this.pendingReward = pendingReward;
    }

    /** The share task waiting for its share's result, null when none waits. */
    private PendingTask pendingTask;

    public PendingTask getPendingTask() {
        return pendingTask;
    }

    public void setPendingTask(PendingTask pendingTask) {
        this.pendingTask = pendingTask;
    }

    /**
     * Registering with EventBus here is what lets onEventMainThread receive TaskShareEvent for as
     * long as the singleton lives.
     */
    private ETaskManager() {
        if (KGLog.isDebug)
            KGLog.d("ETaskMain", "ETask-初始化");
        //注册eventbus
        EventBus.getDefault().register(this);

        // Default float place, kept until setViewPosition replaces it: [1] is the screen width
        // less 85dp, e.g. 1080 - 255 = 825 px at density 3; [2] is the screen height less 75dp and
        // less two dimension sizes.
        taskPositions = new int[3];
        taskPositions[0] = 1;
        //横向位置
        taskPositions[1] = DisplayUtils.getScreenWidth(KGApplication.getContext()) - DisplayUtils.dipToPx(85.0F);
        taskPositions[2] = DisplayUtils.getScreenHeight(KGApplication.getContext()) - DisplayUtils.dipToPx(75.0F)
                - DisplayUtils.getDimensionPixelSize(KGCommonApplication.getContext(), R.dimen.c9)
                - DisplayUtils.getDimensionPixelSize(KGCommonApplication.getContext(), R.dimen.i0);
        KGLog.d("dev_log", "etask bottom:" + taskPositions[2]);
    }

    /**
     * The activity is captured by the listener below, so the login tips dialog opens on it
     * whenever a later profile result asks for login.
     */
    public void initTaskSdk(final MediaActivity activity) {
        TaskAppInfo taskAppInfo = new TaskAppInfo();
        taskAppInfo.setService("children");
        taskAppInfo.setAppId(DisplayUtil.getAppId());
        taskAppInfo.setClientVer(String.valueOf(DisplayUtils.getVersionCode(KGCommonApplication.getContext())));
        taskAppInfo.setChannelId(DisplayUtils.getChannelId(KGCommonApplication.getContext()));
        taskAppInfo.setAppKey(DisplayUtils.getAppKey());
        taskAppInfo.setClientTime(String.valueOf(DisplayUtils.getClientTime()));
        taskAppInfo.setDfid(SettingsManager.getInstance().getDfid());
        taskAppInfo.setMid(DisplayUtils.getMid(KGCommonApplication.getContext()));
        taskAppInfo.setUuid(SettingsManager.getInstance().getUuid());
        taskAppInfo.setPlat(DisplayUtils.getPlatform(KGCommonApplication.getContext()));
        if (KGLog.isDebug)
            KGLog.d("dev_task", "taskAppInfo:" + new Gson().toJson(taskAppInfo));
        // Stays null for a guest, so the SDK starts without user credentials.
        TaskUserInfo taskUserInfo = null;
        if (EnvironmentHelper.isLogin()) {
            taskUserInfo = new TaskUserInfo();
            taskUserInfo.setUserId(EnvironmentHelper.getUserId());
            taskUserInfo.setToken(EnvironmentHelper.getToken());
        }
        // Opens the APM record with the id "40179"; onProfileResult closes it through
        // reportTaskResult with the same id.
        ApmReporter2.getInstance().start("40179");
        TaskController.getInstance().initialize(KGCommonApplication.getAttachApplication(), taskAppInfo, taskUserInfo, NetworkClient.getInstance().getClass().getName(), new ControlListener() {
            @Override
            public void onProfileResult(TaskBaseEntity entity) {
                if (entity != null) {
                    // 任务中心开关
                    if (entity.status != 0) {
                        // The task centre counts as open only when the global config exists and
                        // its open flag is 1. The flag is set only on a nonzero status, so a
                        // failed profile keeps the previous value.
                        KGChildUtil.mTaskOpen = (TaskGlobalVarManager.getInstance().getTaskGlobal() != null) && (TaskGlobalVarManager.getInstance().getTaskGlobal().open == 1) ? true : false;
                        if (KGLog.isDebug)
                            KGLog.d("dev_task", "mTaskOpen:" + KGChildUtil.mTaskOpen);
                    }
                    if (!NumberFormatUtils.isEmpty(entity.error)) {
                        if (entity.error.contains("请先登录")) {
                            KGSystemUtil.showLoginTipsDialog(activity);
                        }
                    }
                    ETaskManager.getInstance().reportTaskResult("40179", entity);
                }
            }

            @Override
            public void onUserResult(TaskBaseEntity entity) {
                if (entity != null) {
                    if (entity.status != 0) {
                        if (entity instanceof TaskUserInfoResult) {
                            KGChildUtil.mTaskBalanceCoins = ((TaskUserInfoResult) entity).balance_coins;
                            EventBus.getDefault().post(new TaskCoinsUpdateEvent());
                        }
                        if (KGChildUtil.canShowTaskContent() && KGChildUtil.canSubmitTask()) {
                            TaskController.getInstance().taskSubmit(new TaskSubmitParams().setTaskId(2), null);
                            if (ETaskManager.getInstance().taskView != null) {
                                // Posting to the view's queue makes startProgress run on the main
                                // thread, after this callback returns.
                                ETaskManager.getInstance().taskView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ETaskManager.getInstance().taskView.startProgress();
                                    }
                                });
                            }

                        }
                    }
                }
            }

            @Override
            public void onClickTaskBtn(int i) {

            }

            @Override
            public void onTaskSubmitSuccess(TaskSubmitResult ts) {
                // A paid task changes the balance: the user's result is read again and taken as at sign-in.
                TaskController.getInstance().getTaskUserInfo(new TaskController.TaskListener() {
                    @Override
                    public void onResult(TaskBaseEntity result) {
                        onUserResult(result);
                    }
                });
                // The balance refresh above runs even when task content is hidden; the coins,
                // state and events below run only when it is shown.
                if (!KGChildUtil.canShowTaskContent()) return;
                if (ts != null) {
                    if (ts.status != 0) {
                        int coins = 0;
                        //设置任务状态
                        if (ts.taskId == 8 || ts.taskId == 7) {

                            if (ts.taskId == 8) {
                                // Coins per progress cycle = time_coins / (interval / (total
                                // progress / 1000)). Example: an interval of 60 and a total
                                // progress of 30000 give 60 / 30 = 2 cycles, so time_coins 10
                                // gives 5. All of this is integer division, so remainders are
                                // dropped.
                                int musicCoins = ts.time_coins / (TaskGlobalVarManager.getInstance().getMusicTaskInterval() / (ETaskGlobalView.normalTotalProgress / 1000));
                                if (KGLog.isDebug) {
                                    KGLog.log("dev_coins" + ts.time_coins + "    interval:" + TaskGlobalVarManager.getInstance().getMusicTaskInterval() + " coins" + musicCoins);
                                }
                                ETaskManager.setMusicCoins(musicCoins);
                            } else {
                                // Same rule as the music task, but using the video interval and
                                // the VIP total progress, for task 7.
                                int videoCoins = ts.time_coins / (TaskGlobalVarManager.getInstance().getVideoTaskInterval() / (ETaskGlobalView.vipTotalProgress / 1000));
                                if (KGLog.isDebug) {
                                    KGLog.log("dev_coins video" + ts.time_coins + "   interval:" + TaskGlobalVarManager.getInstance().getVideoTaskInterval() + " coins" + videoCoins);
                                }
                                ETaskManager.setVideoCoins(videoCoins);
                            }

                            //播放时长上限
                            if (ts.done_timelength >= ts.max_time_length) {
                                TaskInfo taskInfo = TaskController.getInstance().getTaskInfoById(ts.taskId);
                                if (taskInfo != null) {
                                    //发送奖励事件
                                    EventBus.getDefault().post(new TaskRewardEvent(ts.taskId, (int) (taskInfo.award_cycle * taskInfo.max_time_length)));
                                }
                            }


                        } else {
                            //累加完成次数
                            if (ts.taskId == 1 || ts.taskId == 5) {
                                // Tasks 1 and 5 bump the local counters. Other tasks copy the
                                // counts and limits returned by the server.
                                ETaskManager.getInstance().incrementTaskCount(ts.taskId);
                            } else {
                                ETaskManager.getInstance().updateTaskState(ts.taskId, ts.max_done_count, ts.done_count, ts.max_time_length, ts.done_timelength);
                            }
                            coins = ts.coins;
                            // Task 1014's reward is stored as pending instead of being posted, so
                            // it can be shown later.
                            if (ETaskManager.isSpecialTask(ts.taskId)) {
                                ETaskManager.getInstance().setPendingReward(new PendingTaskReward(ts.taskId, coins, null));
                            } else {
                                EventBus.getDefault().post(new TaskRewardEvent(ts.taskId, coins));
                            }
                        }

                        //修改list状态
                        EventBus.getDefault().post(new TaskStateEvent(1, ts.taskId));
                    }
                }
            }

        });
    }

    /**
     * The first call runs the constructor, which reads the screen size through the application
     * context and registers with EventBus.
     */
    public static ETaskManager getInstance() {
        if (instance == null) {
            synchronized (ETaskManager.class) {
                if (instance == null) {
                    instance = new ETaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上报打点数据
     *
     * @param aId    上报的实体id
     * @param entity 实体对象
     */
    public void reportTaskResult(String aId, TaskBaseEntity entity) {
        if (entity != null) {
            ApmReporter2.getInstance().addParam(aId, "datetime", String.valueOf(System.currentTimeMillis()));
            ApmReporter2.getInstance().addParam(aId, "os", String.valueOf(DisplayUtil.getAppId()));
            ApmReporter2.getInstance().addParam(aId, "ver", String.valueOf(DisplayUtil.getVersionName(KGCommonApplication.getContext())));
            if (entity.status == 1) {
                //成功
                ApmReporter2.getInstance().addParam(aId, "state", "1");
            } else {
                ApmReporter2.getInstance().addParam(aId, "state", "0");
                String te = "E5";
                int errorPosition = entity.errorPosition;
                switch (errorPosition) {
                    case 7:
                        te = "E2";
                        break;
                    case 8:
                        te = "E3";
                        break;
                    case 9:
                        te = "E1";
                        break;
                }
                ApmReporter2.getInstance().addParam(aId, "te", te);
                ApmReporter2.getInstance().addParam(aId, "fs", String.valueOf(entity.errcode) + entity.error);
                ApmReporter2.getInstance().addParam(aId, "position", String.valueOf(entity.errorPosition));
            }
        }
        ApmReporter2.getInstance().end(aId);
    }

    /**
     * 【日历】判断能否添加提醒(需要适配运行时权限)
     */
    public void checkCalendarPermission(DelegateFragment fragment) {
        // A request is made only while no permission time is stored (zero or less); any stored
        // time skips it.
        if (AppSettings.getInstance().getCalendarPermissionTime() <= 0L) {
            //未记录时间时请求权限
            requestCalendarPermission(fragment);
        }
    }

    /**
     * 【日历】适配运行时权限,添加提醒
     */
    public void requestCalendarPermission(final DelegateFragment fragment) {
        // Both calendar permissions are asked for together. The rationale dialog is keyed on the
        // read permission.
        KGPermission.with(fragment).runtime().permission(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .rationale(KGCommonRational.newInstance(fragment.getActivity(), Manifest.permission.READ_CALENDAR, "00798edf-5dcd-11ee-9155-7486e229676f"))
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object data) {
                        // The granted list is not inspected; any grant callback goes straight to
                        // adding the reminders.
                        handleGranted((List<String>) data);
                    }

                    public void handleGranted(List<String> permissions) {
                        //权限申请通过
                        enableSignInReminder(fragment);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(Object data) {
                handleDenied((List<String>) data);
            }

            public void handleDenied(List<String> permissions) {
                // flag is true only when the system would still show a rationale for both
                // permissions. After a denial, false means "don't ask again" was ticked for at
                // least one of them.
                boolean flag = fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR) &&
                        fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR);
                if (KGLog.isDebug)
                    KGLog.d("dev_permission", " flag勾选不再提示：" + !flag);
                //已勾选不再提示时引导去设置中开启
                if (!flag && AppSettings.getInstance().isCalendarPermissionDenied()) {
                    new ChildCommonDialog(fragment.getContext()).setTitleText("权限申请").setMessageText("该功能需日历权限，请在设置中开启")
                            .setNegativeButton("取消", null).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KGPermission.with(fragment).runtime().setting()
                                    .onComeback(new Setting.Action() {
                                        @Override
                                        public void onAction() {
                                            // On return from settings only the write permission is
                                            // checked. A RuntimeException from the check is
                                            // printed and ends the callback without adding
                                            // reminders.
                                            RuntimeException AsExc = null;
                                            int CalendarWritePermission = 0;
                                            try {
                                                CalendarWritePermission = ActivityCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_CALENDAR);
                                            } catch (RuntimeException AsExc2) {
                                                AsExc = AsExc2;
                                                AsExc.printStackTrace();
                                                return;
                                            }
                                            if (CalendarWritePermission == PackageManager.PERMISSION_GRANTED) {
                                                //权限申请通过
                                                enableSignInReminder(fragment);
                                            }
                                        }
                                    }).start();
                        }
                    }).show();
                } else {
                    //记录是否勾选了不再提示
                    AppSettings.getInstance().setCalendarPermissionDenied(!flag);
                }
            }
        }).start();
    }

    /**
     * 真实添加日历提醒
     *
     * @param fragment
     */
    private void enableSignInReminder(DelegateFragment fragment) {
        //今天开始提醒
        CalendarReminder.deleteEventsByTitle(fragment.getContext(), signInReminderText);
        // Reminders start at the beginning of today. Events with the same title were removed just
        // before, so the new set is not added on top of the old one.
        long beginTime = DateUtils2.getTodayStart();
        // Success is judged only by today's event; the results for the six later days are ignored.
        // On success the task-1 state event asks the list to redraw.
        boolean flag = CalendarReminder.addEvent(fragment.getContext(), signInReminderText, null, beginTime);
        if (flag) {
            ToastUtil.show("您已开启签到提醒");
            //之后六天的提醒
            for (int i = 1; i < 7; i++) {
                // Offset is i days in milliseconds, e.g. i = 6 adds 518,400,000; this int product
                // stays in range for i up to 24.
                CalendarReminder.addEvent(fragment.getContext(), signInReminderText, null, (beginTime + i * 60 * 60 * 24 * 1000));
            }
            //日历提醒时间
            AppSettings.getInstance().setCheckInCalendarAlarmTime(System.currentTimeMillis());
            //刷新任务状态
            EventBus.getDefault().post(new TaskStateEvent(1, 1));
        } else {
            ToastUtil.show("开启失败，容易忘记签到噢");
        }
    }

    /**
     * 【标记栏】显示/隐藏浮标
     */
    public void setViewVisible(boolean isVisible) {
        if (taskView != null) {
            // GONE, rather than INVISIBLE, so a hidden float takes no layout space.
            int v = isVisible ? View.VISIBLE : View.GONE;
            taskView.setVisibility(v);
        }
    }

    /**
     * 【标记栏】刷新浮标进度
     */
    public void refreshProgress() {
        if (taskView != null) {
            taskView.setProgress(getProgress());
        }
    }

    /**
     * 【标记栏】暂停浮标进度
     */
    public void resetTaskView() {
        if (taskView != null) {
            taskView.pauseProgress();
        }
    }

    /**
     * 【标记栏】当前任务显示红包动画
     */
    public void playRenderAnimation() {
        if (taskView != null) {
            // The render player is preferred. Without one, the red-packet animation is started
            // with Integer.MAX_VALUE as its argument.
            AnimationRenderPlayer player = taskView.getAnimationRenderPlayer();
            if (player != null) {
                player.play();
            } else {
                taskView.startRedPackAnimation(Integer.MAX_VALUE);
            }
        }
    }


    /**
     * 【标记栏】暂停浮标动画
     */
    public void releaseView() {
        if (taskView != null) {
            taskView.pauseAnimation();
        }
    }


    /**
     * 任务本地进度
     */
    private static float progress;
    /**
     * 任务本地Ratio
     */
    private static float progressRatio;
    /**
     * 未登录状态下是否已做完任务
     */
    private static boolean noLoginAndDone;

    public float getProgress() {
        return progress;
    }

    /**
     * The value is held in a static field, so it outlives any one float view; refreshProgress
     * pushes it onto a newly set taskView.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if (taskView != null) {
            taskView.setProgress(progress);
        }
    }

    public float getProgressRatio() {
        return progressRatio;
    }

    public void setProgressRatio(float progressRatio) {
        this.progressRatio = progressRatio;
    }


    public boolean isNoLoginAndDone() {
        return noLoginAndDone;
    }

    /**
     * 未登录状态，是否任务全部完成
     *
     * @param noLoginAndDone
     */
    public void setNoLoginAndDone(boolean noLoginAndDone) {
        // The flag is also static, and is mirrored onto the float when one exists.
        this.noLoginAndDone = noLoginAndDone;
        if (taskView != null) {
            taskView.setIsNoLoginAndDone(noLoginAndDone);
        }
    }

    /** The float's place: [0] 1 when it sits at the right edge, [1] its left margin, [2] its top margin. */
    public int[] getViewPosition() {
        // Returns the stored array itself, so a caller that writes into it moves the float's
        // stored place.
        return taskPositions;
    }

    /** A float was dragged: every page's float takes the same place. */
    public void setViewPosition(int[] position) {
        // Stores the caller's array as given; it is expected to follow the three-slot layout read
        // by getViewPosition.
        taskPositions = position;
    }

    /** The user logged in: the float leaves its "log in for coins" state and counts again. */
    public void onLogin() {
        // The flag is cleared first, so the float has left its no-login-done state before
        // restoreLoginState and setLoggedIn run.
        setNoLoginAndDone(false);
        if (taskView != null) {
            taskView.restoreLoginState();
            taskView.setLoggedIn(true);
        }
    }

    /**
     * 【标记栏】恢复登录状态显示
     */
    public void dismissView() {
        if (taskView != null) {
            taskView.restoreLoginState();
        }
    }

    /**
     * 累加任务状态
     */
    public void incrementTaskCount(int taskId) {
        // With no cached list, the SDK is asked to fetch one and this increment is lost. Task 1
        // also bumps accumulation_cnt. A max_done_count of -1 means the state follows time
        // instead, e.g. max 3 and done 2→3 gives state 1.
        List<TaskStateListResult.TaskStateEntity> list = TaskGlobalVarManager.getInstance().getTaskStateList();
        if (list == null) {
            TaskController.getInstance().getTaskStateList(null);
        } else {
            for (TaskStateListResult.TaskStateEntity entity : list) {
                if (entity.taskid == taskId) {
                    //完成数累加
                    entity.done_count++;
                    if (taskId == 1) {
                        //累计次数累加
                        entity.accumulation_cnt++;
                    }
                    //处理状态
                    if (entity.max_done_count != -1) {
                        if (entity.done_count >= entity.max_done_count) {
                            entity.state = 1;
                        }
                    } else {
                        if (entity.done_timelength >= entity.max_timelength) {
                            entity.state = 1;
                        }
                    }

                }
            }
        }
    }

    /**
     * 根据上传结果更新任务状态
     *
     * @param taskId
     * @param max_done_count
     * @param done_count
     * @param max_time_length
     * @param done_timelength
     */
    public void updateTaskState(int taskId, int max_done_count, int done_count, int max_time_length, int done_timelength) {
        // Overwrites the cached counts with the server's values; with no cached list it returns
        // without fetching. State is 1 when a nonzero count limit is reached or a positive time
        // limit is reached, e.g. max 5 and done 5 → 1, or max 0 and time 300 of 600 → 0.
        List<TaskStateListResult.TaskStateEntity> list = TaskGlobalVarManager.getInstance().getTaskStateList();
        if (list == null) return;
        for (TaskStateListResult.TaskStateEntity entity : list) {
            if (entity.taskid == taskId) {
                entity.max_done_count = max_done_count;
                entity.max_timelength = max_time_length;
                entity.done_count = done_count;
                entity.done_timelength = done_timelength;
                entity.state = (entity.max_done_count != 0 && entity.done_count >= entity.max_done_count)
                        || (entity.max_timelength > 0 && entity.done_timelength >= entity.max_timelength) ? 1 : 0;
            }
        }
    }


    public void onEventMainThread(TaskShareEvent event) {
        // A song share (type 1) submits tasks 3 and 6, and a video share (type 2) submits tasks 4
        // and 11. Other types are ignored, and each submit passes the gate in submitTask on its
        // own.
        if (event.type == 1) {
            if (KGLog.isDebug)
                KGLog.d("ETaskMain", "接收到用户分享歌曲成功，去检测是否需要上报");
            submitTask(3, 0, null);
            submitTask(6, 0, null);
        } else if (event.type == 2) {
            if (KGLog.isDebug)
                KGLog.d("ETaskMain", "接收到用户分享视频成功，去检测是否需要上报");
            submitTask(4, 0, null);
            submitTask(11, 0, null);
        }
    }

    public void submitTask(int taskId, int timelength, TaskController.TaskListener taskListener) {
        // If either gate fails, nothing is sent and the listener is never called.
        if (!KGChildUtil.canShowTaskContent() || !KGChildUtil.canSubmitTask()) return;
        TaskSubmitParams submitParams = new TaskSubmitParams();
        submitParams.setTaskId(taskId);
        submitParams.setTimeLength(timelength);
        TaskController.getInstance().taskSubmit(submitParams, taskListener);
    }

    public void submitTaskOnce(int taskId) {
        if (!KGChildUtil.canShowTaskContent() || !KGChildUtil.canSubmitTask()) return;
        // Skipped when the SDK already counts the task as done. A null or zero-status result shows
        // a failure toast with the error text.
        if (TaskController.getInstance().isTaskDoneService(taskId)) return;
        TaskSubmitParams submitParams = new TaskSubmitParams();
        submitParams.setTaskId(taskId);
        TaskController.getInstance().taskSubmit(submitParams, new TaskController.TaskListener() {
            @Override
            public void onResult(TaskBaseEntity taskBaseEntity) {
                if (taskBaseEntity == null || taskBaseEntity.status == 0) {
                    String error = taskBaseEntity == null ? "提交失败" : taskBaseEntity.error;
                    ToastUtils.showToast(KGCommonApplication.getContext(), "提交失败" + error);
                }
            }
        });
    }

    /**
     * 上报任务结果
     *
     * @param entity     提交的任务体
     * @param showToast  失败时是否提示
     */
    public void submitTaskEntity(final TaskRewardEntity entity, final boolean showToast) {
        // The request runs on the io scheduler and its result is handled on the main thread. A
        // success updates the cached state, then posts the state and reward events; a failure or a
        // zero status only shows a toast, and only when showToast is set.
        if (entity == null) return;
        if (TaskController.getInstance().isTaskDoneService(entity.taskId)) return;

        String taskName = "";
        TaskInfo taskInfo = TaskController.getInstance().getTaskInfoById(entity.taskId);
        if (taskInfo != null) {
            // The task name is wrapped in 「」 for the toast, or left empty when the task is
            // unknown.
            taskName = "「" + taskInfo.name + "」";
        }
        final String finalTaskName = taskName;
        ChildApi.submitTask(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        TaskSubmitResponse response = (TaskSubmitResponse) o;
                        if (response == null || response.getStatus() == 0) {
                            if (showToast) {
                                ToastUtils.showToast(KGCommonApplication.getContext(), finalTaskName + "任务提交失败");
                            }
                        } else {
                            //更新任务状态
                            ETaskManager.this.updateTaskState(entity.taskId, response.getData().getState().getMax_done_count(),
                                    response.getData().getState().getDone_count(),
                                    response.getData().getState().getMax_time_length(),
                                    response.getData().getState().getDone_timelength());
                            EventBus.getDefault().post(new TaskStateEvent(1, entity.taskId));
                            EventBus.getDefault().post(new TaskRewardEvent(entity.taskId, response.getData().getAwards().getCoins()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (showToast) {
                            ToastUtils.showToast(KGCommonApplication.getContext(), finalTaskName + "任务提交失败");
                        }
                    }
                });
    }


    public static boolean isTaskIdValid(int taskId) {
        // Ids 0, 1010 and 31 are the only ones rejected.
        return taskId != 0 && taskId != 1010 && taskId != 31;
    }


    /**
     * Returns an empty string when there is no global config. Otherwise it joins the host (or a
     * built-in default when the config's host is empty) with uid, code and serviceName, e.g.
     * "H?uid=42&code=ab&serviceName=children". code is empty when there is no user info.
     */
    public String getShareLink() {
        StringBuilder sb = new StringBuilder();
        if (TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
            String temp = TaskGlobalVarManager.getInstance().getTaskGlobal().invite_url_outside;
            String shareHost = TextUtils.isEmpty(temp) ? "https://invite.example/c3a98800-bf5e-11ea-bc08-0f185814c467/sharepage.html" : temp;
            sb.append(shareHost).append("?uid=").append(EnvironmentHelper.getUserId());
            sb.append("&code=").append(TaskGlobalVarManager.getInstance().getTaskUserInfoResult() == null ? "" : TaskGlobalVarManager.getInstance().getTaskUserInfoResult().m_code);
            sb.append("&serviceName=").append("children");
        }
        if (KGLog.isDebug)
            KGLog.d("dev_task", "shareLink:" + sb.toString());
        return sb.toString();
    }

    /**
     * Holds the most recently shown dialog; each call replaces it.
     */
    private TaskRewardDialog rewardDialog;

    /**
     * 【完成任务弹窗】
     *
     * @param activity    界面
     * @param taskId      任务id
     * @param coins       奖励金币数，为0时使用任务默认值
     * @param onCancelListener 关闭监听器
     */
    public void showTaskCompleteDialog(AbsFrameworkActivity activity, int taskId, int coins, DialogInterface.OnCancelListener onCancelListener) {
        // Nothing is shown while task content is hidden, for an unknown task id, or when the
        // activity is finishing.
        if (!KGChildUtil.canShowTaskContent()) return;

        TaskInfo taskInfo = TaskController.getInstance().getTaskInfoById(taskId);
        if (taskInfo == null || activity.isFinishing()) {
            return;
        }

        rewardDialog = new TaskRewardDialog(activity);
        rewardDialog.setOnCancelListener(onCancelListener);
        // The message is "+" followed by the coins, or by the task's award_coins when coins is 0,
        // e.g. 0 with an award of 50 gives "+50". The exposure stat is reported after the dialog
        // is shown.
        rewardDialog.setTitle("完成「" + taskInfo.name + "」任务")
                .setButtonText("我知道了")
                .setMessage("+" + (coins == 0 ? taskInfo.award_coins : coins))
                .show(101.0F);

        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20052));
    }

    public static boolean isSpecialTask(int taskId) {
        // Only task 1014 is special; its submit reward goes to pendingReward rather than straight
        // into an event.
        return taskId == 1014;
    }

    public void attachView(ViewGroup rootView) {
    }


    public void detachView(ViewGroup rootView) {
    }

    /** Reports a task done (its time length) to the task centre; the listener hears the result. */
    /** A web page's report that the task is done (no time length, no listener). */
    public void reportTask(int taskId) {
        // Shorthand with a time length of 0 and no listener.
        reportTask(taskId, 0, null);
    }

    public void reportTask(int taskId, int timelength, TaskController.TaskListener taskListener) {
        // Goes through submitTask, so it is subject to the same show and submit gates.
        submitTask(taskId, timelength, taskListener);
    }

    /** Finishes the pending task that the activity was waiting on (its progress; extra: the share result). */
    public void finishTask(android.app.Activity activity, int taskId, int progress, Object extra) {
        // The progress is sent as the submit's time length.
        submitTask(taskId, progress, null);
    }

    /** As checkCalendarPermission, for the page in front when it is one of the app's pages. */
    public void checkCalendarPermission(com.zaltatro.common.base.AbsFrameworkFragment fragment) {
        // Pages that are not a DelegateFragment are ignored.
        if (fragment instanceof DelegateFragment) {
            checkCalendarPermission((DelegateFragment) fragment);
        }
    }
}
