package com.zaltatro.fanxing.media.wrapper;

import com.zaltatro.fanxing.media.IFanxingMediaModule;

import rx.Observable;

/**
 * Loads the live media module, a plug-in that the plug-in loader hands in. None is installed with
 * this app, so each request ends in an error that the callers' error actions take.
 */
public class MediaModuleProvider {

    private static volatile IFanxingMediaModule module;

    public static Observable<IFanxingMediaModule> loadModule() {
        return getModule();
    }

    public static Observable<IFanxingMediaModule> getModuleAsynchronous() {
        return getModule();
    }

    public static Observable<IFanxingMediaModule> getModule() {
        IFanxingMediaModule loaded = module;
        if (loaded == null) {
            return Observable.error(new IllegalStateException("the live media module is not installed"));
        }
        return Observable.just(loaded);
    }
}
