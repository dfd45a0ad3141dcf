package com.zaltatro.framework.statistics.kpi.entity;

/** A fee dialog's statistics: shown or chosen, its source, the fee type and the user's VIP type. */
public class FeeStatEntry {
    private boolean showDialog;
    private int source;
    private int feeType;
    private int userType;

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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
