package com.zaltatro.android.app.miniapp.route;

/**
 * The route of the mini-app that is open now (MiniAppManager.getRouteHolder()): set when a
 * mini-app is opened; until then its route carries no entity.
 */
public class RouteHolder {

    private volatile Route current = new Route(null);

    public Route getCurrentRoute() {
        return current;
    }

    public void setCurrentRoute(AppRouteEntity entity) {
        current = new Route(entity);
    }

    public static class Route {
        private final AppRouteEntity entity;

        Route(AppRouteEntity entity) {
            this.entity = entity;
        }

        public AppRouteEntity getEntity() {
            return entity;
        }
    }
}
