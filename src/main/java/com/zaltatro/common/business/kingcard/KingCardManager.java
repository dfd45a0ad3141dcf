package com.zaltatro.common.business.kingcard;

import android.app.Activity;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): no King Card plan; nothing to check and no downgrade to tell. */
public class KingCardManager {

    private static final KingCardManager INSTANCE = new KingCardManager();

    public static KingCardManager getInstance() {
        return INSTANCE;
    }

    public void checkStatus() {
    }

    public void showDowngradeDialog(Activity activity) {
    }
}
