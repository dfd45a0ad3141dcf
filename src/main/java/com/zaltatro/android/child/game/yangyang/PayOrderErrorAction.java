/*
 * Ends a game's pay request whose order could not be fetched: it shows a retry toast and reports a
 * failed result to the game.
 */
package com.zaltatro.android.child.game.yangyang;

import com.zaltatro.android.kuqun.util.ToastUtil;

import rx.functions.Action1;

/** No order for the game's pay request: the game hears that the payment failed. */
class PayOrderErrorAction implements Action1<Throwable> {
    final GamePayHandler outer;

    PayOrderErrorAction(GamePayHandler outer) {
        this.outer = outer;
    }

    @Override
    public void call(Throwable throwable) {
        ToastUtil.show("获取订单信息失败，请重试");
        YangYangGameManager manager = outer.manager;
        // Both must be set, and payResult is cleared after reporting, so a second report for the
        // same request is skipped.
        if (manager.payCallback != null && manager.payResult != null) {
            manager.payResult.statusCode = -1;
            manager.payCallback.onPayCallback(manager.payResult);
            manager.payResult = null;
        }
    }
}
