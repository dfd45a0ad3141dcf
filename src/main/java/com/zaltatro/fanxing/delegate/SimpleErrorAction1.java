package com.zaltatro.fanxing.delegate;

import com.zaltatro.common.utils.KGLog;

import rx.functions.Action1;

/** The error end of a live module call: the error is logged and dropped. */
public class SimpleErrorAction1 implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        KGLog.e(throwable);
    }
}
