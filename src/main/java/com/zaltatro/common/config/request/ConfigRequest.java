package com.zaltatro.common.config.request;

import com.zaltatro.common.config.entity.ConfigResult;

/**
 * Declares a fetch that takes a cursor id and force flag, returning a ConfigResult.
 */
public class ConfigRequest {
    public ConfigRequest() {
    }

    public ConfigResult fetch(int cursorId, boolean force) { return null;
    }
}
