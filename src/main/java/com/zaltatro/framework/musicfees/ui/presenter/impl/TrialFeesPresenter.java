package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.framework.musicfees.FeesTrialInfo;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of a trial play. */
public class TrialFeesPresenter extends FeesPresenter<FeesTrialInfo> {

    public TrialFeesPresenter(FeesTrialInfo entity) {
        super(entity);
    }
}
