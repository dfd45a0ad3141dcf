package com.zaltatro.common.network.protocol;

import com.zaltatro.common.config.ConfigKey;

/** A request package whose url is the configured value of its url key, its params in the query. */
public abstract class ConfigRequestPackage extends BaseRequest implements RequestPackage {

    public abstract ConfigKey getUrlConfigKey();

    @Override
    public ConfigKey getConfigKey() {
        return getUrlConfigKey();
    }
}
