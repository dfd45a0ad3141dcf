// Stand-in for the cloud speech-evaluation SDK (its scoring service can't be had here): the end of one evaluation, with a code (0 is success).
package com.constraint;

public class ResultBody {
    private final int code;
    private final String message;
    private String applicationId;
    private String requestId;
    private String recordId;
    private String json;

    public ResultBody(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getJson() {
        return json;
    }
}
