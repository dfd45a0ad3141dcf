package com.zaltatro.common.useraccount.utils;

/** The account code's name for the Rx helper: unsubscribe(...) as the live code's RxUtil has it. */
public class RxUtil extends com.zaltatro.android.app.fanxing.live.util.RxUtil {
}
