/*
 * Handles a failed request for the Alipay pay order with a retry toast only; the game's pending
 * pay result and callback stay as they were.
 */
package com.zaltatro.android.child.game.yangyang;

import com.zaltatro.android.kuqun.util.ToastUtil;

import rx.functions.Action1;

/** The Alipay order could not be made. */
class PayTypeTwoErrorAction implements Action1<Throwable> {
    final PayTypeTwoListener outer;

    PayTypeTwoErrorAction(PayTypeTwoListener outer) {
        this.outer = outer;
    }

    @Override
    public void call(Throwable throwable) {
        ToastUtil.show("获取订单信息失败，请重试");
    }
}
