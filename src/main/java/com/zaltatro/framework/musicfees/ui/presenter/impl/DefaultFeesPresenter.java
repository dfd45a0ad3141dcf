package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.common.fees.core.FeesEntity;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of a subject that no other presenter takes. */
public class DefaultFeesPresenter extends FeesPresenter<FeesEntity> {

    public DefaultFeesPresenter(FeesEntity entity) {
        super(entity);
    }
}
