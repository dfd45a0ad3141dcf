package com.garsavik.aic.common.base;

/**
 * A presenter hands its results to the view attached to it; after detachView they are dropped.
 */
public abstract class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
