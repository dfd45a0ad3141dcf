/*
 * Process-wide singleton that holds the SDK's shared state in memory: the application context, app
 * and user info, the control listener, task lists, intervals and flags. Other code reads and
 * writes this state through plain getters and setters that replace the stored reference or value;
 * nothing is persisted. The application context must be set before any AbstractSharedPreference
 * subclass is constructed, because those classes read it at creation. Setting the task state list
 * also records when the last non-empty list arrived.
 */
package com.zaltatro.task.sdk.tool;

import android.content.Context;

import com.zaltatro.task.sdk.ControlListener;
import com.zaltatro.task.sdk.entity.ExtraTask;
import com.zaltatro.task.sdk.entity.TaskAppInfo;
import com.zaltatro.task.sdk.entity.TaskGlobal;
import com.zaltatro.task.sdk.entity.TaskInfo;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.entity.TaskUserInfo;
import com.zaltatro.task.sdk.entity.TaskUserInfoResult;

import java.util.List;

/**
 * 
 * Manager of global variables
 * 
 */
public class TaskGlobalVarManager {

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance once
     * another thread has published it.
     */
    private static volatile TaskGlobalVarManager mInstance;
    private Context mAppContext;
    private TaskAppInfo mTaskAppInfo;
    private TaskUserInfo mTaskUserInfo;
    private TaskGlobal mTaskGlobal;
    private ControlListener controlListener;
    private int mMusicTaskInterval;
    private int mVideoTaskInterval;
    private boolean mEnableRetrofit;
    private List<TaskInfo> mProfileTaskList;
    private List<TaskStateListResult.TaskStateEntity> mTaskStateList;
    private long mReqTime;//任务状态列表的更新时间
    private TaskUserInfoResult mTaskUserInfoResult;
    private boolean isThresholdExceeded = false;//全局下载阀值是否超出
    private ExtraTask mExtraTask;//额外任务

    /**
     * This is double-checked locking: the lock is taken only while no instance exists, and the
     * second check inside it stops two racing threads from each creating one.
     */
    public static TaskGlobalVarManager getInstance() {
        if (mInstance == null) {
            synchronized (TaskGlobalVarManager.class) {
                if (mInstance == null) {
                    mInstance = new TaskGlobalVarManager();
                    return mInstance;
                }
            }
        }
        return mInstance;
    }

    public void setControlListener(ControlListener listener){
        this.controlListener = listener;
    }

    public ControlListener getControlListener(){
        return controlListener;
    }

    public void setAppContext(Context context) {
        mAppContext = context;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public TaskAppInfo getAppInfo() {
        return mTaskAppInfo;
    }

    public void setAppInfo(TaskAppInfo mTaskAppInfo) {
        this.mTaskAppInfo = mTaskAppInfo;
    }

    public TaskUserInfo getUserInfo() {
        return mTaskUserInfo;
    }

    public void setUserInfo(TaskUserInfo mTaskUserInfo) {
        this.mTaskUserInfo = mTaskUserInfo;
    }

    public int getMusicTaskInterval() {
        return mMusicTaskInterval;
    }

    public void setMusicTaskInterval(int mMusicTaskInterval) {
        this.mMusicTaskInterval = mMusicTaskInterval;
    }

    public int getVideoTaskInterval() {
        return mVideoTaskInterval;
    }

    public void setVideoTaskInterval(int mVideoTaskInterval) {
        this.mVideoTaskInterval = mVideoTaskInterval;
    }

    public boolean isEnableRetrofit() {
        return mEnableRetrofit;
    }

    public void setEnableRetrofit(boolean mEnableRetrofit) {
        this.mEnableRetrofit = mEnableRetrofit;
    }

    /**
     * The caller's list reference itself is stored, so later changes the caller makes to that list
     * show through getProfileTaskList.
     */
    public void setProfileTaskList(List<TaskInfo> profileTaskList) {
        this.mProfileTaskList = profileTaskList;
    }

    public List<TaskInfo> getProfileTaskList() {
        return mProfileTaskList;
    }

    public void setTaskGlobal(TaskGlobal value) {
        this.mTaskGlobal = value;
    }

    public TaskGlobal getTaskGlobal() {
        return mTaskGlobal;
    }

    public void setTaskStateList(List<TaskStateListResult.TaskStateEntity> taskStateList) {
        this.mTaskStateList = taskStateList;
        // A null or empty list still replaces the stored list but leaves mReqTime unchanged. For
        // example, setting a non-empty list at time T and then an empty one leaves
        // getTaskStateReqTime at T.
        if (taskStateList != null && taskStateList.size() > 0) {
            //只有当列表数据不为空时，才重置时间
            mReqTime = System.currentTimeMillis();
        }
    }

    public List<TaskStateListResult.TaskStateEntity> getTaskStateList() {
        return mTaskStateList;
    }

    /**
     * The value is in milliseconds from System.currentTimeMillis, or 0 if no non-empty list has
     * been set yet.
     */
    public long getTaskStateReqTime() {
        return mReqTime;
    }

    /**
     * 设置用户信息返回结果
     *
     * @param value 用户信息返回结果
     */
    public void setTaskUserInfoResult(TaskUserInfoResult value) {
        mTaskUserInfoResult = value;
    }

    /**
     * 获取用户信息返回结果
     *
     * @return 用户信息
     */
    public TaskUserInfoResult getTaskUserInfoResult() {
        return mTaskUserInfoResult;
    }

    /**
     * 设置全局下载阀值是否超出
     *
     * @param value 是否超出
     */
    public void setIsThresholdExceeded(boolean value) {
        isThresholdExceeded = value;
    }

    /**
     * 获取全局下载阀值
     *
     * @return 全局下载阀值是否超出
     */
    public boolean getIsThresholdExceeded() {
        return isThresholdExceeded;
    }

    /**
     * 获取当前的额外任务信息
     *
     * @return 额外任务信息
     */
    public ExtraTask getExtraTask() {
        return mExtraTask;
    }

    public void setExtraTask(ExtraTask value) {
        mExtraTask = value;
    }

}
