package com.zaltatro.fanxing.media.wrapper;

import com.zaltatro.fanxing.delegate.LiveModuleStandIn;
import com.zaltatro.fanxing.media.IFanxingMediaModule;

import rx.Observable;

/**
 * Loads the live media module, a plug-in that the plug-in loader hands in. None is installed with
 * this app, so until one is handed in the plain stand-in answers (LiveModuleStandIn).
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
        return Observable.just(loaded == null ? LiveModuleStandIn.getMediaModule() : loaded);
    }
}
