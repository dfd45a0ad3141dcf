package com.zaltatro.android.useraccount;

import android.graphics.Bitmap;

/**
 * The profile page's hooks for its avatar: the uploader that each source of the page (extra_source)
 * gets (GuestAvatarUploader, KtvAvatarUploader, DefaultAvatarUploader).
 */
public class KtvCallback {

    /** Uploads a picked avatar and hands its new address to the page (saveAvatarUrl). */
    public interface AvatarUploader {

        void attach(ModifyAvatarBaseActivity page);

        void upload(Bitmap bitmap);

        /** Drops a pending upload; the page is no longer told. */
        void release();
    }
}
