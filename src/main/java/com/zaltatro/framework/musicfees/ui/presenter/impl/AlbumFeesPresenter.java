/*
 * Holds a FeesAlbumInfo for the fee dialog; the base class keeps it in a final field that
 * getEntity returns.
 */
package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.framework.musicfees.FeesAlbumInfo;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of an album. */
public class AlbumFeesPresenter extends FeesPresenter<FeesAlbumInfo> {

    public AlbumFeesPresenter(FeesAlbumInfo entity) {
        super(entity);
    }
}
