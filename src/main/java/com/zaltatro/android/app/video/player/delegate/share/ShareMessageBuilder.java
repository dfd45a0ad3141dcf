/*
 * Collects share parameters into one Bundle under fixed keys through chained setters. A key that
 * was never set is absent. build hands out that same Bundle rather than a copy, so setters called
 * after build still change it.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Builds the bundle that a share item reads (see ShareItemBase): title, desc, url, imgUrl,
 * imgPath, image and type.
 */
public class ShareMessageBuilder {

    private final Bundle bundle = new Bundle();

    public static ShareMessageBuilder create() {
        return new ShareMessageBuilder();
    }

    public ShareMessageBuilder setTitle(String title) {
        bundle.putString("title", title);
        return this;
    }

    public ShareMessageBuilder setDesc(String desc) {
        bundle.putString("desc", desc);
        return this;
    }

    public ShareMessageBuilder setTargetUrl(String url) {
        bundle.putString("url", url);
        return this;
    }

    public ShareMessageBuilder setImageUrl(String imageUrl) {
        bundle.putString("imgUrl", imageUrl);
        return this;
    }

    public ShareMessageBuilder setImagePath(String imagePath) {
        bundle.putString("imgPath", imagePath);
        return this;
    }

    public ShareMessageBuilder setBitmap(Bitmap bitmap) {
        // A Bitmap is Parcelable, so it goes into the bundle whole, not as a path.
        bundle.putParcelable("image", bitmap);
        return this;
    }

    public ShareMessageBuilder setType(int type) {
        bundle.putInt("type", type);
        return this;
    }

    /**
     * Returns the live bundle, so calling build twice yields the same object.
     */
    public Bundle build() {
        return bundle;
    }
}
