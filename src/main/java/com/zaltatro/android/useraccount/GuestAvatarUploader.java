package com.zaltatro.android.useraccount;

/**
 * The avatar upload of a guest's profile (source 3): sent as the account's (the account server
 * takes no guest key), the page keeps the address in its source-3 field.
 */
public class GuestAvatarUploader extends DefaultAvatarUploader {

    public GuestAvatarUploader(int sourceType, String guestKey) {
        super(sourceType);
    }
}
