package com.zaltatro.common.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Pays an order through the outside payment app. Stand-in: the payment SDK is not part of this
 * app, so every payment answers unpaid: the handler gets message 1 with a result whose status is
 * not the paid one.
 */
public class AlipayHelper {

    /** The result text the callers parse: resultStatus={code};memo={text};result={}. */
    static final String UNPAID_RESULT = "resultStatus={0};memo={payment not available};result={}";

    public void pay(Activity activity, Handler handler, int type, String payInfo) {
        if (handler != null) {
            Message message = handler.obtainMessage(1, UNPAID_RESULT);
            handler.sendMessage(message);
        }
    }
}
