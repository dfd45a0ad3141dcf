package com.zaltatro.task.sdk.entity;

/**
 * Per-task configuration. TaskAdapter reads taskId, name, intro, award_coins, award_cycle and
 * max_time_length.
 */
public class TaskInfo {
    public int taskId;              //task_id 任务id  int
    /**
     * A second id field. The adapter switches on taskId, not this one.
     */
    public int taskid;
    public int open;                //open 是否开启该任务    1-开启,0-关闭
    public int award_type;          //award_type 获取金币类型  1:每次获得award_coins金币，2:每次获添加award_rate的时长，3:一次性获得award_coins金币
    public int award_coins;         //award_coins 一次性获得金币数
    public int award_extra_coins;   //award_extra_coins 分享额外获得金币数
    public int awards_rotate;       //抽奖是否开启 1开启 2关闭
    public String awards_str;       //光点配置
    public int max_done_count;      //max_done_count 每天做任务次数上限    -1 则不限制
    public int max_time_length;     //max_time_length 每天做这类任务有效时长上限    -1 则不限制
    public int submit_interval;     //submit_interval 任务上报时间间隔
    public int need_invite_code;    //need_invite_code 是否需要填写邀请码    0-不需要，1-需要
    public int days_per_round;      //days_per_round 每轮任务间隔天数
    public int effective_days;      //effective_days 任务历史有时间天数  -1 不限制
    public int limit_type;          //limit_type 任务历史限制类型  0-上传的时候标记，1-后台生成的时候标记
    public String name;              //name  任务名
    public String intro;             //intro  任务介绍
    public int since_version;       //真实走任务的起始版本
    public int[] channels_task_close;  //白条渠道关闭任务
    /**
     * A double: the adapter multiplies it by max_time_length and truncates the product to int.
     */
    public double award_cycle;          //award_cyc 每多少秒获得金币数
    public int clienver_task_close;

    /**
     * Only open == 1 enables the task.
     */
    public boolean isTaskInfoOpen() {
        return open == 1;
    }
}
