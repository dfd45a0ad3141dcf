package com.zaltatro.common.useraccount.app.bind;

import com.zaltatro.common.useraccount.entity.WeixinUserInfo;

/**
 * Binds the user's WeChat account: WeChat's authorisation hands in the WeChat user's info, which the model
 * keeps. The presenter acts on its page while attached, from its creation to its destruction.
 */
public class WeixinBindPresenter {
    /** The account type of a WeChat binding. */
    public static final int ACCOUNT_TYPE_WEIXIN = 3;

    protected final AccountBindModel model;
    protected final AccountBindView view;
    protected final int accountType = ACCOUNT_TYPE_WEIXIN;
    protected WeixinUserInfo userInfo;
    protected boolean attached = true;
    protected boolean paused;

    public WeixinBindPresenter(AccountBindModel model, AccountBindView view) {
        this.model = model;
        this.view = view;
    }

    public void onUserInfoReceived(WeixinUserInfo weixinUserInfo) {
        this.userInfo = weixinUserInfo;
        if (attached && weixinUserInfo != null) {
            model.setBinding(true);
            model.saveBindInfo(weixinUserInfo.getOpenId(), String.valueOf(accountType), weixinUserInfo.getNickName(),
                    weixinUserInfo.getUnionId(), weixinUserInfo.getGender());
        }
    }

    public void onAuthFailed() {
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        attached = false;
        model.setBinding(false);
    }
}
