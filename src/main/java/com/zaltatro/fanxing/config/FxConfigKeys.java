package com.zaltatro.fanxing.config;

import com.zaltatro.common.config.ConfigKey;

/**
 * The live (fanxing) services' addresses in the server-sent configuration. A key's name is also
 * the path of its service on the live host, used while the configuration holds no address.
 */
public class FxConfigKeys {
    public static final ConfigKey KUGOU_LIVE_BANNER = new ConfigKey("fx/kugoulive/banner");
    public static final ConfigKey KUGOU_LIVE_PLAYBILL = new ConfigKey("fx/kugoulive/playbill");
    public static final ConfigKey KUGOU_LIVE_HOME_URL = new ConfigKey("fx/kugoulive/columns");
    public static final ConfigKey CONCERT_FOLLOW_STATE = new ConfigKey("fx/concert/follow_state");
    public static final ConfigKey FOLLOW_ADD = new ConfigKey("fx/follow/add");
    public static final ConfigKey FOLLOW_STATUS = new ConfigKey("fx/follow/status");
    public static final ConfigKey FOCUS_ANCHORS_URL = new ConfigKey("fx/focus/anchors");
    public static final ConfigKey NAVIGATION_SYNC = new ConfigKey("fx/navigation/sync");
    public static final ConfigKey GRAY_STATE = new ConfigKey("fx/subscribe/gray");
    public static final ConfigKey SUBSCRIBE_STATUS = new ConfigKey("fx/subscribe/status");
}
