/*
 * Shows a tinted, rounded tip bubble with an arrow icon that bobs up and down while shown and
 * closes when tapped. The constructor inflates the layout, colours the bubble, makes one of two
 * arrow views visible and shifts it by leftMargin, then sets the popup to wrap its content, stay
 * non-focusable and accept outside touches. Each show override starts a new endless bob animator
 * before delegating to the superclass, and dismiss cancels the stored animator. getContentWidth
 * lets callers measure the bubble before it is shown, for example to work out offsets.
 */
package com.zaltatro.android.app.startguide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.popup.GrayPopupWindow;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtils;

public class GuideTipPopup extends GrayPopupWindow {
    /**
     * Inflated root of the bubble; the animator moves it, and setIconMargin and getContentWidth
     * read it after construction.
     */
    private View contentView;
    private ImageView iconView;
    /**
     * Holds the animator from the most recent show so dismiss can cancel it; it stays null until
     * the popup is first shown.
     */
    private ValueAnimator bobAnimator;
    private int highlightColor = Color.parseColor("#7DC1FA");

    /**
     * isDownArrow picks which of the two arrow views becomes visible, and leftMargin, a pixel
     * value as layout margins use, shifts that arrow sideways.
     */
    public GuideTipPopup(Context context, String text, boolean isDownArrow, int leftMargin) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.eu, null);

        BackgroundDrawableBuilder.create()
                .setCornerRadius(7)
                .setFillColor(highlightColor)
                .applyBackground(contentView.findViewById(R.id.f09));

        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tracking is wrapped so that no Throwable from the collector can stop the tap
                // from closing the popup.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                dismiss();
            }
        });

        if (isDownArrow) {
            iconView = (ImageView) contentView.findViewById(R.id.f08);
        } else {
            iconView = (ImageView) contentView.findViewById(R.id.f0b);
        }
        iconView.setVisibility(View.VISIBLE);
        // Only the margin object is changed; the new value is used when the content is laid out as
        // the popup is shown.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;

        TextView textView = (TextView) contentView.findViewById(R.id.f0_);
        textView.setText(text);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Animation style 0 turns off the window's enter and exit animation. A non-null background
        // together with outside-touchable lets a tap outside close the popup, and being
        // non-focusable leaves key input with the window underneath.
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(false);
    }

    private void startBobAnimation() {
        // The value runs 0 → 16dp → 0 linearly over 1400 ms and repeats without end. Subtracting
        // 8dp centres the motion, so translationY swings between -8dp, at value 0, and +8dp, at
        // value 16dp.
        ValueAnimator animator = ValueAnimator.ofFloat(0, DisplayUtils.dp2px(16),
                0).setDuration(1400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                contentView.setTranslationY(value - DisplayUtils.dp2px(8f));
            }
        });
        animator.start();
        bobAnimator = animator;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The animator starts before the superclass shows the window; each show overload does the
        // same.
        startBobAnimation();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        startBobAnimation();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAsDropDown(View anchor) {
        startBobAnimation();
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        startBobAnimation();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The bob repeats forever, so it ends with the bubble.
        if (bobAnimator != null) {
            bobAnimator.cancel();
        }
    }

    /**
     * Only updates the margin of the chosen arrow. Visibility is left as it is, and the change
     * applies at the content's next layout.
     */
    public void setIconMargin(boolean isDownArrow, int leftMargin) {
        ImageView icon = null;
        if (isDownArrow) {
            icon = (ImageView) contentView.findViewById(R.id.f08);
        } else {
            icon = (ImageView) contentView.findViewById(R.id.f0b);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
    }

    /**
     * Returns the measured width if a measure pass already ran. Otherwise it measures with
     * UNSPECIFIED in both directions, which as a spec value also means size 0, and so yields the
     * bubble's natural wrap-content width.
     */
    public int getContentWidth() {
        if (this.contentView == null) return 0;

        if (contentView.getMeasuredWidth() != 0) {
            return contentView.getMeasuredWidth();
        }

        this.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return contentView.getMeasuredWidth();
    }
}
