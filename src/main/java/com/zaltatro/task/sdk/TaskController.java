/*
 * Android task SDK controller, kept as one shared instance, that keeps its working state in
 * TaskGlobalVarManager and delivers results through listeners. initialize validates and stores the
 * app settings, then queries the task profile on TaskThreadPool. A successful profile query with
 * no cached user result leads to registerUser, which runs a fixed chain on the UI thread: user
 * info, then the task state list, then task 2 and the invite-code check, then onUserResult.
 * taskSubmit checks login, the global switch, task existence, done state and network before
 * posting to the server, and feeds each result to doWithSubmitResult. updatePlayStatus drives
 * per-second timers that submit the music and video tasks.
 */
package com.zaltatro.task.sdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import network.RetrofitConfig;

import com.zaltatro.task.sdk.entity.TaskAppInfo;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskGlobal;
import com.zaltatro.task.sdk.entity.TaskHistoryListResult;
import com.zaltatro.task.sdk.entity.TaskInfo;
import com.zaltatro.task.sdk.entity.TaskInviteListResult;
import com.zaltatro.task.sdk.entity.TaskProfileResult;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;
import com.zaltatro.task.sdk.entity.TaskUserBillsResult;
import com.zaltatro.task.sdk.entity.TaskUserInfo;
import com.zaltatro.task.sdk.entity.TaskUserInfoResult;
import com.zaltatro.task.sdk.entity.TaskWithdrawHistoryResult;
import com.zaltatro.task.sdk.protocol.TaskHistoryListProtocol;
import com.zaltatro.task.sdk.protocol.TaskInviteListProtocol;
import com.zaltatro.task.sdk.protocol.TaskProfileProtocol;
import com.zaltatro.task.sdk.protocol.TaskStateListProtocol;
import com.zaltatro.task.sdk.protocol.TaskSubmitProtocol;
import com.zaltatro.task.sdk.protocol.TaskUserBillsProtocol;
import com.zaltatro.task.sdk.protocol.TaskUserInfoProtocol;
import com.zaltatro.task.sdk.protocol.TaskWithdrawHistoryProtocol;
import com.zaltatro.task.sdk.tool.TLog;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;
import com.zaltatro.task.sdk.tool.TaskPrefs;
import com.zaltatro.task.sdk.tool.TaskThreadPool;
import com.zaltatro.task.sdk.tool.TaskUtils;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;

import java.util.Iterator;
import java.util.List;

/**
 * Holds only the UI handler, the profile retry counter and the playback timers itself; the
 * profile, user and task-state data it reads and writes live in TaskGlobalVarManager, so every
 * caller sees the same state.
 */
public class TaskController {
    /**
     * volatile makes the double-checked locking in getInstance correct: no thread can see a
     * reference to a half-constructed controller.
     */
    private static volatile TaskController mInstance;

    public static TaskController getInstance() {
        if (mInstance == null) {
            synchronized (TaskController.class) {
                if (mInstance == null) {
                    mInstance = new TaskController();
                }
            }
        }
        return mInstance;
    }

    public static final String TAG = "TaskController";
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the singleton, so
     * the first getInstance call must come from a Looper thread, normally the main thread. Every
     * posted listener callback, toast and playback tick then runs on that thread.
     */
    private Handler mUiHandler = new Handler();

    /**
     * Gate shared by systemProfile and systemProfileForRefresh: no profile query is attempted
     * until initialize has stored app info that reports itself valid.
     */
    private boolean isServiceOk() {
        TaskAppInfo taskAppInfo = TaskGlobalVarManager.getInstance().getAppInfo();
        boolean isService = taskAppInfo != null && taskAppInfo.isValid();
        TLog.d("isServiceOk() :" + isService);
        return isService;
    }

    /**
     * Retry counter for systemProfile. It only ever goes from 0 to 1 and nothing resets it, so
     * only the first failed profile query in the process is retried automatically.
     */
    private int mReqTimes = 0;

