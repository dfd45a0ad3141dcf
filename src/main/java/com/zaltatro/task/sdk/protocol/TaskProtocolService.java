package com.zaltatro.task.sdk.protocol;

import c.b_2;
import c.c.a_2;
import c.c.f_2;
import c.c.o;
import c.c.u;

import com.zaltatro.task.sdk.entity.TaskHistoryListResult;
import com.zaltatro.task.sdk.entity.TaskInviteListResult;
import com.zaltatro.task.sdk.entity.TaskProfileResult;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;
import com.zaltatro.task.sdk.entity.TaskUserBillsResult;
import com.zaltatro.task.sdk.entity.TaskUserInfoResult;
import com.zaltatro.task.sdk.entity.TaskWithdrawHistoryResult;

import app.concurrent.z;

import java.util.Map;

/**
 * Every method takes the shared signed parameter map. submitTask alone also takes a body, whose
 * text TaskSubmitProtocol adds to the signature.
 */
public interface TaskProtocolService {

    // 任务配置
    @f_2
    b_2<TaskProfileResult> getTaskConfig(
            @u Map<String, Object> params
    );

    // 用户任务详情
    @f_2
    b_2<TaskStateListResult> getTaskStateList(
            @u Map<String, Object> params
    );

    // 任务完成等待上报(任务完成、时长累计)
    @o
    b_2<TaskSubmitResult> submitTask(
            @u Map<String, Object> params,
            @a_2 z body
    );


    // 提现记录
    @f_2
    b_2<TaskWithdrawHistoryResult> getWithdrawHistoryList(
            @u Map<String, Object> params
    );


    // 历史任务记录
    @f_2
    b_2<TaskHistoryListResult> getTaskHistoryList(
            @u Map<String, Object> params
    );

    // 邀请好友信息
    @f_2
    b_2<TaskInviteListResult> getTaskInviteList(
            @u Map<String, Object> params
    );

    /**
     * Called with page and pagesize already put into the map.
     */
    @f_2
    b_2<TaskUserBillsResult> getUserBillsList(
            @u Map<String, Object> params
    );

    @f_2
    b_2<TaskUserInfoResult> getTaskUserInfo(
            @u Map<String, Object> params
    );


}
