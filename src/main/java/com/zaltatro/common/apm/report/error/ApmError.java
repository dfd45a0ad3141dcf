package com.zaltatro.common.apm.report.error;

/**
 * An error that the performance monitor reports for a request or a step: its type ("E1" to "E5"),
 * its code, where it happened (position and step), and the details that go with it. The other
 * ApmError classes of the apm packages are this one under the names their callers use; each
 * extends the one before it, so that the last, which the converters make, goes in any of them.
 */
public class ApmError {

    private String errorType = "";
    private String errorCode = "";
    private int position;
    private String step = "";
    private String errorDetail = "";
    private String failReason = "";
    private String message = "";
    private String serverCode = "";
    private int httpCode;
    private int level;
    private int reportType;
    private int type;

    public ApmError() {
    }

    public ApmError(String errorType, String errorCode) {
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public ApmError(String errorType, String errorCode, int position) {
        this(errorType, errorCode);
        this.position = position;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setErrorType(long errorType) {
        this.errorType = String.valueOf(errorType);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = String.valueOf(errorCode);
    }

    /** The error's code: {@link #getErrorCode()}. */
    public String getCode() {
        return errorCode;
    }

    /** The error's type, as the reports name it ("te"). */
    public String getTe() {
        return errorType;
    }

    /** The error's code, as the reports name it ("fs"). */
    public String getFs() {
        return errorCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getErrorStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setStep(long step) {
        this.step = String.valueOf(step);
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    /** The reason and details of the failure together. */
    public String getFailDetail() {
        return failReason + (errorDetail == null || errorDetail.isEmpty() ? "" : ":" + errorDetail);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setServerCode(long serverCode) {
        this.serverCode = String.valueOf(serverCode);
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ApmError{" + errorType + ", " + errorCode + ", " + position + ", " + step + '}';
    }
}
