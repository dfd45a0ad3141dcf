/*
 * Draws a centered 14sp label on a background drawable, and colors both from the current skin
 * according to whether the view is selected. Both selection changes and skin updates run
 * refreshColors, so the text color and the background tint always move together.
 */
package com.zaltatro.android.app.fanxing.classify.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.util.SkinColorUtils;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;

public class FilterView extends LinearLayout implements SkinUpdatable {
    private TextView labelView;

    public FilterView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FilterView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews(context);
    }

    public void setLabel(String label) {
        if (this.labelView != null) {
            this.labelView.setText(label);
        }
    }

    @Override // android.view.View
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Colors are recomputed on every selection change, so a selected view shows headline color
        // and an unselected one shows secondary color.
        refreshColors();
    }

    private void initViews(Context context) {
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.sq);
        this.labelView = new TextView(context);
        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        addView(this.labelView);
        // Run after labelView exists, so the first pass colors the label as well as the
        // background.
        refreshColors();
    }

    @Override // com.zaltatro.common.skinpro.widget.SkinUpdatable
    public void updateSkin() {
        refreshColors();
    }

    private void refreshColors() {
        // The background gets the same color as the text at 0.1 alpha, for example a headline
        // color at one tenth of its opacity when selected.
        int color = SkinManager2.getInstance().getColor(isSelected() ? SkinColorType.HEADLINE_TEXT : SkinColorType.SECONDARY_TEXT);
        if (this.labelView != null) {
            this.labelView.setTextColor(color);
        }
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(SkinColorUtils.adjustAlpha(color, 0.1f));
        }
    }
}
