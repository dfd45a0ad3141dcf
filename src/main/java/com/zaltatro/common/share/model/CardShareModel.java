package com.zaltatro.common.share.model;

import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.AppIdConfig;

import java.util.ArrayList;

/** A web page's card (coupon) put into the user's WeChat card package, where WeChat can take it. */
public class CardShareModel {
    private final IWXAPI api = WXAPIFactory.createWXAPI(KGCommonApplication.getContext(), AppIdConfig.getInstance().getAppId(7), false);

    /** WeChat is installed and takes the app's requests. */
    public boolean isSupported() {
        return api.isWXAppInstalled();
    }

    public boolean share(String cardId, String cardExtMsg) {
        AddCardToWXCardPackage.WXCardItem item = new AddCardToWXCardPackage.WXCardItem();
        item.cardId = cardId;
        item.cardExtMsg = cardExtMsg;
        AddCardToWXCardPackage.Req req = new AddCardToWXCardPackage.Req();
        req.cardArrary = new ArrayList<AddCardToWXCardPackage.WXCardItem>();
        req.cardArrary.add(item);
        return api.sendReq(req);
    }
}
