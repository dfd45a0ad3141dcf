package com.garsavik.aic.recorder.thirdparty;

/**
 * The end of one recording evaluation as the recorder's listeners see it: ThirdAudio copies the
 * engine's result into it, or sets its own failure code (60001 setup, 70001 start). 0 is success.
 */
public class AudioResultBody {
    private int code;
    private String message;
    private String applicationId;
    private String requestId;
    private String recordId;
    private String json;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
