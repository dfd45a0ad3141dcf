/*
 * Draws a one-line label followed by an icon, both centered in a row on a background drawable, and
 * colors the label, the icon and a background tint with the skin's headline color. Skin updates
 * recolor all three parts. Any background set later is tinted again through the
 * setBackgroundDrawable override, so a replaced drawable still matches the skin.
 */
package com.zaltatro.android.app.fanxing.classify.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.util.SkinColorUtils;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.utils.DisplayUtil;

public class SizerView extends LinearLayout implements SkinUpdatable {
    private ImageView iconView;
    private TextView labelView;

    public SizerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SizerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.sq);
        this.labelView = new TextView(context);
        refreshLabelColor();
        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        // Labels wider than 128dp are cut to one line with an ellipsis at the end, so the icon
        // stays next to visible text.
        this.labelView.setMaxWidth(DisplayUtil.dip2px(context, 128.0f));
        this.labelView.setMaxLines(1);
        this.labelView.setEllipsize(TextUtils.TruncateAt.END);
        addView(this.labelView);
        this.iconView = new ImageView(context);
        this.iconView.setImageResource(R.drawable.bji);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 4.5dp of space separates the icon from the label.
        layoutParams.leftMargin = DisplayUtil.dip2px(context, 4.5f);
        // Tinted before being added; refreshIconTint reads iconView with no null check, so it must
        // only run after iconView is assigned.
        refreshIconTint();
        addView(this.iconView, layoutParams);
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        // Android routes setBackground and setBackgroundResource through this method, so the
        // background from initViews and any later one gets the skin tint.
        setBackgroundSkin(drawable);
    }

    @Override // com.zaltatro.common.skinpro.widget.SkinUpdatable
    public void updateSkin() {
        refreshLabelColor();
        setBackgroundSkin(getBackground());
        refreshIconTint();
    }

    public void setLabel(String label) {
        if (this.labelView != null) {
            this.labelView.setText(label);
        }
    }

    private void refreshLabelColor() {
        if (this.labelView == null) {
            return;
        }
        this.labelView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
    }

    private void setBackgroundSkin(Drawable drawable) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setColor(SkinColorUtils.adjustAlpha(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT), 0.1f));
        }
    }

    private void refreshIconTint() {
        Drawable drawable = this.iconView.getDrawable();
        if (drawable != null) {
            // The color filter recolors the icon drawable, and with no drawable set nothing is
            // tinted.
            drawable.setColorFilter(SkinManager2.createColorFilter(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT)));
        }
    }
}
