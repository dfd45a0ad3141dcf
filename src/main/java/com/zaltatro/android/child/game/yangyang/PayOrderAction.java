package com.zaltatro.android.child.game.yangyang;

import com.zaltatro.android.child.api.GameOrderReponse;

import rx.functions.Action1;

/** The game's order arrived: show its pay dialog, or fail the request when there is no order. */
class PayOrderAction implements Action1<GameOrderReponse> {
    final GamePayHandler outer;

    PayOrderAction(GamePayHandler outer) {
        this.outer = outer;
    }

    @Override
    public void call(GameOrderReponse response) {
        if (response == null || response.getData() == null) {
            new PayOrderErrorAction(outer).call(null);
            return;
        }
        new PayDialogRunnable(this, response).run();
    }
}
