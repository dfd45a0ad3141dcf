package com.zaltatro.common.useraccount.app.partner;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.common.useraccount.entity.WeixinUserInfo;
import com.zaltatro.common.utils.AppIdConfig;
import com.zaltatro.common.webbridge.ShareListener;

import org.json.JSONObject;

/**
 * A web page's sign-in through a partner (WeChat): the partner's authorisation is asked through
 * its SDK, and the user's partner info goes back to the page (KgWebMobileCall.partnerLoginStatus).
 * Where WeChat can't be reached the page hears status 0.
 */
public class PartnerLoginHelper {
    static final int PARTNER_WEIXIN = 2;
    /** What the page asked back: 0 nothing, 1 the kept user info if any, 2 fresh user info. */
    public static int returnUserInfoType;

    private final Activity activity;
    private final ShareListener webCallback;

    public PartnerLoginHelper(Activity activity, ShareListener webCallback) {
        this.activity = activity;
        this.webCallback = webCallback;
    }

    public void loginByPartner() {
        authorize();
    }

    /** The user info WeChat gave last time, else a new authorisation. */
    public void fetchUserInfo() {
        WeixinUserInfo userInfo = AppSettings.getInstance().getWeixinUserInfo();
        if (userInfo != null && returnUserInfoType != 2) {
            deliverUserInfo(PARTNER_WEIXIN, userInfo);
        } else {
            authorize();
        }
    }

    /** Asks WeChat to authorise the app; the page hears at once when WeChat can't be asked. */
    public void authorize() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppIdConfig.getInstance().getAppId(7), false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "web_partner_login";
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            sendStatus(0, null);
        }
    }

    public void deliverUserInfo(int partner, WeixinUserInfo userInfo) {
        try {
            JSONObject info = new JSONObject();
            info.put("partner", partner);
            info.put("openid", userInfo.getOpenId());
            info.put("nickname", userInfo.getNickname());
            sendStatus(1, info);
        } catch (Exception e) {
            sendStatus(0, null);
        }
    }

    private void sendStatus(int status, JSONObject info) {
        if (webCallback != null) {
            webCallback.loadUrl("javascript:KgWebMobileCall.partnerLoginStatus(" + status + "," + (info == null ? "{}" : info.toString()) + ")");
        }
    }
}
