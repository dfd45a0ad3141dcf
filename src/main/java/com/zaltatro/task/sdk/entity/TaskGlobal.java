package com.zaltatro.task.sdk.entity;

public class TaskGlobal {
    public int    open;                    //是否开启任务
    public String json;              //任务json配置地址
    public int    coin_rmb_rate;           //人民币和游戏币兑换比例，样例：100-1
    public int    withdraw_daily_max_count;//每天可提现次数
    public int    delay_withdraw_level;    //当剩余金币为0，且用户提现金额未达到提示值，进行提示
    /**
     * Amounts are in fen, for example 100 is one yuan.
     */
    public int[]  withdraw_levels;         //提现金额等级，单位为“分”
    public String revenue_rule;            //收益规则配置
    public String invite_code_prefix;      //邀请码前缀 用作短信发送
    public String invite_code_suffix;      //邀请码后缀 用作短信发送
    public String invite_code_url;         //邀请码地址 显示在邀请页
    public String invite_url;              //邀请页地址
    public String invite_history_url;      //邀请记录地址
    public String withdraw_url;            //提现记录地址
    public String withdraw_remark;         //提现备注
    public String invite_url_outside;      //邀请网页

    /**
     * Only 1 turns tasks on. The default 0, or any other value, leaves them off.
     */
    public boolean isTaskOpen() {
        return open == 1;
    }
}
