package com.zaltatro.ktv.target;

import rx.Observable;

/**
 * Stand-in for the loader of the karaoke plug-in. The plug-in (the module that would hand back a
 * {@link DaoProvider}) is not part of this app, so every load ends in an error that names the
 * caller's tag; the callers' {@link KtvErrorAction} reports it.
 */
public class KtvTargetLoader {

    /** The plug-in is never loaded here. */
    public static boolean isLoaded() {
        return false;
    }

    public static Observable<DaoProvider> load(String tag) {
        return Observable.error(new com.zaltatro.ktv.delegate.KtvTargetLoader.KtvTargetUnavailableException(tag));
    }
}
