package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.framework.musicfees.FeesPackageInfo;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of the music package. */
public class PackageFeesPresenter extends FeesPresenter<FeesPackageInfo> {

    public PackageFeesPresenter(FeesPackageInfo entity) {
        super(entity);
    }
}
