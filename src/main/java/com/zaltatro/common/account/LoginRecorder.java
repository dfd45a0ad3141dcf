package com.zaltatro.common.account;

import com.zaltatro.common.useraccount.entity.MobileVerify;
import com.zaltatro.common.useraccount.entity.VerifyCodeInfo;

/**
 * Records the outcome of login attempts: who signed in, with which partner, or why it failed.
 */
public interface LoginRecorder {

    void recordSuccess(long userId, String userName, int partnerId, String extra);

    void recordFailure(String userName, int partnerId, int errorCode, String extra);

    void recordRequest(int loginMode, MobileVerify mobileVerify, VerifyCodeInfo verifyCodeInfo);
}
