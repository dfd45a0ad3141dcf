package com.zaltatro.android.child.game.yangyang;

import com.obmebex.lib.sdk.pay.IYangYangPayCallback;
import com.obmebex.lib.sdk.pay.YangYangPayResult;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.common.delegate.DelegateFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The host's payment for the YangYang games: a game's pay request fetches its order and shows the
 * pay dialog (PayOrderAction, PayDialogRunnable), whose buttons pay through WeChat or Alipay. The
 * result reaches the game through the manager's pay callback once the payment app reports it.
 */
public class GamePayHandler implements com.obmebex.lib.sdk.pay.IYangYangPayHandler {

    final YangYangGameManager manager;
    final boolean isSandbox;
    final DelegateFragment fragment;

    public GamePayHandler(YangYangGameManager manager, boolean isSandbox, DelegateFragment fragment) {
        this.manager = manager;
        this.isSandbox = isSandbox;
        this.fragment = fragment;
    }

    /** A game module's pay request for its order (the modules call the handler by name). */
    public void onPayRequest(String orderId, IYangYangPayCallback callback) {
        manager.payCallback = callback;
        manager.payResult = new YangYangPayResult();
        ChildApi.getGameOrder(orderId, isSandbox)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayOrderAction(this), new PayOrderErrorAction(this));
    }
}
