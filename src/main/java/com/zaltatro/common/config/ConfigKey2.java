/*
 * Groups ConfigKey constants by feature in top-level fields and nested holder classes, plus arrays
 * that hand a set of keys to a caller at once. Because ConfigKey equality goes by name, a key here
 * with the same text as one in ConfigKey, such as FM_ENABLED, reads the same configuration value.
 */
package com.zaltatro.common.config;

/** Keys into the server-sent configuration, read through the config managers. */
public class ConfigKey2 {
    /**
     * Each constant holds only the name under which the server-sent JSON stores the value; the
     * managers' getters give null or the caller's default when that name is absent.
     */
    public static final ConfigKey sharePageAppId = new ConfigKey("listen.share_page_app_id");
    public static final ConfigKey dataCryptKey = new ConfigKey("listen.data_crypt_key");
    public static final ConfigKey APP_ID = new ConfigKey("listen.app_id");
    public static final ConfigKey CHANNEL = new ConfigKey("listen.channel");
    public static final ConfigKey CHECK_MOBILE_PUBLIC_KEY = new ConfigKey("listen.check_mobile_public_key");
    public static final ConfigKey CHILD_DIALOG_INTERVAL_DAYS = new ConfigKey("listen.child_dialog_interval_days");
    public static final ConfigKey COMMON_STAT_PERCENT = new ConfigKey("listen.common_stat_percent");
    public static final ConfigKey CURSOR_ID = new ConfigKey("listen.cursor_id");
    public static final ConfigKey DEVICE_REGISTER = new ConfigKey("listen.device_register");
    public static final ConfigKey DOWNLOAD_SPEEDUP_SHOW = new ConfigKey("listen.download_speedup_show");
    public static final ConfigKey ENCRYPT_KEY = new ConfigKey("listen.encrypt_key");
    public static final ConfigKey FLOAT_RATIONAL_DIALOG_ENABLED = new ConfigKey("listen.float_rational_dialog_enabled");
    /**
     * A separate object from ConfigKey.FM_ENABLED but equal to it, so both lead to one value.
     */
    public static final ConfigKey FM_ENABLED = new ConfigKey("listen.fm_enabled");
    public static final ConfigKey GET_MY_USER_INFO_URL = new ConfigKey("listen.get_my_user_info_url");
    public static final ConfigKey GET_OTHER_USER_INFO_URL = new ConfigKey("listen.get_other_user_info_url");
    public static final ConfigKey IMAGE_CODE_URL = new ConfigKey("listen.image_code_url");
    public static final ConfigKey LOGIN_BY_MOBILE_URL = new ConfigKey("listen.login_by_mobile_url");
    public static final ConfigKey LOGIN_BY_OPENPLAT_URL = new ConfigKey("listen.login_by_openplat_url");
    public static final ConfigKey LOGIN_BY_PWD_URL = new ConfigKey("listen.login_by_pwd_url");
    public static final ConfigKey LOGIN_BY_TOKEN_URL = new ConfigKey("listen.login_by_token_url");
    public static final ConfigKey LOGIN_BY_VERIFYCODE_URL = new ConfigKey("listen.login_by_verifycode_url");
    public static final ConfigKey LOGIN_VIP_CHECK = new ConfigKey("listen.login_vip_check");
    public static final ConfigKey LYRIC_SEARCH_SIGN_KEY = new ConfigKey("listen.lyric_search_sign_key");
    public static final ConfigKey MEET_BY_ACCIDENT_CONFIG = new ConfigKey("listen.meet_by_accident_config");
    public static final ConfigKey MUSIC_ALBUM_SWITCH = new ConfigKey("listen.music_album_switch");
    public static final ConfigKey MV_URL_API = new ConfigKey("listen.mv_url_api");
    public static final ConfigKey PARENTAL_LIMIT_CONFIG = new ConfigKey("listen.parental_limit_config");
    public static final ConfigKey PERSONAL_FM_GARBAGE_ICON = new ConfigKey("listen.personal_fm_garbage_icon");
    public static final ConfigKey PERSONAL_FM_START_PLAY_SWITCH = new ConfigKey("listen.personal_fm_start_play_switch");
    public static final ConfigKey POLL_PUSH = new ConfigKey("listen.poll_push");
    public static final ConfigKey PUSH_REPORT = new ConfigKey("listen.push_report");
    public static final ConfigKey REGISTER_EMAIL_URL = new ConfigKey("listen.register_email_url");
    public static final ConfigKey REGISTER_MOBILE_CODE_URL = new ConfigKey("listen.register_mobile_code_url");
    public static final ConfigKey REGISTER_MOBILE_URL = new ConfigKey("listen.register_mobile_url");
    public static final ConfigKey REGISTER_USERNAME_URL = new ConfigKey("listen.register_username_url");
    /**
     * Like every key here, its value arrives as text through getValue, with no checking of its
     * content.
     */
    public static final ConfigKey RSA_PUBLIC_KEY = new ConfigKey("listen.rsa_public_key");
    public static final ConfigKey SCAN_RED_RECOGNIZE_RATIO = new ConfigKey("listen.scan_red_recognize_ratio");
    public static final ConfigKey SIGN_KEY = new ConfigKey("listen.sign_key");
    public static final ConfigKey SLIDE_HINT_SWITCH = new ConfigKey("listen.slide_hint_switch");
    /**
     * Its single entry is a key declared in AppConfigKeys, read when ConfigKey2 is initialized.
     */
    public static final ConfigKey[] UPDATE_KEYS = {com.zaltatro.android.app.config.AppConfigKeys.GRAY_MODE_CONFIG};
    /**
     * Not the same key as ConfigKey.UPDATE_STATE: the names differ, so the two read separate
     * values.
     */
    public static final ConfigKey UPDATE_STATUS = new ConfigKey("listen.update_status");
    public static final ConfigKey VIP_INFO_URL = new ConfigKey("listen.vip_info_url");

    /**
     * A nested holder: its keys are created when the holder is first used, not when ConfigKey2
     * itself is.
     */
    public static class BottomTab {
        public static final ConfigKey EXTRA_TAB_ENABLED = new ConfigKey("listen.bottomtab.extra_tab_enabled");
        public static final ConfigKey KAN_TAB_ENABLED = new ConfigKey("listen.bottomtab.kan_tab_enabled");
    }

    /**
     * Like the other holders, loaded on first use; MiniKeys.KEYS lists its one key.
     */
    public static class ChildKeys {
        public static final ConfigKey CHILD_KAN_TAB = new ConfigKey("listen.childkeys.child_kan_tab");
    }

    /** The keys that the mini-app process reads from its own config (MiniConfigManager). */
    public static class MiniKeys {
        /**
         * Referencing TabKeys, declared further down, still initializes that class first, so none
         * of the five entries is null; they keep the listed order.
         */
        public static final ConfigKey[] KEYS = {BottomTab.EXTRA_TAB_ENABLED, BottomTab.KAN_TAB_ENABLED,
                TabKeys.LIVE_TAB_SWITCH, TabKeys.NEW_FEATURE_SWITCH, ChildKeys.CHILD_KAN_TAB};
    }

    /**
     * Declared after MiniKeys, yet order in the file does not matter, since each nested class
     * initializes on its own.
     */
    public static class TabKeys {
        public static final ConfigKey LIVE_TAB_SWITCH = new ConfigKey("listen.tabkeys.live_tab_switch");
        public static final ConfigKey NEW_FEATURE_SWITCH = new ConfigKey("listen.tabkeys.new_feature_switch");
    }
}
