package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.framework.musicfees.FeesAccountInfo;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of the account balance. */
public class AccountFeesPresenter extends FeesPresenter<FeesAccountInfo> {

    public AccountFeesPresenter(FeesAccountInfo entity) {
        super(entity);
    }
}
