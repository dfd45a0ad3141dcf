package com.zaltatro.common.useraccount.entity;

/**
 * A picture (or backup) code the user typed when the account server asked to verify a login, with the key of
 * the picture it answers.
 */
public class VerifyCodeInfo {

    public String verifyCode;
    public String backupCode;
    public String verifyKey;
}
