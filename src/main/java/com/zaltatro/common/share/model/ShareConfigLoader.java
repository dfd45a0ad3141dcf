/*
 * Holds the config's share-channel list, read by load, and checks a channel name against it.
 */
package com.zaltatro.common.share.model;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** Reads which share channels the app's config turns on. */
public class ShareConfigLoader {

    private static String channels = "";

    public static void load() {
        String value = ConfigManager.getInstance().getConfig(new ConfigKey("share.channels"));
        channels = value == null ? "" : value;
    }

    public static boolean isChannelOn(String channel) {
        // The list splits on runs of anything but letters, digits, underscore or hyphen, so
        // "wechat, qq" gives wechat and qq.
        return channel.isEmpty() || java.util.Arrays.asList(channels.split("[^\\w-]+")).contains(channel);
    }
}
