/*
 * Stand-in for the speech-evaluation SDK's service configuration (com.core.entity), which no
 * registry serves, under the short member names its caller uses. It holds the log levels the
 * server set: a() for dynamic routing, b() for the app SDK, c() for the SDK itself; d() is the
 * address logs go to, or empty for the default.
 */
package com.core.entity;

public class ServiceConfigEntity {

    /** Dynamic routing: a() is the level of its logs. */
    public static class GingerDynamicRouteBean {
        private final int level;

        public GingerDynamicRouteBean(int level) {
            this.level = level;
        }

        public int a() {
            return level;
        }
    }

    /** The app SDK: a() is the level of its logs. */
    public static class GingerAppSdkBean {
        private final int level;

        public GingerAppSdkBean(int level) {
            this.level = level;
        }

        public int a() {
            return level;
        }
    }

    /** The SDK: a() is 1 when crash logs are uploaded. */
    public static class GingerSdkBean {
        private final int crashUpload;

        public GingerSdkBean(int crashUpload) {
            this.crashUpload = crashUpload;
        }

        public int a() {
            return crashUpload;
        }
    }

    private final GingerDynamicRouteBean route;
    private final GingerAppSdkBean appSdk;
    private final GingerSdkBean sdk;
    private final String loggerUrl;

    public ServiceConfigEntity(GingerDynamicRouteBean route, GingerAppSdkBean appSdk, GingerSdkBean sdk, String loggerUrl) {
        this.route = route;
        this.appSdk = appSdk;
        this.sdk = sdk;
        this.loggerUrl = loggerUrl;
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
        return loggerUrl;
    }
}
