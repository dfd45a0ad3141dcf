package com.zaltatro.common.config;

public class ConfigKeys {
    public static Object BABY_INFO_DIALOG_INTERVAL;

    public static Object EVERYDAY_REC_RESOURCE_URL;

    public static Object FM_COMPACT_JSON_UID_SUFFIXES;

    public static Object FOLLOW_ENCRYPT_KEY;

    public static Object FOLLOW_SIGN_KEY;

    public static Object Gift;

    public static Object KUQUN_FOLLOW_TIPS_SWITCH;

    public static Object KUQUN_FOLLOW_TIPS_TEXT;

    public static Object PERSONAL_FM_EXPAND_CONFIG;

    public static Object Switches;

    public static Object VipKeys;
}
