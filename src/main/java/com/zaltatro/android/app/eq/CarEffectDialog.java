package com.zaltatro.android.app.eq;

import android.app.Dialog;
import android.content.Context;

/** The car-brand sound effect dialog; its caller sets the content. */
public class CarEffectDialog extends Dialog {

    public CarEffectDialog(Context context, int theme) {
        super(context, theme);
    }
}
