package com.zaltatro.common.statistics.login;

/**
 * One login attempt's outcome for statistics: its type (5 automatic, 6 by the user), the result and a detail
 * (the address tried or the error's detail).
 */
public class LoginStatRecord {

    private final int type;
    private String result;
    private String detail;

    public LoginStatRecord(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
