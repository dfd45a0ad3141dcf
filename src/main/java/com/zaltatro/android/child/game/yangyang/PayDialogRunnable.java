/*
 * Builds and shows the order dialog for a game purchase from a GameOrderReponse. It reaches the
 * host fragment and the shared manager through PayOrderAction's outer. It stores the new KGDialog
 * in the manager's payDialog, where payment-result handling can dismiss it. Each button listener
 * and the dismiss listener holds this runnable so it can read the order response.
 */
package com.zaltatro.android.child.game.yangyang;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.GameOrderReponse;
import com.zaltatro.common.dialog8.KGDialog;

class PayDialogRunnable implements Runnable {
    final PayOrderAction outer;

    final GameOrderReponse response;

    PayDialogRunnable(PayOrderAction orderAction, GameOrderReponse response) {
        this.outer = orderAction;
        this.response = response;
    }

    @Override
    public void run() {
        View dialogView = outer.outer.fragment.getLayoutInflater().inflate(R.layout.f7, null);
        outer.outer.manager.payDialog = new KGDialog(outer.outer.fragment.getContext());
        outer.outer.manager.payDialog.setBodyView(dialogView);
        TextView tv_product_name = (TextView) dialogView.findViewById(R.id.ez1);
        TextView tv_product_price = (TextView) dialogView.findViewById(R.id.ez2);
        View btn_pay_1 = dialogView.findViewById(R.id.ez4);
        View btn_pay_2 = dialogView.findViewById(R.id.ez5);
        View btn_close = dialogView.findViewById(R.id.ez6);
        tv_product_name.setText(response.getData().getProductName());
        // The amount string is parsed as a number and divided by 100 before formatting with two
        // decimals, so "1990" shows as ￥19.90 and "5" as ￥0.05.
        tv_product_price.setText(String.format("￥%.2f", Double.parseDouble(response.getData().getAmount()) / 100d));
        btn_pay_1.setOnClickListener(new PayTypeOneListener(this));
        btn_pay_2.setOnClickListener(new PayTypeTwoListener(this));
        btn_close.setOnClickListener(new PayDialogCloseListener(this));
        outer.outer.manager.payDialog.setOnDismissListener(new PayDialogDismissListener(this));
        outer.outer.manager.payDialog.setNegativeText("取消支付");
        // Outside taps cannot close the dialog, and the bottom bar is hidden, so only the dialog's
        // own buttons end it.
        outer.outer.manager.payDialog.setCanceledOnTouchOutside(false);
        outer.outer.manager.payDialog.getBottomBar().setVisibility(View.GONE);
        outer.outer.manager.payDialog.show();
    }
}
