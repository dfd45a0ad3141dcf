package com.zaltatro.common.config;

import org.json.JSONTokener;

public class OnlineConfig {
    public static OnlineConfig getInstance() { return null;
    }

    public JSONTokener getString(ConfigKey p0) { return null;
    }
}
