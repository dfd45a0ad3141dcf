// Stand-in for the speech-evaluation SDK's log-upload settings from its server, under the short getter names its
// caller uses: a() route logging, b() SDK logging, c() crash upload (each a mode number), d() the upload URL.
package com.core.entity;

public class ServiceConfigEntity {
    private final GingerDynamicRouteBean route;
    private final GingerAppSdkBean appSdk;
    private final GingerSdkBean sdk;
    private final String logUrl;

    public ServiceConfigEntity(GingerDynamicRouteBean route, GingerAppSdkBean appSdk, GingerSdkBean sdk,
            String logUrl) {
        this.route = route;
        this.appSdk = appSdk;
        this.sdk = sdk;
        this.logUrl = logUrl;
    }

    public GingerDynamicRouteBean a() {
        return route;
    }

    public GingerAppSdkBean b() {
        return appSdk;
    }

    public GingerSdkBean c() {
        return sdk;
    }

    public String d() {
        return logUrl;
    }

    /** A mode number, a(). */
    public static class ModeBean {
        private final int mode;

        public ModeBean(int mode) {
            this.mode = mode;
        }

        public int a() {
            return mode;
        }
    }

    public static class GingerDynamicRouteBean extends ModeBean {
        public GingerDynamicRouteBean(int mode) {
            super(mode);
        }
    }

    public static class GingerAppSdkBean extends ModeBean {
        public GingerAppSdkBean(int mode) {
            super(mode);
        }
    }

    public static class GingerSdkBean extends ModeBean {
        public GingerSdkBean(int mode) {
            super(mode);
        }
    }
}
