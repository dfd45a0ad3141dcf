package com.zaltatro.framework.musicfees.ui.presenter.base;

import com.zaltatro.common.fees.core.FeesEntity;

/** Presents one fee subject in the fee dialog; each kind of subject has its own presenter. */
public abstract class FeesPresenter<E extends FeesEntity> {

    protected final E entity;

    protected FeesPresenter(E entity) {
        this.entity = entity;
    }

    public E getEntity() {
        return entity;
    }
}
