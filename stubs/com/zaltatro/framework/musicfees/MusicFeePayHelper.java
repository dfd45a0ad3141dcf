/*
 * Stand-in for the pay server's side of a purchase (billing, not rebuilt): every purchase answers unpaid.
 */
package com.zaltatro.framework.musicfees;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zaltatro.common.wallet.charge.entity.ChargeResult;
import com.zaltatro.common.wallet.charge.request.BalanceRequest;

/**
 * Stand-in for the pay server's side of a purchase (billing, not rebuilt here): every purchase
 * answers unpaid. A payment with the balance fails as a balance too low (31401); the recharges of
 * the wallet by Alipay, bank card, card or WeChat get no order ("order_exception").
 */
public class MusicFeePayHelper {
    static final String NO_ORDER = "order_exception";
    static final int BALANCE_TOO_LOW = 31401;

    public void refreshBalance(Context context) {
        new BalanceRequest().request(context);
    }

    /** months of the offer for its price in fen. */
    public ChargeResult payWithCoins(int months, int priceFen, String source, String extra) {
        return new ChargeResult(0, BALANCE_TOO_LOW);
    }

    public String startAlipayRecharge(Activity activity, float fees, long userId, String source, String extra, Handler resultHandler) {
        return NO_ORDER;
    }

    public String startBankRecharge(Activity activity, float fees, long userId, String source, String extra) {
        return NO_ORDER;
    }

    public String startCardRecharge(Activity activity, float fees, long userId, String source, String extra) {
        return NO_ORDER;
    }

    public String requestWxRechargeOrder(float fees, long userId, String source, String extra) {
        return NO_ORDER;
    }
}
