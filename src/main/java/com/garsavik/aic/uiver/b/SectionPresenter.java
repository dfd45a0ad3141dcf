/*
 * Loads the navigation levels above items through BAicSdk: the sections of a category, and the
 * units of a section, either plain or with user data. Each request passes an anonymous callback
 * whose onSuccess forwards the returned bean to the matching setter on mView, which is inherited
 * from BasePresenter. Failure callbacks leave the view untouched. The three loads share no state
 * in this class.
 */
package com.garsavik.aic.uiver.b;

import android.content.Context;

import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.SectionBean;
import com.garsavik.aic.common.bean.UnitBean;
import com.garsavik.aic.common.contract.SectionContract;
import com.garsavik.aic.common.impl.callback.SecListCallback;
import com.garsavik.aic.common.impl.callback.UnitListCallback;

public class SectionPresenter extends BasePresenter<SectionContract.View>
        implements SectionContract.Presenter {

    private Context context;

    public SectionPresenter (Context context) {
        this.context = context;
    }


    @Override
    public void loadSection(String cate_id) {
        BAicSdk.getSecListByCate(cate_id, new SecListCallback () {
            @Override
            public void onSuccess(SectionBean sectionBean) {
                // The view call is wrapped so that an exception there, such as mView being unset
                // when the response arrives, is discarded instead of propagating into the SDK.
                try {
                    mView.setSectionData(sectionBean);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }

    @Override
    public void loadUnit(String cate_id, String section_id) {
        BAicSdk.getUnitListBySec(cate_id, section_id, new UnitListCallback() {
            @Override
            public void onSuccess(UnitBean unitBean) {
                try {
                    mView.setUnitData(unitBean);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }

    @Override
    public void loadUnitsWithUserData(String cate_id, String section_id) {
        // Same request shape as loadUnit, but through the user-data variant, and the result goes
        // to setUnitsWithUserData rather than setUnitData.
        BAicSdk.getUnitListWithUserDataBySec(cate_id, section_id, new UnitListCallback() {
            @Override
            public void onSuccess(UnitBean unitBean) {
                try {
                    mView.setUnitsWithUserData(unitBean);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }
}
