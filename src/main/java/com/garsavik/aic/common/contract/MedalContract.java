/*
 * View takes the medal list or a no-data state; Presenter loads medals by category id and a medal
 * type given as text.
 */
package com.garsavik.aic.common.contract;

import com.garsavik.aic.common.bean.MedalBean;

import java.util.List;

/** A category's medals of one type. */
public interface MedalContract {

    interface View {
        void setMedalData(List<MedalBean> medals);

        void showNoData();
    }

    interface Presenter {
        void loadMedal(String cateId, String medalType);
    }
}
