/*
 * Submission outcome passed to ControlListener.onTaskSubmitSuccess, carrying the coins earned and
 * today's count and time alongside their daily caps.
 */
package com.zaltatro.task.sdk.entity;

public class TaskSubmitResult extends TaskBaseEntity {
    public int    taskId;              //任务id
    public int    coins;               //完成此次任务获得的金币
    public int    done_count;          //该任务今天完成次数
    public int    max_done_count;      //该类任务每天做任务次数上限    -1 则不限制
    public int    done_timelength;     //该任务今天做任务总时间
    public int    max_time_length;     //每天做这类任务有效时长上限    -1 则不限制
    public String inviter_nickname;    //填写邀请码时返回邀请人的昵称
    public int    extra_coins;         //额外奖励币
    public int time_coins;
}
