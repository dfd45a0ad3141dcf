package com.zaltatro.shortvideo.rx;

import android.util.Log;

import rx.functions.Action1;

/**
 * An Rx error handler that logs the error; a caller that shows it too calls super first.
 */
public class SimpleErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        Log.w("SimpleErrorAction", throwable);
    }
}
