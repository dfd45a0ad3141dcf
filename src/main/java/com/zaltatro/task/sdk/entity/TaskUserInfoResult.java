/*
 * User info response with total and balance coins, several code strings, invite count, profile
 * fields and a client version for each platform.
 */
package com.zaltatro.task.sdk.entity;

/**
 * 获取用户信息
 */
public class TaskUserInfoResult extends TaskBaseEntity {

    public long   lasttime;
    public String c_code;
    public long   userid;
    public int    total_coins;
    public int    balance_coins;
    public long   starttime;
    public String m_code;
    public String t_code;
    public int    invite_count;
    public int    android_clientver;//用于老版本判断走老提现
    public int ios_clientver;//用于老版本判断走老提现
    public String nickname;
    public String header;
    public String uuid;
}
