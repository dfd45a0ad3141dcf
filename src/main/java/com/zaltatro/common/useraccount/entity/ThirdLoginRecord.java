package com.zaltatro.common.useraccount.entity;

/**
 * A third-party login kept to be retried: whether it was automatic, the partner and open id, its token and
 * code, when it started, and the phone, code and user id of a verification it went through.
 */
public class ThirdLoginRecord {

    public boolean autoLogin;
    public String openId;
    public int partnerId;
    public String token;
    public String thirdCode;
    public long startTime;
    public long loginStartTime;
    public String mobile;
    public String verifyCode;
    public String verifyUserId;
}
