/*
 * Withdrawal history response; TaskAdapter shows each entry's addtime as the title, payment_time
 * below it and coins with a minus sign.
 */
package com.zaltatro.task.sdk.entity;

import java.util.List;

/**
 * 获取提现记录
 */
public class TaskWithdrawHistoryResult extends TaskBaseEntity {
    
    public List<TaskWithdrawEntity> list;

    /**
     * total_fee is counted in fen and coins in game coins; each entry also carries sync and order
     * status codes and an error reason.
     */
    public class TaskWithdrawEntity extends TaskBaseEntity {
        public String order_no;      //提现流水号
        public String nickname;      //微信昵称
        public String addtime;
        public String payment_time;    //提现时间
        public int    total_fee;     //提现金额（分）
        public int    coins;         //提现游戏币
        public int    sync_status;   //提现是否到账
        public int    order_status; //提现结果 
        public String error_reason;  //提现错误原因
    }
}
