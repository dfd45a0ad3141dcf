package com.zaltatro.framework.statistics.kpi.entity;

/**
 * What a fee dialog's KPI report carries: the page and the channel (source) it was opened from, the album's
 * artist and fee type, the business id and event type, whether its request went through (else the error
 * code), an extra text and the referring page.
 */
public class KpiStatEntity {

    private int pageId;
    private int source;
    private String extra;
    private boolean requestFlag;
    private int errorCode;
    private int bid;
    private int eventType;
    private String refer;
    private long artistId;
    private int feeType;
    private boolean shown;

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setRequestFlag(boolean requestFlag) {
        this.requestFlag = requestFlag;
    }

    public boolean isRequestFlag() {
        return requestFlag;
    }

    /** Whether the report is of the dialog shown (else of a click on it). */
    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getBid() {
        return bid;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getRefer() {
        return refer;
    }

    public void setAlbumInfo(long artistId, int feeType) {
        this.artistId = artistId;
        this.feeType = feeType;
    }

    public long getArtistId() {
        return artistId;
    }

    public int getFeeType() {
        return feeType;
    }
}
