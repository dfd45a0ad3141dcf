/*
 * A LinearLayout whose measured height is stretched by a ratio only when DisplayUtils reports a
 * full-face screen, while its width stays as measured. The ratio comes from an XML attribute read
 * once at construction, and onMeasure applies it after the normal measure pass.
 */
package com.zaltatro.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zaltatro.android.child.AppResourceIds;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * 线性布局，在全面屏上，在现有的布局基础上，乘以高的系数，不考虑宽。
 *
 */
public class FullFaceLinearLayout extends LinearLayout {

    private float heightRatio = 1.14f;

    public FullFaceLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullFaceLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = getResources().obtainAttributes(attrs, AppResourceIds.StyleableAttrs.attrGroup116);
            if (a != null) {
                // Index 0 of the obtained group holds the ratio; when the attribute is absent it
                // falls back to the same 1.14 as the field default.
                heightRatio = a.getFloat(0, 1.14f);
                a.recycle();
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (DisplayUtils.isFullFaceScreen()) {
            // Children are measured first by super, so only this view's reported height grows,
            // truncated toward zero: for example, a measured 500px becomes (int)(500 * 1.14f) =
            // 570.
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredHeight() * heightRatio));
        }
    }
}
