/*
 * Recording options for startRecord: a topic, an estimate flag and estimate type, a time value and
 * a record type.
 */
package com.garsavik.aic.common.jssdk.jssdk.impl.dto;

public class RecordDto {

    /**
     * Held as text, not a boolean.
     */
    private String needEstimate;
    private String topic;
    private String estimateType;
    /**
     * Both int fields default to 0 when never set.
     */
    private int time;
    private int recordType;

    public String getNeedEstimate() {
        return needEstimate;
    }

    public void setNeedEstimate(String needEstimate) {
        this.needEstimate = needEstimate;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getEstimateType() {
        return estimateType;
    }

    public void setEstimateType(String estimateType) {
        this.estimateType = estimateType;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
}
