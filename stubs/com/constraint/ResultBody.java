/*
 * Stand-in for the speech-evaluation SDK (com.xs.SingEngine and its types), which no registry
 * serves; its cloud engine can't be had here. The engine takes its settings, but an evaluation
 * ends at once with an error result; playback of a recording uses the platform player.
 */
package com.constraint;

public class ResultBody {

    private final int code;
    private final String message;
    private final String applicationId;
    private final String requestId;
    private final String recordId;
    private final String json;

    public ResultBody(int code, String message, String applicationId, String requestId, String recordId, String json) {
        this.code = code;
        this.message = message;
        this.applicationId = applicationId;
        this.requestId = requestId;
        this.recordId = recordId;
        this.json = json;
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
