/*
 * Stand-in for the bank card (UnionPay) payment SDK (billing, not rebuilt): it takes no payment.
 */
package com.zaltatro.framework.common.utils.pay;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the bank card payment SDK (UnionPay), which is not rebuilt here: no payment is
 * made, and the user is told that this way of paying is not available.
 */
public class PayHelper {
    private final Activity activity;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    /** The order's payment info would go to the SDK: nothing is paid. */
    public void startPay(String payInfo) {
        Toast.makeText(activity, "暂不支持银行卡支付", Toast.LENGTH_SHORT).show();
    }
}
