/*
 * Draws a bottom-bar tab by hand: a picture in a square at the top, an optional dot on the
 * square's top-right corner, and an optional label along the bottom edge. Each setter only stores
 * its value and calls invalidate, so onDraw works out the whole layout from the current fields on
 * each pass. Picture setters take a resource id, and an id of 0 or a non-Integer value clears the
 * picture. The selected flag chooses between the pressed picture and the normal one.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TabAnimationView extends View {
    public TabAnimationView(Context context) {
        super(context);
    }

    public TabAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private android.graphics.drawable.Drawable image;
    private android.graphics.drawable.Drawable pressedImage;
    private android.graphics.drawable.Drawable dot;
    /**
     * The dot starts visible, so it appears as soon as a dot picture is set, unless
     * setRedDotLayoutVisible(false) has hidden it.
     */
    private boolean dotVisible = true;
    private boolean tabSelected;
    private String text;
    private final android.graphics.Paint textPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

    public boolean isAnimating() {
        return false;
    }

    /** Light text over a dark bar. */
    public void setDarkMode(boolean darkMode) {
        textPaint.setColor(darkMode ? android.graphics.Color.WHITE : android.graphics.Color.DKGRAY);
        invalidate();
    }

    /**
     * A non-Integer value or an id of 0 gives null, which clears that picture; for example
     * setImageResource(0) leaves only the label and dot.
     */
    private android.graphics.drawable.Drawable drawable(Object id) {
        return id instanceof Integer && (Integer) id != 0 ? getResources().getDrawable((Integer) id) : null;
    }

    public void setDotImageResource(int resId) {
        dot = drawable(resId);
        invalidate();
    }

    public void setImageResource(Object resId) {
        image = drawable(resId);
        invalidate();
    }

    public void setPressedImageResource(Object resId) {
        pressedImage = drawable(resId);
        invalidate();
    }

    public void setRedDotLayoutVisible(boolean visible) {
        dotVisible = visible;
        invalidate();
    }

    /** The skin's pictures by name; the built-in skin keeps the app's own, the selected (pressedResId) and the plain (normalResId). */
    public void setSkinImageResource(String normalSkinName, String pressedSkinName, int pressedResId, int normalResId) {
        // Only the two resource ids are used here; each is resolved through drawable, so a 0
        // clears that picture.
        setPressedImageResource(pressedResId);
        setImageResource(normalResId);
    }

    /** The tab shows its selected picture while selected. */
    public void setTabSelected(boolean selected, boolean animation) {
        tabSelected = selected;
        // setSelected also updates the view's selected state, so drawables that use state lists
        // follow the same flag.
        setSelected(selected);
        invalidate();
    }

    public void setText(String label) {
        text = label;
        invalidate();
    }

    public void updateSkin() {
        invalidate();
    }

    /** The picture, centred in a square above the text, with the dot at its top right. */
    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // The label is 11 dp, converted to pixels on each draw; for example, at density 3.0 it is
        // 33 px.
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        // The label takes a band 1.4 times its text size (33 px gives 46 px after truncation), and
        // no band when there is no text.
        int textHeight = text == null ? 0 : (int) (textPaint.getTextSize() * 1.4f);
        // The square is the smaller of the width and the height left above the label, floored at
        // 0. For example, 120 by 150 with a 46 px band gives min(120, 104) = 104.
        int size = Math.max(0, Math.min(getWidth(), getHeight() - textHeight));
        // The square is centred across the width: (120 − 104) / 2 = 8.
        int left = (getWidth() - size) / 2;
        // The pressed picture shows only when the tab is selected and one is set; otherwise the
        // normal picture shows, even when selected.
        android.graphics.drawable.Drawable shown = tabSelected && pressedImage != null ? pressedImage : image;
        if (shown != null) {
            shown.setBounds(left, 0, left + size, size);
            shown.draw(canvas);
        }
        if (dot != null && dotVisible) {
            // The dot covers the top-right quarter of the square: for a 104 px square at left 8, x
            // runs from 86 to 112 and y from 0 to 26.
            dot.setBounds(left + size * 3 / 4, 0, left + size, size / 4);
            dot.draw(canvas);
        }
        if (text != null) {
            // The baseline sits one descent above the bottom edge, so descenders end exactly at
            // the view's bottom.
            canvas.drawText(text, getWidth() / 2f, getHeight() - textPaint.descent(), textPaint);
        }
    }
}
