/*
 * Forwards each constructor to ProgressBar and overrides nothing, so it draws and animates as the
 * framework bar does.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The web pages' loading bar (R.id.btm), a plain ProgressBar. */
public class SkinCommonProgressBar extends ProgressBar {

    public SkinCommonProgressBar(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML.
     */
    public SkinCommonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr names a theme attribute whose style supplies defaults that the XML attributes
     * override.
     */
    public SkinCommonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
