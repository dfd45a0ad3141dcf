/*
 * Builds a delegate manager from the common attributes in the constructor, then reads the
 * KGUIViewGroup attributes to add optional delegates to it, and forwards drawable state, measure,
 * size, layout, draw, inflate and background calls to that manager. The manager must exist before
 * parseAttributeSet runs, because that method hands its delegates to it. Subclasses supply
 * getDelegates.
 */
package com.zaltatro.uilib.widget.layout.linearlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltatro.uilib.R;
import com.zaltatro.uilib.widget.baseDelegate.IAttrParse;
import com.zaltatro.uilib.widget.baseDelegate.IViewDelegate;
import com.zaltatro.uilib.widget.baseDelegate.KGUIDelegateManager;
import com.zaltatro.uilib.widget.baseDelegate.commImpl.CommonDelegateAttrHelper;
import com.zaltatro.uilib.widget.baseDelegate.commImpl.CommonDelegateHelper;
import com.zaltatro.uilib.widget.layout.delegate.ChainPressEffectDelegate;
import com.zaltatro.uilib.widget.layout.delegate.DefaultLayoutDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * LinearLayout that forwards its measure, layout, draw and background calls to a delegate manager
 * built from the common attributes.
 */
public abstract class KGUIBaseLinearLayout extends LinearLayout implements IAttrParse {
    /**
     * Final, but still null while LinearLayout's constructor runs and calls the overrides below.
     */
    private final KGUIDelegateManager mDelegateManager;

    public KGUIBaseLinearLayout(Context context) {
        this(context, null);
    }

    public KGUIBaseLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KGUIBaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // One typed array serves both the manager's creation and its init. It is recycled right
        // after, so the manager must read what it needs during init.
        TypedArray a = CommonDelegateHelper.getCommonTypeArray(context, attrs, defStyleAttr);
        mDelegateManager = CommonDelegateHelper.initCommonDelegate(a);
        mDelegateManager.init(this, a);
        a.recycle();

        // Runs only after mDelegateManager is assigned, since addList below needs it.
        parseAttributeSet(context, attrs, defStyleAttr);
    }


    @Override
    public final void parseAttributeSet(Context context, AttributeSet attributeSet, int defStyleAttr) {
        functions = new ArrayList<>();
        // Default style resource is 0, so only the attribute set and the defStyleAttr theme
        // attribute supply values.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.KGUIViewGroup, defStyleAttr, 0);
        //免费的组件
        if (typedArray.hasValue(R.styleable.KGUIViewGroup_kgui_default_layout_id)) {
            // hasValue is true for any value given, so the layout id itself is not checked here.
            functions.add(new DefaultLayoutDelegate());
        }
        // Off unless the attribute is set to true.
        if (typedArray.getBoolean(R.styleable.KGUIViewGroup_kgui_press_chain_enable, false)) {
            functions.add(new ChainPressEffectDelegate());
        }

        // Each optional delegate is initialised from the still-open typed array before the manager
        // receives them.
        for (IViewDelegate<ViewGroup> delegate : functions) {
            delegate.init(this, typedArray);
        }
        mDelegateManager.addList(functions);
        // Recycled last, after every delegate's init has read it.
        typedArray.recycle();
    }

    private ArrayList<IViewDelegate<ViewGroup>> functions;

    @Override
    public abstract <T extends View> List<IViewDelegate<T>> getDelegates(TypedArray typedArray);

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mDelegateManager != null) {
            // Runs after super, so the view's own drawable state is already updated when the
            // manager reacts.
            mDelegateManager.drawableStateChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // LinearLayout's constructor runs before mDelegateManager is assigned and may call these
        // overrides, such as the background setters, so the null checks are needed.
        if (mDelegateManager != null) {
            // The manager may return replacement specs as {width, height}; null means the specs
            // passed in are measured unchanged.
            int[] sizes = mDelegateManager.measure(widthMeasureSpec, heightMeasureSpec);
            if (sizes != null) {
                super.onMeasure(sizes[0], sizes[1]);
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mDelegateManager != null) {
            mDelegateManager.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mDelegateManager != null) {
            // preDraw runs before super.draw, so it paints beneath the background and children;
            // afterDraw paints over them.
            mDelegateManager.preDraw(canvas);
        }
        super.draw(canvas);
        if (mDelegateManager != null) {
            mDelegateManager.afterDraw(canvas);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are positioned by LinearLayout first, so the manager sees their final bounds.
        super.onLayout(changed, left, top, right, bottom);
        if (mDelegateManager != null) {
            mDelegateManager.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public <E extends IViewDelegate> E getCommonDelegate(Class<E> clazz) {
        return CommonDelegateAttrHelper.getCommonDelegate(this, mDelegateManager, clazz);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mDelegateManager != null) {
            mDelegateManager.onFinishInflate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (mDelegateManager != null) {
            // Every background drawable passes through the manager before the view stores it.
            background = mDelegateManager.getWarpBackground(background);
        }
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundResource(int resId) {
        Drawable background = null;
        if (mDelegateManager != null) {
            // A null result means the manager has no replacement, and the plain resource is used
            // instead.
            background = mDelegateManager.getWarpBackground(resId);
        }
        if (background == null) {
            super.setBackgroundResource(resId);
        } else {
            super.setBackground(background);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        Drawable background = null;
        if (mDelegateManager != null) {
            // A colour becomes a drawable only if the manager makes one. Otherwise the ordinary
            // colour background is set.
            background = mDelegateManager.getWarpBackgroundFromColor(color);
        }
        if (background == null) {
            super.setBackgroundColor(color);
        } else {
            super.setBackground(background);
        }
    }
}
