package com.zaltatro.common.useraccount.app.bind;

import android.app.Activity;

/** The page that binds a partner account (QQ, WeChat) to the user's account: its progress and its activity. */
public interface AccountBindView {
    void showProgressDialog();

    void dismissProgressDialog();

    Activity getAttachActivity();
}
