package com.zaltatro.android.useraccount;

import android.graphics.Bitmap;

import com.zaltatro.common.useraccount.entity.UploadAvatarResult;
import com.zaltatro.common.useraccount.request.UploadAvatarProtocol;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.PhotoUtils;
import com.zaltatro.common.utils.ToastUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The account's avatar upload: the bitmap is saved where the upload protocol reads it
 * (PhotoUtils.avatarImagePath) and sent on an IO thread; the page gets the new address, or a
 * failure notice.
 */
public class DefaultAvatarUploader implements KtvCallback.AvatarUploader {

    private ModifyAvatarBaseActivity page;
    private Subscription subscription;

    /** sourceType: the page's source (extra_source); the account's upload serves each. */
    public DefaultAvatarUploader(int sourceType) {
    }

    @Override
    public void attach(ModifyAvatarBaseActivity page) {
        this.page = page;
    }

    @Override
    public void upload(Bitmap bitmap) {
        release();
        subscription = Observable.just(bitmap).subscribeOn(Schedulers.io()).map(new Func1<Bitmap, UploadAvatarResult>() {
            @Override
            public UploadAvatarResult call(Bitmap picked) {
                BitmapUtils.saveBitmap(picked, PhotoUtils.avatarImagePath, Bitmap.CompressFormat.JPEG);
                return send();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UploadAvatarResult>() {
            @Override
            public void call(UploadAvatarResult result) {
                if (page == null) {
                    return;
                }
                if (result.success) {
                    page.saveAvatarUrl(result.url);
                } else {
                    ToastUtils.show(page, com.zaltatro.android.child.R.string.bw_);
                }
            }
        });
    }

    /** Sends the saved avatar; runs on the IO thread. */
    protected UploadAvatarResult send() {
        return new UploadAvatarProtocol().upload();
    }

    @Override
    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
