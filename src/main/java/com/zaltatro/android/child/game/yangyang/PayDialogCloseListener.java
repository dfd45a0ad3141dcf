/*
 * Handles a click on the pay dialog's close button by dismissing the pay dialog that the game
 * manager holds.
 */
package com.zaltatro.android.child.game.yangyang;

import android.view.View;

/** The pay dialog's close button. */
class PayDialogCloseListener implements View.OnClickListener {
    final PayDialogRunnable outer;

    PayDialogCloseListener(PayDialogRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.outer.outer.manager.payDialog.dismiss();
    }
}
