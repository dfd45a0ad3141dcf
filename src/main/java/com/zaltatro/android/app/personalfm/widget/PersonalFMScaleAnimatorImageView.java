package com.zaltatro.android.app.personalfm.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.android.common.widget.ScaleAnimatorImageView;

/** The personal FM's heart: a heart button whose press may vibrate (unless vibrateDisabled). */
public class PersonalFMScaleAnimatorImageView extends ScaleAnimatorImageView {

    public boolean vibrateDisabled;

    public PersonalFMScaleAnimatorImageView(Context context) {
        super(context);
    }

    public PersonalFMScaleAnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
