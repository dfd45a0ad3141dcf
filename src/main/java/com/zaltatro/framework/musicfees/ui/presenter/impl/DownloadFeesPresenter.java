package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.common.fees.core.FeesEntity;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of any subject that the download manager asked for. */
public class DownloadFeesPresenter extends FeesPresenter<FeesEntity> {

    public DownloadFeesPresenter(FeesEntity entity) {
        super(entity);
    }
}
