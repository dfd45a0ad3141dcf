/*
 * Declares the configuration keys that the live features look up, one shared ConfigKey constant
 * per service. Each key name starts with "fx/", followed by the service group and the item. The
 * groups are kugoulive (banner, playbill, columns), concert, follow, focus, navigation, subscribe,
 * redpacket, live (room lists, recommendations, guided download, PK state) and dialog. Callers
 * reuse these constants instead of building keys from strings, so a name changed here changes what
 * every caller reads.
 */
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
    public static final ConfigKey RED_PACKET_SQUARE = new ConfigKey("fx/redpacket/square");
    public static final ConfigKey RED_PACKET_NEW = new ConfigKey("fx/redpacket/new");
    public static final ConfigKey ROOM_RED_PACKET = new ConfigKey("fx/redpacket/room");
    public static final ConfigKey LIVE_ROOM_LIST = new ConfigKey("fx/live/rooms");
    public static final ConfigKey LIVE_OFFICIAL_RECOMMEND = new ConfigKey("fx/live/official_recommend");
    public static final ConfigKey LIVE_GUIDED_DOWNLOAD = new ConfigKey("fx/live/guided_download");
    public static final ConfigKey LIVE_PK_STATE = new ConfigKey("fx/live/pk_state");
    public static final ConfigKey FX_DIALOG = new ConfigKey("fx/dialog");
}
