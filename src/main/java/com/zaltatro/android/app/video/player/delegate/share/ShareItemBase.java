/*
 * Base for share items. It keeps the host activity, reads the share fields from the params bundle
 * by fixed keys, and builds image data. buildThumbnail turns the bundle's image into a 100×100
 * square, falling back to an app icon, and compressToBytes encodes a bitmap as JPEG.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zaltatro.common.R;

import java.io.ByteArrayOutputStream;

public abstract class ShareItemBase implements ShareItem {

    protected Activity activity;

    public ShareItemBase(Activity activity) {
        this.activity = activity;
    }

    /**
     * Empty by default; items that receive results from another activity override it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    protected String getUrl(Bundle params) {
        return params.getString( "url");
    }

    protected String getTitle(Bundle params) {
        // A missing or empty title falls back to a fixed default phrase.
        String title = params.getString( "title");
        if (TextUtils.isEmpty(title)) {
            title = "我很喜欢，你觉得呢？";
        }
        return title;
    }

    protected String getDesc(Bundle params) {
        return params.getString("desc");
    }

    protected String getImgUrl(Bundle params) {
        return params.getString("imgUrl");
    }

    protected String getImgPath(Bundle params) {
        return params.getString("imgPath");
    }

    protected Bitmap buildThumbnail(Bundle params) {
        Bitmap image = getImage(params);

        Bitmap result = null;

        // A missing or already recycled image goes straight to the icon fallback.
        if (image != null && !image.isRecycled()) {
            // crop to a centered square before scaling
            if (image.getHeight() != image.getWidth()) {
                // Example: a 300×200 image gives wh = 200 and a crop starting at x 50, y 0, which
                // is then scaled to 100×100.
                int wh = Math.min(image.getWidth(), image.getHeight());
                image = Bitmap.createBitmap(image,
                        (image.getWidth() - wh) / 2,
                        (image.getHeight() - wh) / 2,
                        wh,
                        wh
                );
            }

            result = Bitmap.createScaledBitmap(image, 100, 100, true);
            // Scaling can return the same bitmap when no change is needed, and that one must not
            // be recycled. Otherwise the input is recycled; for an image that was already square,
            // that input is the caller's bitmap from the bundle.
            if (result != image) {
                try {
                    image.recycle();
                } catch (Exception e) {

                }
            }
        }

        if (result == null) {
            result = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_child);
        }

        return result;
    }

    protected Bitmap getImage(Bundle params) {
        Parcelable parcelable = params.getParcelable( "image");
        // A missing key gives null. If the key holds some other Parcelable, the cast throws
        // ClassCastException.
        return (Bitmap) parcelable;
    }

    protected int getType(Bundle params) {
        // A missing type key reads as 0.
        return params.getInt( "type");
    }


    protected static byte[] compressToBytes(Bitmap bitmap, boolean recycle) {
        return compressToBytes(bitmap, 100, recycle);
    }

    /**
     * Returns null for a null or recycled bitmap. With recycle set to true, the bitmap cannot be
     * used after this call.
     */
    protected static byte[] compressToBytes(Bitmap bitmap, int quality, boolean recycle) {
        if (bitmap != null && !bitmap.isRecycled()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, quality, baos);
            if (recycle) {
                bitmap.recycle();
            }
            byte[] bytes = baos.toByteArray();
            try {
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bytes;
        } else {
            return null;
        }
    }



}
