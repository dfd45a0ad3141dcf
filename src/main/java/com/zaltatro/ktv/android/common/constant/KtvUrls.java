package com.zaltatro.ktv.android.common.constant;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** The karaoke services' addresses: the config's url for a key, else the service's path on its host. */
public class KtvUrls {
    static final String HOST = "http://ktv.example/";

    public static String getUrl(ConfigKey key) {
        return ConfigManager.getInstance().getString(key, HOST + key.name.replace('.', '/'));
    }
}
