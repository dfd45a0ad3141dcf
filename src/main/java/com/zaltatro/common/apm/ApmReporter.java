package com.zaltatro.common.apm;

/**
 * Reports how a measured request failed, as {@link ApmErrorReporter} records it: a server's own
 * error status, an HTTP error status, or a
 * request that got no answer.
 */
public class ApmReporter {
    /** The error types of the reports. */
    public static final String TYPE_SERVER = "E1";
    public static final String TYPE_HTTP = "E2";
    public static final String TYPE_REQUEST = "E3";

    /** The server answered with an error status of its own; position names the step. */
    public static void reportServerError(ApmDataEnum data, String position, int status, boolean end) {
        ApmManager.getInstance().addParam(data, "position", position);
        ApmErrorReporter.report(data, TYPE_SERVER, status, end);
    }

    /** The server answered with an HTTP error status. */
    public static void reportHttpError(ApmDataEnum data, String position, int httpStatus, boolean end) {
        ApmManager.getInstance().addParam(data, "position", position);
        ApmErrorReporter.report(data, TYPE_HTTP, httpStatus, end);
    }

    /** The request got no answer (no network, timeout, refused). */
    public static void reportRequestError(ApmDataEnum data, String position, int errorCode, boolean end) {
        ApmManager.getInstance().addParam(data, "position", position);
        ApmErrorReporter.report(data, TYPE_REQUEST, errorCode, end);
    }
}
