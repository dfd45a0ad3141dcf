/*
 * A plain mutable bean built empty and filled through setters; the strings stay null and the
 * status 0 until they are set.
 */
package com.zaltatro.common.business.unicom.entity;

/** The carrier free-data status that a web page reports, as it is saved. */
public class UnicomStatusEntity {

    private String code;
    /**
     * An unset status reads as 0, which a caller cannot tell apart from a reported 0.
     */
    private int status;
    private String phone;
    /**
     * Kept apart from phone; each setter touches only its own field.
     */
    private String kingCardPhone;
    private String kingCardToken;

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

    public String getKingCardPhone() {
        return kingCardPhone;
    }

    public void setKingCardPhone(String kingCardPhone) {
        this.kingCardPhone = kingCardPhone;
    }

    public String getKingCardToken() {
        return kingCardToken;
    }

    public void setKingCardToken(String kingCardToken) {
        this.kingCardToken = kingCardToken;
    }
}
