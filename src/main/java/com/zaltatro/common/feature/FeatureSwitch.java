package com.zaltatro.common.feature;

import com.zaltatro.common.utils.KGChildUtil;

/** Switches of the app's features as this build sets them. */
public class FeatureSwitch {

    /** The title bar's menu of list pages is hidden in the children's app. */
    public static boolean isTitleMenuHidden() {
        return KGChildUtil.isKGChild();
    }
}
