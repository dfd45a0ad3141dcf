/*
 * Stacks an icon above a centred label in a vertical layout and passes text, colour and icon calls
 * on to those two children. With pressed alpha on, the whole button fades to 0.6 alpha while
 * pressed and returns to 1 on release.
 */
package com.zaltatro.android.netmusic.bills.special.superior.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A function button of a playlist header (share, comment, download, collect): an icon over its label. */
public class SpecialFunctionTextView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    private boolean pressedAlpha;

    public SpecialFunctionTextView(Context context) {
        // Passes null attrs to the two-argument constructor, so both constructors build the same
        // children.
        this(context, null);
    }

    public SpecialFunctionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The icon is added first, which puts it above the label.
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setImageDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /** With pressed alpha on, the button dims while it is pressed. */
    public void setPressedAlpha(boolean pressedAlpha) {
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    protected void drawableStateChanged() {
        // Super runs first, so the child drawables still follow the state. Alpha changes only
        // while the flag is on, so turning it off mid-press keeps the last alpha.
        super.drawableStateChanged();
        if (pressedAlpha) {
            setAlpha(isPressed() ? 0.6f : 1f);
        }
    }
}
