package com.zaltatro.common.config;

public class ConfigKey2 {
    public static Object APP_ID;

    public static Object BottomTab;

    public static Object CHANNEL;

    public static Object CHECK_MOBILE_PUBLIC_KEY;

    public static Object CHILD_DIALOG_INTERVAL_DAYS;

    public static Object COMMON_STAT_PERCENT;

    public static Object CURSOR_ID;

    public static Object ChildKeys;

    public static ConfigKey DEVICE_REGISTER;

    public static Object DOWNLOAD_SPEEDUP_SHOW;

    public static Object ENCRYPT_KEY;

    public static Object FLOAT_RATIONAL_DIALOG_ENABLED;

    public static Object FM_ENABLED;

    public static Object GET_MY_USER_INFO_URL;

    public static Object GET_OTHER_USER_INFO_URL;

    public static ConfigKey IMAGE_CODE_URL;

    public static Object LOGIN_BY_MOBILE_URL;

    public static Object LOGIN_BY_OPENPLAT_URL;

    public static Object LOGIN_BY_PWD_URL;

    public static Object LOGIN_BY_TOKEN_URL;

    public static Object LOGIN_BY_VERIFYCODE_URL;

    public static Object LOGIN_VIP_CHECK;

    public static Object LYRIC_SEARCH_SIGN_KEY;

    public static Object MEET_BY_ACCIDENT_CONFIG;

    public static Object MUSIC_ALBUM_SWITCH;

    public static Object MV_URL_API;

    public static Object MiniKeys;

    public static Object PARENTAL_LIMIT_CONFIG;

    public static Object PERSONAL_FM_GARBAGE_ICON;

    public static Object PERSONAL_FM_START_PLAY_SWITCH;

    public static ConfigKey POLL_PUSH;

    public static ConfigKey PUSH_REPORT;

    public static Object REGISTER_EMAIL_URL;

    public static Object REGISTER_MOBILE_CODE_URL;

    public static Object REGISTER_MOBILE_URL;

    public static Object REGISTER_USERNAME_URL;

    public static Object RSA_PUBLIC_KEY;

    public static Object SCAN_RED_RECOGNIZE_RATIO;

    public static Object SIGN_KEY;

    public static ConfigKey SLIDE_HINT_SWITCH;

    public static Object TabKeys;

    public static ConfigKey[] UPDATE_KEYS;

    public static Object UPDATE_STATUS;

    public static Object VIP_INFO_URL;

    public static Object sharePageAppId;
}
