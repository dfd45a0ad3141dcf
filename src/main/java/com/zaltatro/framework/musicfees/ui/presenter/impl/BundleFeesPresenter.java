package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.framework.musicfees.FeesBundleInfo;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of a bundle of songs. */
public class BundleFeesPresenter extends FeesPresenter<FeesBundleInfo> {

    public BundleFeesPresenter(FeesBundleInfo entity) {
        super(entity);
    }
}
