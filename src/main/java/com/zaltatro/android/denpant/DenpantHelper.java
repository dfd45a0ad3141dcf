package com.zaltatro.android.denpant;

import com.zaltatro.android.denpant.manager.DenpantManager;
import com.zaltatro.android.denpant.model.AvatorPendantModel;

/** Pendant helpers for the pages that show them. */
public class DenpantHelper {

    /** The pendant dialog shows only once pendant data has arrived. */
    public static boolean isEnabled() {
        return DenpantManager.getInstance().getData() != null;
    }

    /** The pendant's picture to show: its animated one, else its still one; null with no pendant. */
    public static String getPendantUrl(AvatorPendantModel.DenpantData data) {
        if (data == null) {
            return null;
        }
        AvatorPendantModel model = new AvatorPendantModel();
        model.setData(data);
        return model.getDynamicUrlFirst();
    }
}
