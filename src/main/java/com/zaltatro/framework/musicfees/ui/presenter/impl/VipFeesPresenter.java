package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.framework.musicfees.FeesVipInfo;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of the VIP offer. */
public class VipFeesPresenter extends FeesPresenter<FeesVipInfo> {

    public VipFeesPresenter(FeesVipInfo entity) {
        super(entity);
    }
}
