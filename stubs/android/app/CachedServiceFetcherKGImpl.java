/*
 * Stand-in for a hidden-API helper of the maker's (no registry serves it): a system service
 * fetcher that can replace one in SystemServiceRegistry. It makes the service once per context
 * through createServiceImpl; the fetcher it replaces is not called again.
 */
package android.app;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class CachedServiceFetcherKGImpl implements SystemServiceRegistry.ServiceFetcher<Object> {

    private final Map<Context, Object> services = new WeakHashMap<>();

    public CachedServiceFetcherKGImpl(Object origin) {
    }

    public abstract Object createServiceImpl(Context context, Context outerContext);

    @Override
    public Object getService(ContextImpl ctx) {
        synchronized (services) {
            Object service = services.get(ctx);
            if (service == null) {
                service = createServiceImpl(ctx, ctx.getOuterContext());
                services.put(ctx, service);
            }
            return service;
        }
    }
}
