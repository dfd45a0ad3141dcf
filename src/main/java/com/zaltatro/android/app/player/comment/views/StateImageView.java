/*
 * An ImageView that draws at half opacity while pressed and at full opacity otherwise.
 */
package com.zaltatro.android.app.player.comment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A comment page's icon button that dims while pressed. */
public class StateImageView extends ImageView {
    public StateImageView(Context context) {
        this(context, null);
    }

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on every drawable state change, not only presses, so the alpha always matches
        // isPressed.
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
