/*
 * Plain Button subclass whose constructors both pass the platform buttonStyle attribute as the
 * default style.
 */
package com.zaltatro.uilib.widget.button.imagebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The uilib's text button. */
public class KGUIButton extends Button {

    public KGUIButton(Context context) {
        this(context, null);
    }

    public KGUIButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
    }
}
