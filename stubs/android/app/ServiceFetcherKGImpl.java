/*
 * Stand-in for a hidden-API helper of the maker's (no registry serves it): the system service
 * fetcher for platforms older than SystemServiceRegistry. Those platforms are not run here, so it
 * only makes services through createServiceImpl.
 */
package android.app;

import android.content.Context;

public abstract class ServiceFetcherKGImpl {


    public ServiceFetcherKGImpl(Object origin) {
    }

    public abstract Object createServiceImpl(Context context, Context outerContext);
}
