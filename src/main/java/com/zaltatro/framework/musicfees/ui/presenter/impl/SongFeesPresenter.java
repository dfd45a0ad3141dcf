package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.framework.musicfees.FeesSongInfo;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of a song. */
public class SongFeesPresenter extends FeesPresenter<FeesSongInfo> {

    public SongFeesPresenter(FeesSongInfo entity) {
        super(entity);
    }
}
