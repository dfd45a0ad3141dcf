package com.zaltatro.common.useraccount.entity;

/**
 * A phone number and the SMS code sent to it, which a login sends to verify the phone; force asks the server
 * to sign in even where it would ask to verify again.
 */
public class MobileVerify {

    public String mobile;
    public String code;
    private boolean force;

    public MobileVerify(String mobile, String code, boolean force) {
        this.mobile = mobile;
        this.code = code;
        this.force = force;
    }

    /** As the login request sends it: 1 to force, 0 not. */
    public int getForce() {
        return force ? 1 : 0;
    }
}
