/*
 * Shared constant keys that code passes to the configuration lookup for the switches and values
 * named below, each built once from its entry name.
 */
package com.zaltatro.android.app.config;

import com.zaltatro.common.config.ConfigKey;

/**
 * Keys into the server-sent configuration for the audio identify, mini-app and market switches.
 */
public class ConfigKeys {
    /**
     * Changing a name string makes the lookup read a different server entry.
     */
    public static final ConfigKey ENABLE_GOOGLE_PLAY_JUMP = new ConfigKey("listen.enable_google_play_jump");
    public static final ConfigKey AUDIO_IDENTIFY_SHOW_GUIDE = new ConfigKey("listen.audio_identify_show_guide");
    public static final ConfigKey AUDIO_IDENTIFY_HUMAN_HINT = new ConfigKey("listen.audio_identify_human_hint");
    public static final ConfigKey AUDIO_IDENTIFY_AD_SECONDS = new ConfigKey("listen.audio_identify_ad_seconds");
    public static final ConfigKey AUDIO_IDENTIFY_PROMPT_INTERVAL_DAYS = new ConfigKey("listen.audio_identify_prompt_interval_days");
    public static final ConfigKey MINI_APP_USE_URL = new ConfigKey("listen.mini_app_use_url");
    public static final ConfigKey MINI_PROGRAM_SHARE_TICKET = new ConfigKey("listen.mini_program_share_ticket");
    public static final ConfigKey RUNNING_DOUBT_SWITCH = new ConfigKey("listen.running_doubt_switch");
}
