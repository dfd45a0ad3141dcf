package com.zaltatro.common.network;

import com.zaltatro.common.apm.auto.net.ApmNetInfo;
import com.zaltatro.common.apm.core.entity.ApmError;
import com.zaltatro.common.config.ConfigKey;

import retrofit2.Response;

/**
 * The app's server addresses. When the system property {@code app.server.base} is set (the
 * stand-in server on this machine), every request goes there instead, keeping its path and query.
 */
public class ApiUrls {

    public static final String SERVER_BASE_PROPERTY = "app.server.base";

    /** The url that a request to {@code url} is sent to. */
    public static String toServer(String url) {
        String base = System.getProperty(SERVER_BASE_PROPERTY);
        if (base == null || base.length() == 0 || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int rest = scheme + 3;
        while (rest < url.length() && "/?#".indexOf(url.charAt(rest)) < 0) {
            rest++;
        }
        String tail = url.substring(rest);
        if (tail.length() == 0 || tail.charAt(0) != '/') {
            tail = "/" + tail;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + tail;
    }

    /** The urls of a service; see {@link NetworkErrorConverter#getUrls}. */
    public static String[] getUrl(ConfigKey key, String defaultUrl) {
        return NetworkErrorConverter.getUrls(key, defaultUrl);
    }

    public static String[] resolve(ConfigKey key, String defaultUrl) {
        return NetworkErrorConverter.getUrls(key, defaultUrl);
    }

    public static ApmError getErrorInfo(Throwable t) {
        return NetworkErrorConverter.convert(t);
    }

    /** Null for a successful reply. */
    public static ApmNetInfo apmFromResponse(Response<?> response) {
        return toNetInfo(NetworkErrorConverter.fromResponse(response));
    }

    public static ApmNetInfo apmFromError(Throwable t) {
        return toNetInfo(NetworkErrorConverter.convert(t));
    }

    private static ApmNetInfo toNetInfo(ApmError error) {
        return error == null ? null : new ApmNetInfo(error.getErrorType(), error.getErrorCode(), error.getPosition());
    }
}
