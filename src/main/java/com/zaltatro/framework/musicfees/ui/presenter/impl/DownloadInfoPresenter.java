/*
 * Holds any FeesEntity for the fee dialog; the base class keeps it in a final field that getEntity
 * returns.
 */
package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.common.fees.core.FeesEntity;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of a download. */
public class DownloadInfoPresenter extends FeesPresenter<FeesEntity> {

    public DownloadInfoPresenter(FeesEntity entity) {
        super(entity);
    }
}
