package com.zaltatro.framework.statistics.kpi.entity;

/** A fee dialog's statistics: shown or chosen, its source, the fee type, the user's VIP type and the song (hash, mix id). */
public class FeeStatEntry {
    private boolean showDialog;
    private int source;
    private int feeType;
    private int userType;
    private String hash;
    private long mixId;

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public void setSongInfo(String hash, long mixId) {
        this.hash = hash;
        this.mixId = mixId;
    }

    public String getHash() {
        return hash;
    }

    public long getMixId() {
        return mixId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
