/*
 * An ImageView whose three constructors pass straight to ImageView; setGenderManColor,
 * setGenderWomanColor and setSex accept their values without storing them, so the image shown is
 * only what the caller sets directly.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KGSexImageView extends ImageView {
    public KGSexImageView(Context context) {
        super(context);
    }

    public KGSexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGSexImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGenderManColor(String genderManColor) {
    }

    public void setGenderWomanColor(String genderWomanColor) {
    }

    public void setSex(Object sex) {
    }
}
