/*
 * Sets a view's alpha and scale from its enabled and pressed state each time drawableStateChanged
 * runs, whether the view calls it or a setter does. Values come from the attributes at init, with
 * defaults of 1, 0.6 and 0.3 for normal, pressed and disabled alpha.
 */
package com.zaltatro.uilib.widget.baseDelegate.commImpl;

import android.content.res.TypedArray;
import android.view.View;

import com.zaltatro.uilib.R;
import com.zaltatro.uilib.widget.baseDelegate.AbsViewDelegate;

/** Fades the view while pressed or disabled and, when enabled, enlarges it a little while pressed. */
public class PressAlphaDelegate extends AbsViewDelegate<View> {

    private static final float PRESSED_SCALE = 1.05f;

    private float mNormalAlpha = 1f;
    private float mPressedAlpha = 0.6f;
    private float mDisableAlpha = 0.3f;
    private boolean mEnableTrans;

    @Override
    public void init(View view, TypedArray typedArray) {
        super.init(view, typedArray);
        mNormalAlpha = typedArray.getFloat(R.styleable.KGUICommonView_kgui_normal_alpha, mNormalAlpha);
        mPressedAlpha = typedArray.getFloat(R.styleable.KGUICommonView_kgui_pressed_alpha, mPressedAlpha);
        mDisableAlpha = typedArray.getFloat(R.styleable.KGUICommonView_kgui_disable_alpha, mDisableAlpha);
        mEnableTrans = typedArray.getBoolean(R.styleable.KGUICommonView_kgui_enable_trans, false);
    }

    public void setPressedAlpha(float alpha) {
        mPressedAlpha = alpha;
        drawableStateChanged();
    }

    public void setNormalAlpha(float alpha) {
        mNormalAlpha = alpha;
        drawableStateChanged();
    }

    public void setDisableAlpha(float alpha) {
        mDisableAlpha = alpha;
        drawableStateChanged();
    }

    public void setEnableTrans(boolean enableTrans) {
        mEnableTrans = enableTrans;
        drawableStateChanged();
    }

    @Override
    public void drawableStateChanged() {
        // Setters may run before init. Their values are kept and applied at the next state change.
        if (mView == null) {
            return;
        }
        // A disabled view never counts as pressed, so while touched it still gets the disabled
        // alpha and scale 1.
        boolean pressed = mView.isEnabled() && mView.isPressed();
        mView.setAlpha(!mView.isEnabled() ? mDisableAlpha : pressed ? mPressedAlpha : mNormalAlpha);
        // With the flag on, a pressed view is drawn at 105% of its size. Scale 1 restores it on
        // release.
        float scale = mEnableTrans && pressed ? PRESSED_SCALE : 1f;
        mView.setScaleX(scale);
        mView.setScaleY(scale);
    }
}