    /**
     * 初始化
     *
     * @param context      应用上下文
     * @param taskAppInfo  应用参数
     * @param taskUserInfo 用户登录后的数据（传空等同于注销）
     * @param cp           非空时启用Retrofit
     * @param listener     返回配置信息
     */
    public void initialize(Context context, TaskAppInfo taskAppInfo, TaskUserInfo taskUserInfo, String cp, ControlListener listener) {
        // The listener is stored before any check, so it receives the validation errors below and
        // the later profile and user results. Error positions 1 to 5 follow the order of the
        // checks; systemProfile uses 6.
        TLog.d("initialize() & taskAppInfo:" + (taskAppInfo != null ? taskAppInfo.toString() : "null"));
        if (listener != null) {
            TaskGlobalVarManager.getInstance().setControlListener(listener);
        }
        if (context == null) {
            TLog.e("ApplicationContext is null");
            if (listener != null) {
                listener.onProfileResult(new TaskBaseEntity().setStatus(0).setError("ApplicationContext is null").setErrorPosition(1));
            }
            return;
        }
        if (taskAppInfo == null) {
            TLog.e("There is no app info");
            if (listener != null) {
                listener.onProfileResult(new TaskBaseEntity().setStatus(0).setError("AppInfo is null").setErrorPosition(2));
            }
            return;
        }
        if (TextUtils.isEmpty(taskAppInfo.getService())) {
            TLog.e("There is no service");
            if (listener != null) {
                listener.onProfileResult(new TaskBaseEntity().setStatus(0).setError("Service is null").setErrorPosition(3));
            }
            return;
        }
        if (taskAppInfo.getAppId() <= 0) {
            TLog.e("There is no appId");
            if (listener != null) {
                listener.onProfileResult(new TaskBaseEntity().setStatus(0).setError("AppId is null").setErrorPosition(4));
            }
            return;
        }
        if (TextUtils.isEmpty(taskAppInfo.getAppKey())) {
            TLog.e("There is no appKey");
            if (listener != null) {
                listener.onProfileResult(new TaskBaseEntity().setStatus(0).setError("AppKey is null").setErrorPosition(5));
            }
            return;
        }
        // State is written only after all five checks pass; an early return leaves any previously
        // stored app info and context unchanged.
        TaskGlobalVarManager.getInstance().setAppContext(context);
        // A non-empty cp both turns on the Retrofit flag and initialises RetrofitConfig with it;
        // an empty or null cp only turns the flag off.
        TaskGlobalVarManager.getInstance().setEnableRetrofit(!TextUtils.isEmpty(cp));
        if (!TextUtils.isEmpty(cp)) {
            TLog.d("支持Retrofit");
            RetrofitConfig.init(cp);
        }
        TaskGlobalVarManager.getInstance().setAppInfo(taskAppInfo);
        // A null user is accepted. When the profile loads, systemProfile passes that null to
        // registerUser, which clears the user state, matching the logout note in the javadoc.
        TaskGlobalVarManager.getInstance().setUserInfo(taskUserInfo);
        // The profile query is asynchronous, so initialize returns before any profile or user
        // result reaches the listener.
        systemProfile();
    }

    /**
     * 注销
     */
    public void unRegisterUser() {
        registerUser(null);
    }

