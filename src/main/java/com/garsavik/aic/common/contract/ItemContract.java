/*
 * A page that shows a unit's items implements View. Its Presenter loads the items by cateId, secId
 * and unitId, either plain or with user data, and uploads progress given a cateId and a map of
 * string parameters.
 */
package com.garsavik.aic.common.contract;

import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.common.bean.ProgressBean;

import java.util.Map;

/** A unit's items, with the user's progress through them. */
public interface ItemContract {

    interface View {
        void setItemData(ItemsBean itemsBean);

        void setItemsWithUserData(ItemsBean itemsBean);

        void updateProgress(ProgressBean progressBean);
    }

    interface Presenter {
        void loadItem(String cateId, String secId, String unitId);

        void loadItemsWithUserData(String cateId, String secId, String unitId);

        void uploadProgress(String cateId, Map<String, String> params);
    }
}
