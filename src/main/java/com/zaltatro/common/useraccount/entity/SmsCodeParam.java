package com.zaltatro.common.useraccount.entity;

/**
 * What an SMS code is sent for: the phone number and, after a picture-code check, the code typed and its session.
 */
public class SmsCodeParam {

    public final String phone;
    public final String checkCode;
    public final String checkSession;

    public SmsCodeParam(String phone) {
        this(phone, null, null);
    }

    public SmsCodeParam(String phone, String checkCode, String checkSession) {
        this.phone = phone;
        this.checkCode = checkCode;
        this.checkSession = checkSession;
    }
}
