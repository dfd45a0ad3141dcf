/*
 * Base for the signed GET requests. The constructor fills the shared params table with client
 * version, app id, platform and area code. Subclasses add their own params and then call
 * signRequest, which serializes the table and stores an MD5 signature in it. The signature covers
 * only what params holds at that moment, so every parameter must be added before signing.
 * buildExtraParams gives the per-call values that subclasses send as headers. Static helpers build
 * an APM error record and a UTF-8 JSON body.
 */
package com.zaltatro.android.netmusic.bills.special.superior.protocol;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.apm.report.entity.ApmError;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.fanxing.util.ByteUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class SignedApiRequest {
    /**
     * A Hashtable rejects null keys and values, so any value put here, config values included,
     * must be non-null or put throws NullPointerException.
     */
    protected Hashtable<String, Object> params = new Hashtable();
    private String signKey;
    private String clientVersion;
    private String appId;
    private String areaCode;
    private String platform;

    public SignedApiRequest() {
        this.signKey = ConfigManager.getInstance().getConfig(AppConfigKeys.SIGN_KEY);
        this.clientVersion = String.valueOf(DisplayUtils.getVersionCode(KGCommonApplication.getContext()));
        this.appId = ConfigManager.getInstance().getConfig(AppConfigKeys.APP_ID);
        this.areaCode = EnvironmentHelper.getAreaCode();
        this.platform = DisplayUtils.getPlatform(KGCommonApplication.getContext());

        this.params.put("clientver", this.clientVersion);
        this.params.put("appid", this.appId);
        this.params.put("plat", this.platform);
        this.params.put("area_code", this.areaCode);
    }

    /**
     * The whole table is serialized, including a signature key if one is already present.
     */
    public String buildQueryString() {
        return RequestBuilder.toQueryString(this.params);
    }

    /**
     * Putting the result under "signature" replaces any earlier signature in params.
     */
    public void sign(String raw) {
        if(KGLog.isDebug) {
            KGLog.d("alexsignature", "before md5:" + raw);
        }

        // The signature is the MD5 of the raw query wrapped by the sign key on both sides
        Md5Utils m = new Md5Utils();
        String signature = m.getMd5(this.signKey + raw + this.signKey);
        this.params.put("signature", signature);
    }

    public void signRequest() {
        String queryString = this.buildQueryString();
        this.sign(queryString);
    }

    /**
     * Builds a fresh map on each call. clienttime is whole seconds, so 12345678 ms becomes
     * "12345".
     */
    public Map<String, String> buildExtraParams() {
        Map extraParams = new HashMap();
        String clientTime = String.valueOf(System.currentTimeMillis() / 1000L);
        String mid = DisplayUtils.getMid(KGCommonApplication.getContext());
        String dfid = SettingsManager.getInstance().getDfid();
        extraParams.put("clienttime", clientTime);
        extraParams.put("mid", mid);
        extraParams.put("dfid", dfid);
        return extraParams;
    }

    public static ApmError createApmRecord(String code, String msg) {
        ApmError apmError = new ApmError();
        apmError.setErrorType(code);
        apmError.setErrorCode(msg);
        return apmError;
    }

    /**
     * Encodes as UTF-8. If ByteUtils throws IOException, getBytes() falls back to the platform
     * default charset.
     */
    public static RequestBody createJsonBody(String json) {
        byte[] rawBody;
        try {
            rawBody = ByteUtils.getBytes(json, "UTF-8");
        } catch (IOException e) {
            KGLog.e(e);
            rawBody = json.toString().getBytes();
        }

        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), rawBody);
    }
}
