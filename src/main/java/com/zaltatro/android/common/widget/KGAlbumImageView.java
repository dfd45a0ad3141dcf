/*
 * setAlbumBit passes the cover bitmap straight to setImageBitmap; the view adds nothing else to
 * ImageView.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An album's cover picture. */
public class KGAlbumImageView extends ImageView {

    public KGAlbumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlbumBit(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
