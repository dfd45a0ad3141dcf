/*
 * Loads the VIP state of the current user with a blocking POST and copies the status and error
 * fields of the reply into a VipInfo. loadVipInfo sends a VipInfoRequest through NetworkClient
 * with a VipInfoResponseHandler. It then has the handler parse its responseText into a new
 * VipInfo. The request body is a single form field, crypt, which holds an encrypted query string
 * built from device, app and account data taken from EnvironmentHelper and config.
 */
package com.zaltatro.common.useraccount.request;

import android.text.TextUtils;

import com.zaltatro.android.common.response.BaseResponseHandler;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.protocol.AbstractRequestPackage;
import com.zaltatro.common.network.protocol.ResponsePackage;
import com.zaltatro.common.useraccount.entity.VipInfo;
import com.zaltatro.common.useraccount.utils.CryptUtils;
import com.zaltatro.common.useraccount.utils.VersionUtil;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class VipInfoApi {
    public VipInfo loadVipInfo() {
        VipInfo vipInfoResult = null;
        VipInfoRequest request = new VipInfoRequest();
        final ResponsePackage handler = new VipInfoResponseHandler();
        try {
            // If the request throws, no VipInfo is created and null is returned; once the call
            // completes, a VipInfo is returned even when parsing found nothing.
            NetworkClient.getInstance().request(request, handler);
            vipInfoResult = new VipInfo();
            // getResponseData casts its argument to VipInfo and fills it through parseVipInfo.
            handler.getResponseData(vipInfoResult);
        } catch (Exception e) {
            KGLog.e(e);
        }

        return vipInfoResult;
    }

    public class VipInfoResponseHandler extends BaseResponseHandler {
        @Override
        public void getResponseData(Object obj) {
            VipInfo vipInfoResult = (VipInfo)obj;
            parseVipInfo(vipInfoResult);
        }

        public void parseVipInfo(VipInfo vipInfoResult) {
            if (vipInfoResult == null || TextUtils.isEmpty(responseText)) {
                return;
            }
            try {
                JSONObject jObj = new JSONObject(responseText);
                // The null fallback separates a missing returnCode from an empty one; when the key
                // is absent, the VipInfo keeps its defaults.
                String returnCode = jObj.optString("returnCode", null);
                if (returnCode == null) {
                    return;
                }
                String status = jObj.optString("status");
                String errcode = jObj.optString("errcode");
                String error = jObj.optString("error");
                // Only non-empty values are written, so an empty field in the reply leaves
                // whatever VipInfo already held.
                if (!TextUtils.isEmpty(status)) {
                    vipInfoResult.setStatus(status);
                }
                if (!TextUtils.isEmpty(errcode)) {
                    vipInfoResult.setErrorCode(errcode);
                }
                if (!TextUtils.isEmpty(error)) {
                    vipInfoResult.setError(error);
                }

            } catch (Exception e) {
                KGLog.e(e);
            }
        }
    }

    public class VipInfoRequest extends AbstractRequestPackage {

        @Override
        public String getUrl() {
            // The URL is read from config each time a request is sent.
            return ConfigManager.getInstance().getString(ConfigKey2.VIP_INFO_URL);
        }

        @Override
        public String getRequestModuleName() {
            return "VIP";
        }

        @Override
        public String getRequestType() {
            return "POST";
        }

        @Override
        public HttpEntity getPostRequestEntity() {
            try {
                String imei = DisplayUtil.getImei(KGCommonApplication.getContext());
                String channel = DisplayUtils.getChannelId(KGCommonApplication.getContext());

                // APP_ID must be numeric; otherwise Long.valueOf throws and the catch returns a
                // null entity.
                long lAppId = Long.valueOf(ConfigManager.getInstance().getString(ConfigKey2.APP_ID));
                UserData user = EnvironmentHelper.getUserData();
                String plat = String.valueOf(0);
                int version = VersionUtil.getVersionCode(KGCommonApplication.getContext());
                // A null UserData makes this line throw, which also ends in a null entity.
                long userId = user.getUserid();
                String token = user.getToken();
                String username = EnvironmentHelper.getUsername();

                CryptUtils security_helper = new CryptUtils();
                // Fields are joined in this fixed order, e.g.
                // plat=0&version=100&imei=...&channel=...&uid=42&token=..., with the values
                // inserted as they are.
                String sParam = "plat=" + plat + "&version=" + version + "&imei=" + imei + "&channel=" + channel + "&uid=" + userId + "&token=" + token + "&appid=" + lAppId + "&username=" + username;
                // The whole query string is encrypted with the fixed KEY and IV of CryptUtils, so
                // the server sees these fields only after it decrypts crypt.
                String sParam_crypt = CryptUtils.encrypt(sParam, CryptUtils.KEY, CryptUtils.IV);
                // Sent as form data with the single field crypt, and the encrypted text follows
                // the equals sign as it is.
                StringEntity entity = new StringEntity("crypt=" + sParam_crypt, "utf-8");
                entity.setContentType("application/x-www-form-urlencoded");
                return entity;
            } catch (Exception e) {
                KGLog.e(e);
                return null;
            }
        }

    }
}
