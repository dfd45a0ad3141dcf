package com.zaltatro.framework.musicfees.feesmgr.entity;

/** The fee answer for one song: its pay type, the rights the user holds for it and a note to show. */
public class FeesResult {
    private final String message;
    private final int privilege;
    private final int payType;

    public FeesResult(String message, int privilege, int payType) {
        this.message = message;
        this.privilege = privilege;
        this.payType = payType;
    }

    public String getMessage() {
        return message;
    }

    public int getPrivilege() {
        return privilege;
    }

    public int getPayType() {
        return payType;
    }
}
