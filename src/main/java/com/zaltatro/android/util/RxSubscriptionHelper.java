package com.zaltatro.android.util;

/** {@link com.zaltatro.android.rx.RxSubscriptionHelper} under the name that these pages import. */
public class RxSubscriptionHelper extends com.zaltatro.android.rx.RxSubscriptionHelper {
}
