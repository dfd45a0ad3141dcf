package com.zaltatro.android.useraccount;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.ImageSourceHelper;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The profile page's work handler, on its work looper: 3004 refreshes the user's info (the
 * completion), 3005 uploads the cropped avatar saved at ImageSourceHelper.cropPath, 3015 keeps a
 * downloaded avatar as the file cached for its address. It holds the page weakly; the page's
 * UserInfoPresenter binds itself to it.
 */
public class CommentHost extends Handler {

    private final WeakReference<ModifyAvatarBaseActivity> pageRef;
    /** The page's presenter, which binds itself to this handler. */
    UserInfoPresenter presenter;

    public CommentHost(Looper looper, ModifyAvatarBaseActivity page) {
        super(looper);
        pageRef = new WeakReference<>(page);
    }

    @Override
    public void handleMessage(Message msg) {
        ModifyAvatarBaseActivity page = pageRef.get();
        if (page == null || presenter == null) {
            return;
        }
        switch (msg.what) {
            case 3004:
                presenter.fetch(true);
                break;
            case 3005:
                presenter.uploadAvatar(String.valueOf(ImageSourceHelper.cropPath));
                break;
            case 3015:
                String url = page.privateInfo == null ? null : page.privateInfo.getAvatarUrl();
                if (!TextUtils.isEmpty(url)) {
                    String path = SettingsManager.getInstance().getAvatarFilePath(url);
                    new File(path).getParentFile().mkdirs();
                    BitmapUtils.saveBitmap((Bitmap) msg.obj, path, Bitmap.CompressFormat.PNG);
                }
                break;
            default:
                break;
        }
    }
}
