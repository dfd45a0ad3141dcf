package com.zaltatro.android.app.dialog.confirmdialog;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.ToastUtils;

/**
 * Tells the user that the network is gone, each time the main screen sees it go.
 */
public class NetworkTipDialogManager {
    private static final NetworkTipDialogManager INSTANCE = new NetworkTipDialogManager();

    public static NetworkTipDialogManager getInstance() {
        return INSTANCE;
    }

    public void onNetworkLost() {
        ToastUtils.showFailure(KGCommonApplication.getContext(), com.zaltatro.android.child.R.string.bx5);
    }
}
