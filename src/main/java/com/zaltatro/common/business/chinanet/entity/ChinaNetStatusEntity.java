package com.zaltatro.common.business.chinanet.entity;

/** The second carrier's free-data status that a web page reports, as it is saved. */
public class ChinaNetStatusEntity {

    private String code;
    private int status;
    private String phone;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
