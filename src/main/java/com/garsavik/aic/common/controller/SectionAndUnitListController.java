/*
 * Starts section and unit loads through the inherited presenter, acting as its own view, and
 * forwards each result to whichever callback the constructor received. Sections reach the
 * SecListCallback. Units, with or without user data, reach the UnitListCallback. A failed load
 * reaches onFailed on the set callback with code 100002.
 */
package com.garsavik.aic.common.controller;

import android.content.Context;

import com.garsavik.aic.common.bean.SectionBean;
import com.garsavik.aic.common.bean.UnitBean;
import com.garsavik.aic.common.contract.SectionContract;
import com.garsavik.aic.common.impl.callback.SecListCallback;
import com.garsavik.aic.common.impl.callback.UnitListCallback;
import com.garsavik.aic.common.presenter.SectionPresenter;

/**
 * Bridges the section presenter's results to BAicSdk's caller, acting as its own view. Each
 * constructor sets one callback: sections or units.
 */
public class SectionAndUnitListController extends SectionPresenter implements SectionContract.View {

    private SecListCallback mSecListCallback;
    private UnitListCallback mUnitListCallback;

    public SectionAndUnitListController(Context context, SecListCallback callback) {
        super(context);
        attachView(this);
        // The unit callback field stays null, and the section callback stays null in the other
        // constructor.
        mSecListCallback = callback;
    }

    public SectionAndUnitListController(Context context, UnitListCallback callback) {
        super(context);
        attachView(this);
        mUnitListCallback = callback;
    }

    /**
     * The callback is called without a null check, so only a controller built with a
     * SecListCallback may use this method.
     */
    public void loadSectionByCateId(String cateId) {
        loadSection(cateId);
    }

    public void loadUnitBySecId(String cateId, String secId) {
        loadUnit(cateId, secId);
    }

    /**
     * Both unit loads report through the same UnitListCallback.onSuccess, so the caller can't tell
     * them apart by callback.
     */
    public void loadUnitWithUserBySecId(String cateId, String secId) {
        loadUnitsWithUserData(cateId, secId);
    }

    @Override
    public void setSectionData(SectionBean sectionBean) {
        mSecListCallback.onSuccess(sectionBean);
    }

    @Override
    public void setUnitData(UnitBean unitBean) {
        mUnitListCallback.onSuccess(unitBean);
    }

    @Override
    public void setUnitsWithUserData(UnitBean unitBean) {
        mUnitListCallback.onSuccess(unitBean);
    }

    @Override
    public void showNoData() {
        // Only the field set by the constructor is non-null, so the failure reaches just that
        // callback, and the checks keep the other from throwing.
        if (mSecListCallback != null) {
            mSecListCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
        }
        if (mUnitListCallback != null) {
            mUnitListCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
        }
    }
}
