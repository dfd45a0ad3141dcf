package com.zaltatro.fanxing.delegate;

import rx.Observable;

/**
 * Reaches the live (fanxing) module, a plug-in that the plug-in loader hands in. None is
 * installed with this app, so until one is handed in the plain stand-in answers (LiveModuleStandIn).
 */
public class FanxingModule {

    private static volatile IFanxingTargetWrapperManager manager;

    public static Observable<IFanxingTargetWrapperManager> getInstanceAsynchronous() {
        return getInstanceSynchronous();
    }

    public static Observable<IFanxingTargetWrapperManager> getInstanceSynchronous() {
        IFanxingTargetWrapperManager loaded = manager;
        return Observable.just(loaded == null ? LiveModuleStandIn.INSTANCE : loaded);
    }
}
