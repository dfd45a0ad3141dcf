package com.zaltatro.framework.statistics.kpi.entity;

/**
 * What a fee dialog's show report carries: the page, the album and its type, the quality asked for, the
 * music package offered, and whether the dialog could show (else its error code).
 */
public class StatsEntity {

    private int pageId;
    private String albumId;
    private long albumType;
    private int quality;
    private String packageId;
    private boolean success;
    private int errorCode;

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setAlbumInfo(String albumId, long albumType) {
        this.albumId = albumId;
        this.albumType = albumType;
    }

    public String getAlbumId() {
        return albumId;
    }

    public long getAlbumType() {
        return albumType;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
