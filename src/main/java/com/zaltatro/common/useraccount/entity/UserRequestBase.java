package com.zaltatro.common.useraccount.entity;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.protocol.AbstractRequestPackage;
import com.zaltatro.common.useraccount.utils.UserAccountUtils;
import com.zaltatro.common.utils.DisplayUtils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the account server: the app's id, key and version and the client's time, and the
 * parameters that the request puts, sent as one JSON body.
 */
public abstract class UserRequestBase extends AbstractRequestPackage {

    protected final Map<String, Object> params = new HashMap<>();
    protected final String appId;
    protected final String appKey;
    protected final int clientVer;
    protected final long clientTimeMs = System.currentTimeMillis();
    protected final long clientTime = clientTimeMs / 1000;

    /** withApp puts the app's id, version and the client time into the parameters; post sends them as POST. */
    private final boolean post;

    public UserRequestBase(boolean withApp, boolean post) {
        this.post = post;
        appId = ConfigManager.getInstance().getString(ConfigKey2.APP_ID);
        appKey = ConfigManager.getInstance().getString(ConfigKey2.SIGN_KEY);
        clientVer = DisplayUtils.getVersionCode(KGCommonApplication.getContext());
        if (withApp) {
            params.put("appid", appId);
            params.put("clientver", clientVer);
            params.put("clienttime", clientTime);
        }
    }

    @Override
    public String getRequestType() {
        return post ? "POST" : "GET";
    }

    @Override
    public HttpEntity getPostRequestEntity() {
        try {
            return new StringEntity(UserAccountUtils.toJson(params), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getRequestModuleName() {
        return "UserAccount";
    }
}
