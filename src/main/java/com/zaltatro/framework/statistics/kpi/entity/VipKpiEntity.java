package com.zaltatro.framework.statistics.kpi.entity;

/**
 * A VIP prompt on a page (the speed-up bar of the download list): shown or clicked, the click's
 * result, the page and the entry. createFeeSource gives the fee source a download is started under.
 */
public class VipKpiEntity {
    private boolean shown;
    private int result;
    private int pageId;
    private int entryId;

    public static String createFeeSource(int feeSource, String feeSourceId) {
        return feeSourceId == null || feeSourceId.length() == 0 ? String.valueOf(feeSource) : feeSource + "_" + feeSourceId;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getEntryId() {
        return entryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }
}
