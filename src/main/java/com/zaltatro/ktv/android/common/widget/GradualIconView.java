/*
 * An ImageView whose setIconRest just sets the given bitmap as its image; its only constructor
 * takes the attributes that layout inflation passes.
 */
package com.zaltatro.ktv.android.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An entrance's icon; setIconRest shows its resting picture. */
public class GradualIconView extends ImageView {
    public GradualIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconRest(Bitmap icon) {
        setImageBitmap(icon);
    }
}
