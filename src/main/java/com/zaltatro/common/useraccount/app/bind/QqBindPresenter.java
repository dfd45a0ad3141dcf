package com.zaltatro.common.useraccount.app.bind;

import com.zaltatro.common.auth.qq.QqAuthError;
import com.zaltatro.common.useraccount.entity.QqUserInfo;

/**
 * Binds the user's QQ account: QQ's authorisation hands in the QQ user's info, which the model keeps. The
 * presenter acts on its page while attached, from its creation to its destruction.
 */
public class QqBindPresenter {
    /** The account type of a QQ binding. */
    public static final int ACCOUNT_TYPE_QQ = 1;

    protected final AccountBindView view;
    protected final AccountBindModel model;
    protected final int accountType = ACCOUNT_TYPE_QQ;
    protected QqUserInfo userInfo;
    protected boolean attached = true;
    protected boolean paused;

    public QqBindPresenter(AccountBindView view, AccountBindModel model) {
        this.view = view;
        this.model = model;
    }

    public void onUserInfoReceived(QqUserInfo qqUserInfo) {
        this.userInfo = qqUserInfo;
        if (attached) {
            model.setBinding(true);
            model.saveBindInfo(qqUserInfo.getOpenId(), String.valueOf(accountType), qqUserInfo.getNickName(), "", qqUserInfo.getGender());
        }
    }

    public void onAuthFailed(QqAuthError errorCode) {
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        attached = false;
        model.setBinding(false);
    }
}
