package com.zaltatro.common.useraccount.report;

/**
 * Why a payment did not go through: the pay app (WeChat or Alipay), the step it failed at, and whether the
 * user cancelled it or the app returned an error code.
 */
public class PayFailReason {

    private final String payApp;
    private final int step;
    private final boolean cancelled;
    private final int code;

    private PayFailReason(String payApp, int step, boolean cancelled, int code) {
        this.payApp = payApp;
        this.step = step;
        this.cancelled = cancelled;
        this.code = code;
    }

    public static PayFailReason wxCancel(int step) {
        return new PayFailReason("wx", step, true, 0);
    }

    public static PayFailReason wxFail(int step, int code) {
        return new PayFailReason("wx", step, false, code);
    }

    public static PayFailReason alipayCancel(int step) {
        return new PayFailReason("alipay", step, true, 0);
    }

    public static PayFailReason alipayFail(int step, int code) {
        return new PayFailReason("alipay", step, false, code);
    }

    /** As the reports carry it: app, step and "cancel" or the error code, e.g. "wx:3:cancel", "alipay:3:4000". */
    @Override
    public String toString() {
        return payApp + ":" + step + ":" + (cancelled ? "cancel" : String.valueOf(code));
    }
}
