package com.zaltatro.common.useraccount.entity;

/** A carrier's pre-authorisation of a one-key login: the device's phone number, masked. */
public class PreAuthResult {
    private final String maskedPhone;

    public PreAuthResult(String maskedPhone) {
        this.maskedPhone = maskedPhone;
    }

    public String getMaskedPhone() {
        return maskedPhone;
    }
}
