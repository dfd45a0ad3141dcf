package com.zaltatro.android.useraccount;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.useraccount.entity.UserPrivateInfoResultInfo;

/**
 * The base of the pages where the user edits the profile and changes the avatar: the page itself
 * (activity), its main-thread handler, the private info last loaded, and the avatar address that
 * an upload hands back (saveAvatarUrl).
 */
public abstract class ModifyAvatarBaseActivity extends DelegateActivity {

    protected Activity activity;
    protected Handler uiHandler;
    protected UserPrivateInfoResultInfo privateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    /** An avatar upload finished at this address. */
    public abstract void saveAvatarUrl(String url);

    /** The page takes the uploader for its source and attaches itself to it. */
    public abstract void attachPresenter(KtvCallback.AvatarUploader avatarUploader);

    protected void initAvatarUploader(KtvCallback.AvatarUploader avatarUploader) {
        attachPresenter(avatarUploader);
    }
}
