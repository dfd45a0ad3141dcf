package com.zaltatro.framework.musicfees.mvfee.helper;

/** MvFeeRequest: the values its callers read and set. */
public class MvFeeRequest {
    private Object callback;

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}
