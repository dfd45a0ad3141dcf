package com.zaltatro.common.network.protocol;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.NetworkErrorConverter;

import java.util.Hashtable;

/**
 * A request whose url is the configured value of its config key and whose query is its params.
 */
public abstract class BaseRequest implements RequestInfo {

    protected Hashtable<String, Object> params;

    public abstract ConfigKey getConfigKey();

    public void setParams(Hashtable<String, Object> params) {
        this.params = params;
    }

    @Override
    public String getUrl() {
        return ConfigManager.getInstance().getString(getConfigKey(), null);
    }

    @Override
    public String getGetRequestParams() {
        return params == null ? "" : NetworkErrorConverter.toQueryString(params);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
