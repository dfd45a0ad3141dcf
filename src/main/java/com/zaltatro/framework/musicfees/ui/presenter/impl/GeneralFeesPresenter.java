package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.common.fees.core.FeesEntity;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of a general charge. */
public class GeneralFeesPresenter extends FeesPresenter<FeesEntity> {

    public GeneralFeesPresenter(FeesEntity entity) {
        super(entity);
    }
}
