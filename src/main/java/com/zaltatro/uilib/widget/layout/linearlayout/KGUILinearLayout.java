/*
 * Provides a concrete linear layout on top of KGUIBaseLinearLayout that registers no delegates of
 * its own. Its setters fetch the shared corner, width-height ratio and press-alpha delegates
 * through getCommonDelegate and pass values straight to them. This mirrors KGUIFrameLayout and
 * adds a setter for the current corner radius.
 */
package com.zaltatro.uilib.widget.layout.linearlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.uilib.widget.baseDelegate.IViewDelegate;
import com.zaltatro.uilib.widget.baseDelegate.commImpl.CornerDelegate;
import com.zaltatro.uilib.widget.baseDelegate.commImpl.PressAlphaDelegate;
import com.zaltatro.uilib.widget.baseDelegate.commImpl.RatioWHDelegate;
import com.makeramen.roundedimageview.Corner;

import java.util.ArrayList;
import java.util.List;

public class KGUILinearLayout extends KGUIBaseLinearLayout {

    public KGUILinearLayout(Context context) {
        // Passes 0 as defStyleAttr, so only XML attributes and theme defaults apply.
        this(context, null, 0);
    }

    public KGUILinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KGUILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public <T extends View> List<IViewDelegate<T>> getDelegates(TypedArray typedArray) {
        // KGUILinearLayout is just a receptacle
        return new ArrayList<>();
    }


    public void setCorner(float radius) {
        // Uses the delegate's single-radius overload, with no corner selection.
        getCommonDelegate(CornerDelegate.class).setCornerRadius(radius);
    }

    public void setCornerRadius(float radius, @Corner int... corner) {
        // Corner values are @Corner constants, and only the corners passed receive the radius.
        getCommonDelegate(CornerDelegate.class).setCornerRadius(radius, corner);
    }

    public void setBorderColor(int color) {
        getCommonDelegate(CornerDelegate.class).setBorderColor(color);
    }

    public void setBorderWidth(int width) {
        // The int width goes to the delegate as the border stroke width.
        getCommonDelegate(CornerDelegate.class).setBorderStrokeWidth(width);
    }

    /**
     * 设置宽高比
     *
     * @param ratio
     */
    public void setWHRatio(float ratio) {
        // Passes false as baseWidth, so setWHRatio(2f) equals setWHRatio(false, 2f).
        setWHRatio(false, ratio);
    }

    /**
     * 设置宽高比
     *
     * @param baseWidth 以宽为基准
     * @param ratio
     */
    public void setWHRatio(boolean baseWidth, float ratio) {
        RatioWHDelegate delegate = getCommonDelegate(RatioWHDelegate.class);
        // The base side is set before the ratio, so the ratio applies to the chosen side.
        delegate.setBaseWidth(baseWidth);
        delegate.setRatio(ratio);
    }

    /**
     * 设置控件当前的圆角半径
     *
     * @param radius
     */
    public void setCurrentCornerRadius(int radius) {
        // Unlike the corner setters above, this calls a separate delegate method with an int
        // radius.
        getCommonDelegate(CornerDelegate.class).setCurrentCornerRadius(radius);
    }

    /**
     * 设置按压效果达到的透明度
     *
     * @param alpha
     */
    public void setPressedAlpha(float alpha) {
        getCommonDelegate(PressAlphaDelegate.class).setPressedAlpha(alpha);
    }

    /**
     * 设置控件正常状态的透明度
     *
     * @param alpha
     */
    public void setNormalAlpha(float alpha) {
        getCommonDelegate(PressAlphaDelegate.class).setNormalAlpha(alpha);
    }

    /**
     * 设置控件禁用的透明度
     *
     * @param alpha
     */
    public void setDisableAlpha(float alpha) {
        getCommonDelegate(PressAlphaDelegate.class).setDisableAlpha(alpha);
    }

    /**
     * 是否启用点击放大的效果
     *
     * @param enableTrans
     */
    public void setEnableTrans(boolean enableTrans) {
        // Goes to the same press delegate as the alpha setters.
        getCommonDelegate(PressAlphaDelegate.class).setEnableTrans(enableTrans);
    }
}
