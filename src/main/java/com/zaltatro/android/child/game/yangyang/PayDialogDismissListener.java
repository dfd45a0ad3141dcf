package com.zaltatro.android.child.game.yangyang;

import android.content.DialogInterface;

/** The pay dialog closed with the game's payment still open: the game hears it was cancelled. */
class PayDialogDismissListener implements DialogInterface.OnDismissListener {
    final PayDialogRunnable outer;

    PayDialogDismissListener(PayDialogRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        YangYangGameManager manager = outer.outer.outer.manager;
        if (manager.payCallback != null && manager.payResult != null) {
            manager.payResult.statusCode = -1;
            manager.payCallback.onPayCallback(manager.payResult);
            manager.payResult = null;
        }
    }
}
