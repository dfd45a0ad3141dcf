package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.framework.musicfees.FeesRadioInfo;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of a radio programme. */
public class RadioFeesPresenter extends FeesPresenter<FeesRadioInfo> {

    public RadioFeesPresenter(FeesRadioInfo entity) {
        super(entity);
    }
}
