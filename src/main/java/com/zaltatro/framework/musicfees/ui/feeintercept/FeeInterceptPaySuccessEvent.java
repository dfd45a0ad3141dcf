package com.zaltatro.framework.musicfees.ui.feeintercept;

/** A fee-intercept page's payment succeeded. */
public class FeeInterceptPaySuccessEvent {
}
