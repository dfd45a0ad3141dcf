package com.zaltatro.framework.musicfees.ui.feeintercept;

/** A fee-intercept page's payment has started. */
public class FeeInterceptPayEvent {
}
