package com.zaltatro.framework.musicfees.ui.fees.presenter;

import com.zaltatro.framework.musicfees.ui.fees.base.view.FeesView;

/** The page of a VIP fee flow: its fee subject (a FeesVipInfo) and its view. */
public interface VipFeesPresenter extends FeesView {

    Object getFeesInfo();
}
