/*
 * Stand-in for the wallet server's balance query (billing, not rebuilt): the balance stays as the app keeps it.
 */
package com.zaltatro.common.wallet.charge.request;

import android.content.Context;

/**
 * Stand-in for the wallet server's balance query (billing, not rebuilt here): the balance the app
 * keeps is left as it is, since no coins can be bought.
 */
public class BalanceRequest {

    public void request(Context context) {
    }
}
