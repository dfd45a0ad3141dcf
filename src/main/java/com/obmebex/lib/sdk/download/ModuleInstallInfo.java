/*
 * A plain value object for one module's install status: three stage flags and two percentages,
 * each behind a getter and setter, with a toString that prints all five fields. The shown code
 * does not tie it to DLCManager or DLCInfo. It keeps no rule between the fields, so several flags
 * can be true at once.
 */
package com.obmebex.lib.sdk.download;

public class ModuleInstallInfo {

    private boolean isDownloading;

    private boolean isUnzipping;

    private boolean isPreparingUnzip;

    /**
     * Stored as given; the setters apply no range check, so values outside 0..100 are kept.
     */
    private int downloadPercent;

    private int unzipPercent;

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public boolean isUnzipping() {
        return isUnzipping;
    }

    public void setUnzipping(boolean unzipping) {
        isUnzipping = unzipping;
    }

    public boolean isPreparingUnzip() {
        return isPreparingUnzip;
    }

    public void setPreparingUnzip(boolean preparingUnzip) {
        isPreparingUnzip = preparingUnzip;
    }

    public int getDownloadPercent() {
        return downloadPercent;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    public int getUnzipPercent() {
        return unzipPercent;
    }

    public void setUnzipPercent(int unzipPercent) {
        this.unzipPercent = unzipPercent;
    }

    @Override
    public String toString() {
        return "ModuleInstallInfo{" +
                "isDownloading=" + isDownloading +
                ", isUnzipping=" + isUnzipping +
                ", isPreparingUnzip=" + isPreparingUnzip +
                ", downloadPercent=" + downloadPercent +
                ", unzipPercent=" + unzipPercent +
                '}';
    }
}
