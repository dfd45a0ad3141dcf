/*
 * Holds string names of fee config entries for button texts, the lock-screen ad click type, slice
 * sort and queue list buttons; each value is the exact key looked up.
 */
package com.zaltatro.framework.musicfees.feeconfig;

/** FeeConfigKeys: the values its callers read and set. */
public class FeeConfigKeys {
    public static final String DOWNLOAD_BUTTON_TEXT = "download_button_text";
    public static final String LISTEN_PANEL_BTN_TEXT = "listen_panel_btn_text";
    public static final String AUDIO_AD_LOCKSCREEN_CLICK_TYPE = "audio_ad_lockscreen_click_type";
    public static final String SV_SLICE_SORT = "sv_slice_sort";
    public static final String QUEUE_LIST_BTN_CONFIG = "queue_list_btn_config";


}
