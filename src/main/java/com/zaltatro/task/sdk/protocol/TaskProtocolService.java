/*
 * Declares the Retrofit calls for the task endpoints; every method maps to the path ".", so each
 * request goes to the client's base URL itself and the endpoint is picked by the URL each protocol
 * class builds. Query parameters travel as a map, and only submitTask also sends a request body.
 */
package com.zaltatro.task.sdk.protocol;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import com.zaltatro.task.sdk.entity.TaskHistoryListResult;
import com.zaltatro.task.sdk.entity.TaskInviteListResult;
import com.zaltatro.task.sdk.entity.TaskProfileResult;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;
import com.zaltatro.task.sdk.entity.TaskUserBillsResult;
import com.zaltatro.task.sdk.entity.TaskUserInfoResult;
import com.zaltatro.task.sdk.entity.TaskWithdrawHistoryResult;

import okhttp3.RequestBody;

import java.util.Map;

public interface TaskProtocolService {

    // 任务配置
    @GET(".")
    Call<TaskProfileResult> getTaskConfig(
            @QueryMap Map<String, Object> params
    );

    // 用户任务详情
    @GET(".")
    Call<TaskStateListResult> getTaskStateList(
            @QueryMap Map<String, Object> params
    );

    // 任务完成等待上报(任务完成、时长累计)
    @POST(".")
    Call<TaskSubmitResult> submitTask(
            @QueryMap Map<String, Object> params,
            @Body RequestBody body
    );


    // 提现记录
    @GET(".")
    Call<TaskWithdrawHistoryResult> getWithdrawHistoryList(
            @QueryMap Map<String, Object> params
    );


    // 历史任务记录
    @GET(".")
    Call<TaskHistoryListResult> getTaskHistoryList(
            @QueryMap Map<String, Object> params
    );

    // 邀请好友信息
    @GET(".")
    Call<TaskInviteListResult> getTaskInviteList(
            @QueryMap Map<String, Object> params
    );

    /**
     * User bills list; TaskUserBillsProtocol sends page and pagesize inside the query map.
     */
    @GET(".")
    Call<TaskUserBillsResult> getUserBillsList(
            @QueryMap Map<String, Object> params
    );

    /**
     * User info lookup of the same shape: a GET on the base URL with the query map.
     */
    @GET(".")
    Call<TaskUserInfoResult> getTaskUserInfo(
            @QueryMap Map<String, Object> params
    );


}