    /**
     * 登录
     *
     * @param taskUserInfo
     */
    public void registerUser(final TaskUserInfo taskUserInfo) {
        // The listener is read once here, so a listener replaced while the asynchronous chain
        // below is running will not get this call's onUserResult.
        TLog.d("registerUser()" + " & taskUserInfo:" + (taskUserInfo != null ? taskUserInfo.toString() : "null"));
        ControlListener listener = TaskGlobalVarManager.getInstance().getControlListener();
        // Logout path: clears the stored user, the cached user result and the task states, then
        // reports status 0 synchronously on the caller's thread.
        if (taskUserInfo == null) {
            TLog.d("taskUserInfo为空");
            // 说明是注销
            TaskGlobalVarManager.getInstance().setUserInfo(null);
            TaskGlobalVarManager.getInstance().setTaskUserInfoResult(null);
            TaskGlobalVarManager.getInstance().setTaskStateList(null);
            if (listener != null) {
                listener.onUserResult(new TaskBaseEntity().setStatus(0).setError("TaskUserInfo is null"));
            }
            return;
        } else {
            // A positive user id and a non-empty token are both required; an invalid user is
            // rejected without clearing the user already stored.
            if (taskUserInfo.getUserId() <= 0 || TextUtils.isEmpty(taskUserInfo.getToken())) {
                TLog.e("传入的用户数据为空");
                if (listener != null) {
                    listener.onUserResult(new TaskBaseEntity().setStatus(0).setError("用户数据无效"));
                }
                return;
            }
            // A cached user result means someone is already registered. Registering a different
            // user therefore just returns the old result until unRegisterUser clears the cache.
            if (TaskGlobalVarManager.getInstance().getTaskUserInfoResult() != null) {
                TLog.e("已经注册了用户");
                if (listener != null) {
                    listener.onUserResult(TaskGlobalVarManager.getInstance().getTaskUserInfoResult());
                }
                return;
            }
            // The user is stored before the chain starts, because the taskSubmit calls at its end
            // read it from TaskGlobalVarManager and reject a missing or invalid user.
            TaskGlobalVarManager.getInstance().setUserInfo(taskUserInfo);
            // The chain moves on whether or not the user query succeeded; userEntity may be a
            // failed result or null, and it is what onUserResult finally receives.
            getTaskUserInfo(new TaskListener() {
                @Override
                public void onResult(final TaskBaseEntity userEntity) {
                    TLog.e("获取用户信息成功");
                    getTaskStateList(new TaskListener() {
                        @Override
                        public void onResult(TaskBaseEntity entity) {
                            // Both calls run only after the state list has been fetched, so their
                            // isTaskDoneService checks see fresh states. They pass no listener, so
                            // their outcome reaches callers only through the ControlListener on
                            // success.
                            taskSubmit(new TaskSubmitParams().setTaskId(2), null);
                            checkInviteCodeAndEnter(false);
                            // This code is already on the UI thread; posting defers onUserResult
                            // until the state-list callback has returned.
                            mUiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onUserResult(userEntity);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取配置
     */
    public void systemProfile() {
        TLog.d("systemProfile()");
        // The listener is captured once, so a retry in the worker reports to the listener that was
        // current at that retry's own call.
        final ControlListener listener = TaskGlobalVarManager.getInstance().getControlListener();
        if (!isServiceOk()) {
            if (listener != null) {
                listener.onProfileResult(new TaskBaseEntity().setStatus(0).setError("Service is null").setErrorPosition(6));
            }
            return;
        }
        TaskThreadPool.schedule(new Runnable() {
            @Override
            public void run() {
                final TaskProfileResult result = new TaskProfileProtocol().queryTaskProfile();
                if (result != null && result.isSuccess()) {
                    TLog.d("获取任务初始配置成功");
                    // On success the global switch, task list and extra task are replaced
                    // together. Registration is posted to the UI thread only if no user result is
                    // cached yet; the user passed may be null, which logs out.
                    TaskGlobalVarManager.getInstance().setTaskGlobal(result.global);
                    TaskGlobalVarManager.getInstance().setProfileTaskList(result.tasks);
                    TaskGlobalVarManager.getInstance().setExtraTask(result.extraTask);
                    TaskUserInfoResult taskUserInfoResult = TaskGlobalVarManager.getInstance().getTaskUserInfoResult();
                    if (taskUserInfoResult == null) {
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                registerUser(TaskGlobalVarManager.getInstance().getUserInfo());
                            }
                        });
                    }
                } else {
                    TLog.e("获取任务初始配置失败");
                    // The first failure schedules one more query and returns before the listener
                    // hears anything. For example, query one fails, mReqTimes goes 0→1, and query
                    // two runs; if that also fails the listener gets its failed or null result.
                    if (mReqTimes == 0) {
                        mReqTimes++;
                        systemProfile();
                        return;
                    }
                }
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // result can be null when the protocol returns nothing, so listeners
                            // must handle a null argument.
                            listener.onProfileResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 给页面刷新数据的接口，该接口返回的数据不用当作初始数据
     */
    public void systemProfileForRefresh(final TaskListener listener) {
        // Same query as systemProfile, but it never retries and never starts registration; on
        // success it still replaces the stored global, task list and extra task.
        if (!isServiceOk()) {
            if (listener != null) {
                listener.onResult(new TaskBaseEntity().setStatus(0).setError("Service is null"));
            }
            return;
        }
        TaskThreadPool.schedule(new Runnable() {
            @Override
            public void run() {
                final TaskProfileResult result = new TaskProfileProtocol().queryTaskProfile();
                if (result != null && result.isSuccess()) {
                    TLog.d("刷新任务配置成功");
                    TaskGlobalVarManager.getInstance().setTaskGlobal(result.global);
                    TaskGlobalVarManager.getInstance().setProfileTaskList(result.tasks);
                    TaskGlobalVarManager.getInstance().setExtraTask(result.extraTask);
                }
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });

    }

    /**
     * Asynchronous results arrive on mUiHandler's thread, while early validation failures are
     * reported synchronously on the caller's thread. The argument can be null when a protocol
     * returns no result.
     */
    public interface TaskListener {
        void onResult(TaskBaseEntity result);
    }

    /**
     * 根据任务id获取任务配置
     *
     * @param taskId
     * @return
     */
    public TaskInfo getTaskInfoById(int taskId) {
        // Linear scan of the profile task list; the first entry with a matching id wins. Returns
        // null for a non-positive id, a missing or empty list, or no match.
        TLog.d("getTaskInfoById()");
        if (taskId <= 0) {
            TLog.e("There is no taskId");
            return null;
        }
        List<TaskInfo> taskConfigInfos = TaskGlobalVarManager.getInstance().getProfileTaskList();
        if (TaskUtils.isEmpty(taskConfigInfos)) {
            TLog.e("There is no TaskInfo");
            return null;
        }
        for (TaskInfo taskInfo : taskConfigInfos) {
            if (taskId == taskInfo.taskId) {
                return taskInfo;
            }
        }
        TLog.e("There is no task with id :" + taskId);
        return null;
    }

    /**
     * 判断任务功能是否打开
     */
    private boolean isTaskGlobalOpen() {
        // Returns false until a profile has been loaded, so every taskSubmit fails before the
        // first successful profile query.
        TaskGlobal taskGlobal = TaskGlobalVarManager.getInstance().getTaskGlobal();
        if (taskGlobal == null) {
            TLog.e("taskGlobal is null");
            return false;
        }
        if (!taskGlobal.isTaskOpen()) {
            TLog.e("task is not open");
            return false;
        }
        return true;
    }

    /**
     * 检测任务是否存在
     */
    private boolean isTaskExist(int taskId) {
        // The first entry with the id decides: a task that is listed but switched off counts as
        // absent. Example: list [{id 3, closed}] with taskId 3 gives false.
        List<TaskInfo> taskConfigInfos = TaskGlobalVarManager.getInstance().getProfileTaskList();
        if (taskId <= 0 || taskConfigInfos == null) {
            TLog.e("检测任务是否存在时遇到异常" + " taskId:" + taskId + "|taskInfos:" + taskConfigInfos);
            return false;
        }
        for (TaskInfo taskInfo : taskConfigInfos) {
            if (taskId == taskInfo.taskId) {
                boolean isTaskInfoOpen = taskInfo.isTaskInfoOpen();
                if (!isTaskInfoOpen) {
                    TLog.e("任务存在，但没有开启，taskId：" + taskId);
                }
                return isTaskInfoOpen;
            }
        }
        TLog.e("任务不存在，不用上报，taskId：" + taskId);
        return false;
    }

    /**
     * 检测后台是否完成某任务
     */
    public boolean isTaskDoneService(int taskId) {
        // A missing or empty state list, or a non-positive id, counts as done, so taskSubmit
        // refuses to submit until states have been loaded. For an id missing from the list, only 5
        // counts as done. Example: states [{3, state 0}] make id 3 false, id 4 false, id 5 true.
        List<TaskStateListResult.TaskStateEntity> taskStates = TaskGlobalVarManager.getInstance().getTaskStateList();
        if (taskId <= 0 || taskStates == null || taskStates.size() == 0) {
            TLog.e("检测任务是否完成时遇到异常" + " taskId:" + taskId + "|taskStateList:" + taskStates);
            return true;
        }
        for (TaskStateListResult.TaskStateEntity taskStateEntity : taskStates) {
            if (taskStateEntity.taskid == taskId) {
                TLog.d("检测到任务完成状态：" + taskStateEntity.state);
                boolean isDone = (taskStateEntity.state == 1);
                if (isDone) { // 只是控制台打印
                    TLog.d(TAG, "已完成，不用上报，taskId：" + taskId);
                }
                return isDone;
            }
        }
        return taskId == 5;
    }

    /**
     * 记住已完成的任务
     */
    public void putTaskDone(int taskId) {
        // Sets state to 1 on the cached entry in place. It adds nothing when the list is not
        // loaded or the id is absent, and the next successful getTaskStateList replaces the list
        // and these local marks with it.
        TLog.e("putTaskDone()");
        if (taskId <= 0) {
            TLog.e("taskId is invalid");
            return;
        }
        List<TaskStateListResult.TaskStateEntity> taskStates = TaskGlobalVarManager.getInstance().getTaskStateList();
        if (TaskUtils.isEmpty(taskStates)) {
            TLog.e("任务完成列表还没请求到");
            return;
        }
        for (TaskStateListResult.TaskStateEntity taskStateEntity : taskStates) {
            if (taskStateEntity.taskid == taskId) {
                taskStateEntity.state = 1;
                TLog.d("完成任务 taskId:" + taskId);
                break;
            }
        }
    }

    /**
     * 提交任务
     */
    public void taskSubmit(final TaskSubmitParams params, final TaskListener listener) {
        // The gates run in this order: params, task id, user, global switch, task existence, done
        // state, network. The first failing gate reports status 0 synchronously and stops.
        TLog.d("taskSubmit()");
        if (params == null) {
            TLog.e("params is null");
            if (listener != null) {
                listener.onResult(new TaskBaseEntity().setStatus(0).setError("params为空"));
            }
            return;
        }
        if (params.taskId <= 0) {
            TLog.e("taskId is invalid :" + params.taskId);
            if (listener != null) {
                listener.onResult(new TaskBaseEntity().setStatus(0).setError("taskId无效"));
            }
            return;
        }
        final TaskUserInfo userInfo = TaskGlobalVarManager.getInstance().getUserInfo();
        if (userInfo == null) {
            TLog.e("taskUserInfo is null");
            if (listener != null) {
                listener.onResult(new TaskBaseEntity().setStatus(0).setError("用户数据为空"));
            }
            return;
        } else {
            if (userInfo.getUserId() <= 0 || TextUtils.isEmpty(userInfo.getToken())) {
                TLog.e("no login, userId:" + userInfo.getUserId() + "|token:"
                        + (TextUtils.isEmpty(userInfo.getToken()) ? "empty" : "***"));
                if (listener != null) {
                    listener.onResult(new TaskBaseEntity().setStatus(0).setError("用户数据无效"));
                }
                return;
            }
        }
        if (!isTaskGlobalOpen()) {
            TLog.e("task global is close");
            if (listener != null) {
                listener.onResult(new TaskBaseEntity().setStatus(0).setError("任务系统还未开启"));
            }
            return;
        }
        if (!isTaskExist(params.taskId)) {
            if (listener != null) {
                listener.onResult(new TaskBaseEntity().setStatus(0).setError("任务不存在"));
            }
            return;
        }

        // Besides refusing the submission, it re-fetches the states when TaskUtils.checkIsToday
        // says the stored state request time is not today, so a list from an earlier day gets
        // replaced.
        if (isTaskDoneService(params.taskId)) {
            if (listener != null) {
                listener.onResult(new TaskBaseEntity().setStatus(0).setError("任务已完成"));
            }
            if (!TaskUtils.checkIsToday(TaskGlobalVarManager.getInstance().getTaskStateReqTime())) {
                getTaskStateList(null);
            }
            return;
        }
        if (!TaskUtils.isAvalidNetSetting()) {
            TLog.e("network is not ok");
            //网络未连接
            if (listener != null) {
                listener.onResult(new TaskBaseEntity().setStatus(0).setError("网络异常"));
            }
            return;
        }
        TLog.e("开始提交任务");
        // The server call runs on the pool. doWithSubmitResult runs on the UI thread before the
        // caller's listener, so cached done-state and the threshold flag are already updated when
        // the caller sees the result.
        TaskThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final TaskSubmitResult result = new TaskSubmitProtocol().taskSubmit(params);
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TLog.e("result：" + result);
                        doWithSubmitResult(params.taskId, result);
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取任务完成列表
     */
    public void getTaskStateList(final TaskListener listener) {
        // The cached list is replaced only by a non-empty result; a failed or empty response keeps
        // the previous list. The listener always gets the raw result, even null.
        TLog.e("getTaskStateList()");
        TaskThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final TaskStateListResult result = new TaskStateListProtocol().queryTaskStateList();
                if (result != null && result.list != null && result.list.size() > 0) {
                    TaskGlobalVarManager.getInstance().setTaskStateList(result.list);
                    TLog.e("获取任务状态列表成功");
                } else {
                    TLog.e("获取任务状态列表失败");
                }
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param listener
     */
    public void getTaskUserInfo(final TaskListener listener) {
        TLog.e("getTaskUserInfo()");
        TaskThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Only a successful result is cached. That cache is what registerUser checks for
                // an existing registration and what getWXInviteOutsideUrl and the invite-code
                // check read.
                final TaskUserInfoResult result = new TaskUserInfoProtocol().queryTaskUserInfo();
                if (result != null && result.isSuccess()) {
                    TaskGlobalVarManager.getInstance().setTaskUserInfoResult(result);
                    TLog.e("获取用户信息成功");
                } else {
                    TLog.e("获取用户信息失败");
                }
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取最新的邀请好友列表，该接口用于检测是否有新邀请的好友
     */
    public void getNewInviteList(final TaskListener listener) {
        // Fetches page 1 with 50 entries and filters the list in place, keeping only entries with
        // last_readtime 0 whose invite_userid is not yet saved in TaskPrefs. Each kept id is
        // saved, so the next call drops it. Example: A(0, unseen), B(0, seen), C(readtime 5) leave
        // [A] and save A. On failure the listener gets the result unfiltered.
        TaskThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final TaskInviteListResult result = new TaskInviteListProtocol().queryTaskInviteList(1, 50);
                if (result != null && result.isSuccess()) {
                    TLog.e("获取邀请好友列表成功，开始检查是否有新邀请的好友");
                    if (TaskUtils.isNotEmpty(result.list)) {
                        Iterator<TaskInviteListResult.TaskInviteEntity> iterator = result.list.iterator();
                        while (iterator.hasNext()){
                            TaskInviteListResult.TaskInviteEntity taskInviteEntity = iterator.next();
                            // 如果有新邀请的好友则记住，下次启动再拉去邀请列表时就与上次拉取的邀请列表id作对比就能甄别出新的好友。对比完新的id就会记住，前端就不用做这一步了
                            if (taskInviteEntity.last_readtime == 0L && !TaskPrefs.getInstance().hasInviteUserId(taskInviteEntity.invite_userid)) {
                                TLog.e("有新邀请好友");
                                TaskPrefs.getInstance().putInviteUserId(taskInviteEntity.invite_userid);
                            }else{
                                iterator.remove();
                            }
                        }
                    }
                } else {
                    TLog.e("获取邀请好友列表失败");
                }
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取邀请好友列表，默认1，20
     *
     * @param listener
     */
    public void getInviteList(TaskListener listener) {
        // Shortcut for the first page of 20 entries.
        getInviteList(1, 20, listener);
    }

    /**
     * 获取邀请好友的列表
     *
     * @param page
     * @param pagesize
     * @param listener
     */
    public void getInviteList(final int page, final int pagesize, final TaskListener listener) {
        TLog.e("getInviteList()");
        TaskThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Pure pass-through: nothing is cached or filtered, and the listener gets the
                // result as returned, possibly null.
                final TaskInviteListResult result = new TaskInviteListProtocol().queryTaskInviteList(
                        page, pagesize);
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取任务历史列表，默认1，20
     *
     * @param listener
     */
    public void getTaskHistoryList(final TaskListener listener) {
        // Shortcut for the first page of 20 entries.
        getTaskHistoryList(1, 20, listener);
    }

    /**
     * 获取任务历史列表
     *
     * @param listener
     */
    public void getTaskHistoryList(final int page, final int pagesize, final TaskListener listener) {
        TLog.e("getTaskHistoryList()");
        TaskThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Success or failure only changes the log line; the result is passed on unchanged.
                final TaskHistoryListResult result = new TaskHistoryListProtocol().queryTaskHistory(page, pagesize);
                if (result != null && result.isSuccess()) {
                    TLog.e("获取任务历史列表成功");
                } else {
                    TLog.e("获取任务历史列表失败");
                }
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取用户支出收入列表
     *
     * @param listener
     */
    public void getUserBillsList(final TaskListener listener) {
        // Shortcut for the first page of 20 entries.
        getUserBillsList(1, 20, listener);
    }

    /**
     * 获取用户支出收入列表
     *
     * @param listener
     */
    public void getUserBillsList(final int page, final int pagesize, final TaskListener listener) {
        TLog.e("getUserBillsList()");
        TaskThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Success or failure only changes the log line; the result is passed on unchanged.
                final TaskUserBillsResult result = new TaskUserBillsProtocol().queryUserBills(page, pagesize);
                if (result != null && result.isSuccess()) {
                    TLog.e("获取用户支出收入成功");
                } else {
                    TLog.e("获取用户支出收入失败");
                }
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取提现历史
     *
     * @param listener
     */
    public void getWithdrawHistoryList(final TaskListener listener) {
        // Unlike the other list queries this one takes no page arguments; the result is passed to
        // the listener unchanged.
        TLog.e("getWithdrawHistoryList()");
        TaskThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final TaskWithdrawHistoryResult result = new TaskWithdrawHistoryProtocol().queryWithdrawHistory();
                if (result != null && result.isSuccess()) {
                    TLog.e("获取提现历史成功");
                } else {
                    TLog.e("获取提现历史失败");
                }
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取好友分享的url
     */
    public String getWXInviteOutsideUrl() {
        // Builds the share link by plain string concatenation. Example: invite_url_outside "B",
        // userid 7, m_code "abc" give "B?uid=7&code=abc". Returns "" when the profile, the base
        // link or the cached user result is missing.
        TLog.d("getWXInviteOutsideUrl()");
        TaskGlobal taskGlobal = TaskGlobalVarManager.getInstance().getTaskGlobal();
        if (taskGlobal == null) {
            TLog.e("全局配置为空");
            return "";
        }
        if (TextUtils.isEmpty(taskGlobal.invite_url_outside)) {
            TLog.e("分享到端外的链接为空");
            return "";
        }
        TaskUserInfoResult taskUserInfoResult = TaskGlobalVarManager.getInstance().getTaskUserInfoResult();
        if (taskUserInfoResult == null) {
            TLog.e("用户数据为空");
            return "";
        }
        String url = taskGlobal.invite_url_outside + "?uid=" + taskUserInfoResult.userid + "&code=" + taskUserInfoResult.m_code;
        TLog.d("final url:" + url);
        return url;
    }

    //-------------------------------------------------------------------------------------------- private

    private void doWithSubmitResult(final int taskId, TaskSubmitResult result) {
        // Results accepted as a fresh success or as already succeeded go past this block; anything
        // else, including null, only matters here if the result reports an exceeded threshold.
        if (result == null || !result.isSuccessOrHaveSucceeded()) {
            TLog.d("任务提交失败");
            if (result != null && result.isThresholdExceeded()) {
                // 听歌或看视频任务已处于超过阈值状态时，不再重复弹出提示
                boolean hideToast = TaskGlobalVarManager.getInstance().getIsThresholdExceeded() && (taskId == 8 || taskId == 7);
                TaskGlobalVarManager.getInstance().setIsThresholdExceeded(true);
                // 弹窗
                if (!hideToast) {
                    String toastMsg = TextUtils.isEmpty(result.error) ? "系统繁忙，请稍后再试" : result.error;
                    // This runs on the UI thread, since doWithSubmitResult is reached only through
                    // mUiHandler, so showing a Toast here is allowed.
                    Toast.makeText(TaskGlobalVarManager.getInstance().getAppContext(), toastMsg, Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        // Any accepted result clears the flag, so the next threshold failure on task 7 or 8 shows
        // a toast again.
        TaskGlobalVarManager.getInstance().setIsThresholdExceeded(false);
        TLog.d("任务提交成功");
        // Only a result reporting an earlier success marks the task done locally; a fresh success
        // only notifies the ControlListener through the next block.
        if (result.isHaveSucceeded()) {
            putTaskDone(taskId);
        }
        if (result.isSuccess()) {
            TLog.d("任务提交成功，非重复提交");
            ControlListener listener = TaskGlobalVarManager.getInstance().getControlListener();
            if (listener != null) {
                listener.onTaskSubmitSuccess(result);
            }
        }
    }

    // 每秒计时，达到配置的间隔秒数后上报听歌/看视频任务
    private int musicTime = 0;
    /**
     * Like musicTime, counts seconds of playback and is not reset on pause, so time accumulates
     * across pauses until the next submission.
     */
    private int videoTime = 0;
    /**
     * Runs on the UI thread every second while music plays. The counter must equal the interval
     * exactly. Example: interval 60, playing 40 s, pausing, then playing 20 s submits task 8 with
     * time length 60 on the 60th tick and restarts counting.
     */
    private Runnable musicRunnable = new Runnable() {
        @Override
        public void run() {
            musicTime++;
            if (musicTime == TaskGlobalVarManager.getInstance().getMusicTaskInterval()) {
                TLog.e("提交听歌任务");
                taskSubmit(new TaskSubmitParams().setTaskId(8)
                        .setTimeLength(TaskGlobalVarManager.getInstance().getMusicTaskInterval()), null);
                musicTime = 0;
            }
            // Reposts itself unconditionally; only removeCallbacks in updatePlayStatus stops the
            // loop.
            mUiHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Same per-second loop as musicRunnable, counting videoTime against the video interval and
     * submitting task 7.
     */
    private Runnable videoRunnable = new Runnable() {
        @Override
        public void run() {
            videoTime++;
            if (videoTime == TaskGlobalVarManager.getInstance().getVideoTaskInterval()) {
                TLog.e("提交看视频任务");
                taskSubmit(new TaskSubmitParams().setTaskId(7)
                        .setTimeLength(TaskGlobalVarManager.getInstance().getVideoTaskInterval()), null);
                videoTime = 0;
            }
            mUiHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Type and status codes overlap numerically (TYPE_MUSIC and STATUS_PLAY are both 1), so the
     * meaning of each argument depends on its position in updatePlayStatus.
     */
    public static final int TYPE_MUSIC = 1;
    public static final int STATUS_PLAY = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int TYPE_VIDEO = 2;

    /**
     * Static, so the last status set is shared across the class rather than tied to the instance
     * that owns the timers.
     */
    private static int mMusicStatus;
    private static int mVideoStatus;

    /**
     * type   1是音乐，2是视频
     * status 1播放，2是暂停
     *
     * @param type
     * @param status
     */
    public void updatePlayStatus(int type, int status) {
        // Play removes any pending tick before posting a new one, so repeated play calls never run
        // two timers; the first tick comes one second later. Pause stops the timer. Other status
        // values are stored but leave the timer as it is.
        TLog.e("更新播放状态 updatePlayStatus-type:" + type + "|status:" + status);
        switch (type) {
            case TYPE_MUSIC:
                mMusicStatus = status;
                switch (status) {
                    case STATUS_PLAY:
                        mUiHandler.removeCallbacks(musicRunnable);
                        mUiHandler.postDelayed(musicRunnable, 1000);
                        break;
                    case STATUS_PAUSE:
                        mUiHandler.removeCallbacks(musicRunnable);
                        break;
                    default:
                        break;
                }
                break;
            case TYPE_VIDEO:
                mVideoStatus = status;
                switch (status) {
                    case STATUS_PLAY:
                        mUiHandler.removeCallbacks(videoRunnable);
                        mUiHandler.postDelayed(videoRunnable, 1000);
                        break;
                    case STATUS_PAUSE:
                        mUiHandler.removeCallbacks(videoRunnable);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns a code only when it came from the clipboard. It returns "" when the invite task is
     * done, the profile is missing, no code is found, or a server-supplied code exists, in which
     * case that code is submitted instead.
     */
    public String getInviteCode() {
        return checkInviteCodeAndEnter(true);
    }

    /**
     * When isForHot is false, it submits task 5 with a code from the cached user result or the
     * clipboard; when true, it returns the clipboard code without submitting.
     */
    private String checkInviteCodeAndEnter(boolean isForHot) {
        TaskGlobal taskGlobal = TaskGlobalVarManager.getInstance().getTaskGlobal();
        if (taskGlobal == null) {
            TLog.e("任务全局配置为空");
            return "";
        }
        // With no task states loaded this counts as done, so nothing happens before
        // getTaskStateList has succeeded.
        if (isTaskDoneService(5)) {
            TLog.e("填写邀请码任务已完成");
            return "";
        }
        TaskUserInfoResult taskUserInfoResult = TaskGlobalVarManager.getInstance().getTaskUserInfoResult();
        // A code already attached to the user result wins over the clipboard and is submitted in
        // both modes.
        if (taskUserInfoResult != null && !TextUtils.isEmpty(taskUserInfoResult.c_code)) {
            TLog.e("有附带邀请码，尝试提交");
            taskSubmit(new TaskSubmitParams().setTaskId(5)
                    .setTCode(taskUserInfoResult.c_code), null);
            return "";
        }
        String codeStart = taskGlobal.invite_code_prefix;
        String codeEnd = taskGlobal.invite_code_suffix;
        // Both markers are required to cut a code out of the clipboard text.
        if (TextUtils.isEmpty(codeEnd) || TextUtils.isEmpty(codeStart)) {
            return "";
        }
        ClipboardManager clip = (ClipboardManager) TaskGlobalVarManager.getInstance().getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip == null) {
            return "";
        }
        try {
            // Only the first clip item is read, and it is coerced to text, so non-text clips go
            // through coerceToText.
            ClipData clipData = ClipboardMonitor.getPrimaryClip(clip);
            if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0) != null) {
                String content = clipData.getItemAt(0).coerceToText(TaskGlobalVarManager.getInstance().getAppContext()).toString();
                if (!content.contains(codeStart)) {
                    return "";
                }
                // The code starts right after the first occurrence of the prefix. For example,
                // prefix "AB", suffix "CD" and text "ABx12CD" give substring(2, 5) = "x12".
                int startIndex = content.indexOf(codeStart) + codeStart.length();
                // The end uses the last suffix while the start uses the first prefix. If the
                // suffix occurs only before the prefix, nothing is taken: prefix "AB", suffix "CD"
                // and "CDAB12" give start 4, end 0.
                int endIndex = content.lastIndexOf(codeEnd);
                if (startIndex > -1 && endIndex > -1 && endIndex > startIndex && content.length() > endIndex) {
                    String code = content.substring(startIndex, endIndex);
                    // The code is returned here only in the isForHot mode; the other mode submits
                    // it and then falls through to the empty return.
                    if (isForHot) {
                        return code;
                    } else {
                        taskSubmit(new TaskSubmitParams().setTaskId(5).
                                setTCode(code), null);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading or parsing the clipboard is printed and the method returns
            // "".
            e.printStackTrace();
        }
        return "";
    }

    public void printLog(String msg) {
        // Logs under this class's TAG, unlike the other log calls here, which pass only a message.
        TLog.d(TAG, msg);
    }
}
