/*
 * Handles a failed request for the WeChat pay order with a retry toast, leaving the game's pending
 * pay result and callback untouched.
 */
package com.zaltatro.android.child.game.yangyang;

import com.zaltatro.android.kuqun.util.ToastUtil;

import rx.functions.Action1;

/** The WeChat order could not be made. */
class PayTypeOneErrorAction implements Action1<Throwable> {
    final PayTypeOneListener outer;

    PayTypeOneErrorAction(PayTypeOneListener outer) {
        this.outer = outer;
    }

    @Override
    public void call(Throwable throwable) {
        ToastUtil.show("获取订单信息失败，请重试");
    }
}
