package com.zaltatro.android.app.config;

import com.zaltatro.common.config.ConfigKey;

/** The app's server config keys that the app's own pages read. */
public class AppConfigKeysHolder {
    /** Which MV page a song's MV opens: 0 the old page, any other value (default 1) the new one. */
    public static final ConfigKey KEY_MV_PAGE_MODE = new ConfigKey("listen.mv_page_mode");
}
