package com.zaltatro.common.useraccount.app;

/** The statistics source of the login page when a page asks the user to sign in. */
public final class AccountConstants {

    /** Asked from an album page (to favourite the album). */
    public static final String LOGIN_SOURCE_ALBUM = "专辑";

    private AccountConstants() {
    }
}
