/*
 * Handles a tap on the second pay button, the same way as the first button but with pay type 2.
 * The order comes from PayDialogRunnable and the game from YangYangGameManager.currentGame. The
 * request runs on an IO thread, and PayTypeTwoResponseAction or PayTypeTwoErrorAction receives the
 * outcome on the main thread.
 */
package com.zaltatro.android.child.game.yangyang;

import android.view.View;

import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class PayTypeTwoListener implements View.OnClickListener {
    final PayDialogRunnable outer;

    PayTypeTwoListener(PayDialogRunnable outer) {
        this.outer = outer;
    }

    public void requestOrderPay(View view) {
        // Repeated taps inside the 1500 ms check, or a tap with no current game, return without
        // calling the server.
        if (!DisplayUtil.checkClickInterval(1500)) {
            return;
        }
        // 游戏不存在
        if (YangYangGameManager.currentGame == null) {
            return;
        }
        ApmReporter2.getInstance().startEvent("40172");
        ChildApi.payGame(outer.response, 2, YangYangGameManager.currentGame.gameId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PayTypeTwoResponseAction(this), new PayTypeTwoErrorAction(this));
    }

    @Override
    public void onClick(View view) {
        // A failure in click tracking is ignored so the payment request still goes out.
        try {
            DataCollector.getInstance().onViewClick(view);
        } catch (Throwable ignored) {
        }
        requestOrderPay(view);
    }
}
