package com.zaltatro.android.share.countersign.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The picture a countersign share shows on its channel: the signed-in user's avatar, loaded off
 * the main thread at icon size. It gives null when the user has no avatar or it can't be had.
 */
public class CounterSignBitmapLoader {
    private static final int ICON_SIZE = 120;

    public Observable<Bitmap> load() {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                String avatar = EnvironmentHelper.getUserAvatar();
                if (TextUtils.isEmpty(avatar)) {
                    return null;
                }
                try {
                    return Glide.with(KGCommonApplication.getContext()).load(avatar).asBitmap()
                            .into(ICON_SIZE, ICON_SIZE).get();
                } catch (Exception e) {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
