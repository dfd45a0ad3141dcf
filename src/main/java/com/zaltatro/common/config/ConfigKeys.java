/*
 * Declares the configuration keys as shared ConfigKey constants, each wrapping one dotted name
 * under the listen prefix. The nested classes group the keys whose second name segment is gift,
 * switches or vipkeys. ConfigStore.getString, OnlineConfig.getString and RemoteConfig.getInt each
 * take a ConfigKey.
 */
package com.zaltatro.common.config;

/** Keys into the server-sent configuration, read through the config managers. */
public class ConfigKeys {
    public static final ConfigKey EVERYDAY_REC_RESOURCE_URL = new ConfigKey("listen.everyday_rec_resource_url");
    public static final ConfigKey BABY_INFO_DIALOG_INTERVAL = new ConfigKey("listen.baby_info_dialog_interval");
    public static final ConfigKey FM_COMPACT_JSON_UID_SUFFIXES = new ConfigKey("listen.fm_compact_json_uid_suffixes");
    public static final ConfigKey FOLLOW_ENCRYPT_KEY = new ConfigKey("listen.follow_encrypt_key");
    public static final ConfigKey FOLLOW_SIGN_KEY = new ConfigKey("listen.follow_sign_key");
    public static final ConfigKey KUQUN_FOLLOW_TIPS_SWITCH = new ConfigKey("listen.kuqun_follow_tips_switch");
    public static final ConfigKey KUQUN_FOLLOW_TIPS_TEXT = new ConfigKey("listen.kuqun_follow_tips_text");
    public static final ConfigKey PERSONAL_FM_EXPAND_CONFIG = new ConfigKey("listen.personal_fm_expand_config");

    /**
     * Each constant here is its own key string, so these gift dialog switches are read apart from
     * Switches.INVITE_GIFT_ENABLED and VipKeys.VIP_GIFT_SWITCH, even where the names look alike.
     */
    public static class Gift {
        public static final ConfigKey INVITE_GIFT_DIALOG_SWITCH = new ConfigKey("listen.gift.invite_gift_dialog_switch");
        public static final ConfigKey VIP_GIFT_DIALOG_SWITCH = new ConfigKey("listen.gift.vip_gift_dialog_switch");
    }

    public static class Switches {
        public static final ConfigKey INVITE_GIFT_ENABLED = new ConfigKey("listen.switches.invite_gift_enabled");
    }

    public static class VipKeys {
        public static final ConfigKey VIP_GIFT_SWITCH = new ConfigKey("listen.vipkeys.vip_gift_switch");
    }
}
