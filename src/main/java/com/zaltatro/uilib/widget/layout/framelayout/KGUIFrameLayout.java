/*
 * Provides a concrete frame layout that adds no delegates of its own. Its public setters fetch the
 * shared corner, width-height ratio and press-alpha delegates through getCommonDelegate and
 * forward values to them, so changes take effect through the delegate manager set up by the base
 * class.
 */
package com.zaltatro.uilib.widget.layout.framelayout;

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

public class KGUIFrameLayout extends KGUIBaseFrameLayout {
    public KGUIFrameLayout(Context context) {
        // Passes 0 as defStyleAttr, so attributes come only from the XML set and the theme
        // defaults.
        this(context, null, 0);
    }

    public KGUIFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KGUIFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public <T extends View> List<IViewDelegate<T>> getDelegates(TypedArray typedArray) {
        // An empty list means this class contributes nothing beyond the common delegates and the
        // ones parsed from KGUIViewGroup attributes.
        return new ArrayList<>();
    }


    public void setCorner(float radius) {
        // Uses the delegate's single-radius overload, with no corner selection.
        getCommonDelegate(CornerDelegate.class).setCornerRadius(radius);
    }

    public void setCornerRadius(float radius, @Corner int... corner) {
        // Corner takes constants marked by the @Corner annotation, so the radius is applied only
        // to the corners passed.
        getCommonDelegate(CornerDelegate.class).setCornerRadius(radius, corner);
    }

    public void setBorderColor(int color) {
        getCommonDelegate(CornerDelegate.class).setBorderColor(color);
    }

    public void setBorderWidth(int width) {
        // The int width is forwarded as the border stroke width.
        getCommonDelegate(CornerDelegate.class).setBorderStrokeWidth(width);
    }

    /**
     * 设置宽高比
     *
     * @param ratio
     */
    public void setWHRatio(float ratio) {
        // Passes false as baseWidth, so a call such as setWHRatio(1.5f) behaves like
        // setWHRatio(false, 1.5f).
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
        // The base side is set before the ratio, so the ratio is stored against the chosen side.
        delegate.setBaseWidth(baseWidth);
        delegate.setRatio(ratio);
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
        // Goes to the same press delegate as the alpha setters above.
        getCommonDelegate(PressAlphaDelegate.class).setEnableTrans(enableTrans);
    }
}
