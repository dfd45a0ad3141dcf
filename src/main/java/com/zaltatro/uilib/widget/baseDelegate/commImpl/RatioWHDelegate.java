package com.zaltatro.uilib.widget.baseDelegate.commImpl;

import android.content.res.TypedArray;
import android.view.View;

import com.zaltatro.uilib.R;
import com.zaltatro.uilib.widget.baseDelegate.AbsViewDelegate;

/**
 * Keeps the view's width over height at a ratio: from the given width when the width is the
 * base, else from the given height. A ratio of 0 or less leaves the view's own measuring.
 */
public class RatioWHDelegate extends AbsViewDelegate<View> {

    private float mRatio;
    private boolean mBaseWidth;

    @Override
    public void init(View view, TypedArray typedArray) {
        super.init(view, typedArray);
        mRatio = typedArray.getFloat(R.styleable.KGUICommonView_kgui_wh_ratio, 0);
        mBaseWidth = typedArray.getBoolean(R.styleable.KGUICommonView_kgui_base_width, false);
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
        if (mView != null) {
            mView.requestLayout();
        }
    }

    public void setBaseWidth(boolean baseWidth) {
        mBaseWidth = baseWidth;
    }

    @Override
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio <= 0) {
            return null;
        }
        int baseSpec = mBaseWidth ? widthMeasureSpec : heightMeasureSpec;
        if (View.MeasureSpec.getMode(baseSpec) == View.MeasureSpec.UNSPECIFIED) {
            return null;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mBaseWidth) {
            height = Math.round(width / mRatio);
        } else {
            width = Math.round(height * mRatio);
        }
        return new int[] {View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)};
    }
}
