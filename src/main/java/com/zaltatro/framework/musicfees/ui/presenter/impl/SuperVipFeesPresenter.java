package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.framework.musicfees.FeesSuperVipInfo;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of the super VIP offer. */
public class SuperVipFeesPresenter extends FeesPresenter<FeesSuperVipInfo> {

    public SuperVipFeesPresenter(FeesSuperVipInfo entity) {
        super(entity);
    }
}
