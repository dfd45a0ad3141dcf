/*
 * A Button that takes its look from an AbsButtonState. setButtonState asks the state for a fresh
 * background and a text colour and applies both. The state is not kept, so showing a different
 * look means calling setButtonState again.
 */
package com.zaltatro.common.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class KGCommonButton extends Button {
    public KGCommonButton(Context context) {
        super(context);
    }

    public KGCommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGCommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the state's background and text colour. */
    public void setButtonState(AbsButtonState state) {
        // A null state keeps the button's current background and text colour.
        if (state == null) {
            return;
        }
        setBackground(state.createBackground());
        setTextColor(state.getTextColor());
    }

    public void setStyle(int style) {
    }

    public void updateSkin() {
    }
}
