package com.zaltatro.framework.statistics.kpi.entity;

import android.text.TextUtils;

/** A fee prompt's statistics: shown or tapped (with its error), the pay entry and the page. */
public class FeeKpiEntity {
    private boolean showDialog;
    private int errorCode;
    private int payFrom;
    private int pageType;

    /** The fee source of a download: its source and source id ("source:id"). */
    public static String createFeeSource(int source, String sourceId) {
        return TextUtils.isEmpty(sourceId) ? String.valueOf(source) : source + ":" + sourceId;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getPayFrom() {
        return payFrom;
    }

    public void setPayFrom(int payFrom) {
        this.payFrom = payFrom;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
