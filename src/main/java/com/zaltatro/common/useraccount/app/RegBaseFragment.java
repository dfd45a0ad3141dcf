package com.zaltatro.common.useraccount.app;

/**
 * What the registration pages share with the login pages: the broadcasts they send and the argument keys
 * they read.
 */
public abstract class RegBaseFragment {

    /** Sent when a login finished. */
    public static final String LOGIN_ACTION = "com.zaltatro.android.user_login";
    public static final String ACTION_REGISTER_SUCCESS = "com.zaltatro.android.action.register_success";
    public static final String ACTION_KGID_UPDATE = "com.zaltatro.android.action.kgid_update";

    public static final String KEY_MOBILE = "key_mobile";
    public static final String KEY_VERIFY_CODE = "key_verify_code";
    public static final String KEY_LOGIN_TOKEN = "key_login_token";
    public static final String KEY_FROM_SMS_LOGIN = "key_from_sms_login";
    public static final String KEY_QUICK_LOGIN_SOURCE = "key_quick_login_source";
    public static final String KEY_MSISDN = "key_msisdn";
    public static final String KEY_IS_VERIFY = "key_is_verify";
    public static final String KEY_FROM_QUICK_LOGIN = "key_from_quick_login";
    public static final String KEY_SDK_VAR = "key_sdk_var";
    public static final String KEY_TELE_SECURITY_PARAM = "key_tele_security_param";
}
