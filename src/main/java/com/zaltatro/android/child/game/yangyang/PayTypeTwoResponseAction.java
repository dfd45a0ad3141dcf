/*
 * Starts Alipay with the order string that the server returns for the game's purchase, using a
 * result handler that the manager keeps.
 */
package com.zaltatro.android.child.game.yangyang;

import android.text.TextUtils;

import com.zaltatro.android.child.api.PayInfoResponse;
import com.zaltatro.android.kuqun.util.ToastUtil;

import rx.functions.Action1;

/** The Alipay order of the game's purchase: hands it to Alipay. */
class PayTypeTwoResponseAction implements Action1<PayInfoResponse> {
    final PayTypeTwoListener outer;

    PayTypeTwoResponseAction(PayTypeTwoListener outer) {
        this.outer = outer;
    }

    @Override
    public void call(PayInfoResponse response) {
        // Status 1 with a non-empty param is required; anything less ends with a toast, and Alipay
        // is never started.
        if (response == null || response.getStatus() != 1 || response.getData() == null
                || TextUtils.isEmpty(response.getData().getParam())) {
            ToastUtil.show("获取订单信息失败，请重试");
            return;
        }
        YangYangGameManager manager = outer.outer.outer.outer.manager;
        // The result handler is made once and reused by later Alipay payments of the same manager.
        if (manager.handler == null) {
            manager.handler = new YangYangGameManager.PayResultHandler(manager);
        }
        manager.startAlipay(outer.outer.outer.outer.fragment.getActivity(), response.getData().getParam(),
                manager.handler);
    }
}
