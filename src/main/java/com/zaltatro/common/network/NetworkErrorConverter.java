package com.zaltatro.common.network;

import com.zaltatro.common.apm.core.entity.ApmError;
import com.zaltatro.common.config.ConfigKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import retrofit2.Response;

/**
 * The network layer's helpers for the requests that the pages make themselves: the server urls
 * they go to, their signatures, and the performance monitor's errors made from their failures
 * (type "E1" a failed connection, "E2" a reply whose status is not a success).
 */
public class NetworkErrorConverter {

    // ---- urls ----

    /** The urls of a service: its default, pointed at this machine's server when one is set. */
    public static String[] getUrls(ConfigKey key, String defaultUrl) {
        return new String[]{ApiUrls.toServer(defaultUrl)};
    }

    public static String[] getUrl(ConfigKey key, String defaultUrl) {
        return getUrls(key, defaultUrl);
    }

    public static String[] create(ConfigKey key, String defaultUrl) {
        return getUrls(key, defaultUrl);
    }

    public static String[] buildUrl(ConfigKey key, String defaultUrl) {
        return getUrls(key, defaultUrl);
    }

    // ---- signatures ----

    public static String md5(String text) {
        return ParamsBuilder.md5(text);
    }

    public static String toQueryString(Map<String, ?> params) {
        return ParamsBuilder.toQueryString(params, false);
    }

    /** The signature of params and body with the key (see {@link ParamsBuilder#signature}). */
    public static String sign(Object key, Map<String, ?> params, String body) {
        return ParamsBuilder.signature(key == null ? null : String.valueOf(key), params, body);
    }

    public static String getSignature(Object key, Map<String, ?> params, String body) {
        return sign(key, params, body);
    }

    // ---- errors ----

    /** "E1" for a failed connection, with a code telling timeouts, unknown hosts and refusals apart. */
    public static ApmError convert(Throwable t) {
        String code;
        if (t instanceof HttpStatusException) {
            return fromStatus(((HttpStatusException) t).getStatusCode());
        } else if (t instanceof SocketTimeoutException || t instanceof InterruptedIOException) {
            code = "1001";
        } else if (t instanceof UnknownHostException) {
            code = "1002";
        } else if (t instanceof ConnectException) {
            code = "1003";
        } else if (t instanceof IOException) {
            code = "1004";
        } else {
            code = "1000";
        }
        ApmError error = new ApmError("E1", code);
        error.setMessage(t == null ? "" : String.valueOf(t.getMessage()));
        return error;
    }

    public static ApmError convert(Throwable t, int position) {
        ApmError error = convert(t);
        error.setPosition(position);
        return error;
    }

    public static ApmError toApmError(Throwable t) {
        return convert(t);
    }

    public static ApmError fromThrowable(Throwable t) {
        return convert(t);
    }

    public static ApmError errorFromException(Throwable t) {
        return convert(t);
    }

    public static ApmError createErrorApmData(Throwable t) {
        return convert(t);
    }

    /** Null for a successful reply; "E2" with the HTTP status otherwise. */
    public static ApmError fromResponse(Response<?> response) {
        if (response == null) {
            return new ApmError("E2", "null");
        }
        return response.isSuccessful() ? null : fromStatus(response.code());
    }

    public static ApmError toApmError(Response<?> response) {
        return fromResponse(response);
    }

    /** The error of a reply that the caller found refused: "E2" with its HTTP status, a 200 too (never null). */
    public static ApmError errorFromResponse(Response<?> response) {
        return response == null ? fromResponse(null) : fromStatus(response.code());
    }

    public static ApmError createApmData(Response<?> response) {
        return fromResponse(response);
    }

    private static ApmError fromStatus(int status) {
        ApmError error = new ApmError("E2", String.valueOf(status));
        error.setHttpCode(status);
        return error;
    }

    // ---- files ----

    /** Writes a response's body to path, making its folder; false when there is none or it can't. */
    public static boolean writeToFile(String path, okhttp3.ResponseBody body) {
        try {
            return body != null && writeToFile(path, body.bytes());
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes data to path, making its folder; false when it can't. */
    public static boolean writeToFile(String path, byte[] data) {
        if (path == null || data == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
