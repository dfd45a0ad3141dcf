package com.zaltatro.android.useraccount;

/**
 * The avatar upload of the sing pages' profile (source 2): sent as the account's, the page keeps
 * the address in its source-2 field.
 */
public class KtvAvatarUploader extends DefaultAvatarUploader {

    public KtvAvatarUploader(int sourceType) {
        super(sourceType);
    }
}
