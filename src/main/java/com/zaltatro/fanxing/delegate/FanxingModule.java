package com.zaltatro.fanxing.delegate;

import rx.Observable;

/**
 * Reaches the live (fanxing) module, a plug-in that the plug-in loader hands in. None is
 * installed with this app, so each request ends in an error that the callers' error actions take.
 */
public class FanxingModule {

    private static volatile IFanxingTargetWrapperManager manager;

    public static Observable<IFanxingTargetWrapperManager> getInstanceAsynchronous() {
        return getInstanceSynchronous();
    }

    public static Observable<IFanxingTargetWrapperManager> getInstanceSynchronous() {
        IFanxingTargetWrapperManager loaded = manager;
        if (loaded == null) {
            return Observable.error(new IllegalStateException("the live module is not installed"));
        }
        return Observable.just(loaded);
    }
}
