/*
 * Presenter loads a category's sections by catId, and one section's units by catId and secId,
 * either plain or with user data. View receives each result or a no-data state.
 */
package com.garsavik.aic.common.contract;

import com.garsavik.aic.common.bean.SectionBean;
import com.garsavik.aic.common.bean.UnitBean;

/** A category's sections and each section's units. */
public interface SectionContract {

    interface View {
        void setSectionData(SectionBean sectionBean);

        void setUnitData(UnitBean unitBean);

        void setUnitsWithUserData(UnitBean unitBean);

        void showNoData();
    }

    interface Presenter {
        void loadSection(String catId);

        void loadUnit(String catId, String secId);

        void loadUnitsWithUserData(String catId, String secId);
    }
}
