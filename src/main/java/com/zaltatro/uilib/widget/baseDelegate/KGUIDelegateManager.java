package com.zaltatro.uilib.widget.baseDelegate;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Holds a view's delegates and hands each of the view's calls to all of them, in order. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class KGUIDelegateManager {

    private final List<IViewDelegate> mDelegates = new ArrayList<>();

    public void add(IViewDelegate delegate) {
        mDelegates.add(delegate);
    }

    public void addList(List<? extends IViewDelegate> delegates) {
        mDelegates.addAll(delegates);
    }

    public List<IViewDelegate> getDelegates() {
        return mDelegates;
    }

    public void init(View view, TypedArray typedArray) {
        for (IViewDelegate delegate : mDelegates) {
            delegate.init(view, typedArray);
        }
    }

    public void onFinishInflate() {
        for (IViewDelegate delegate : mDelegates) {
            delegate.onFinishInflate();
        }
    }

    public void drawableStateChanged() {
        for (IViewDelegate delegate : mDelegates) {
            delegate.drawableStateChanged();
        }
    }

    /** @return the specs the last delegate that changed them asked for, or null when none did */
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = null;
        for (IViewDelegate delegate : mDelegates) {
            int[] result = delegate.measure(widthMeasureSpec, heightMeasureSpec);
            if (result != null) {
                specs = result;
                widthMeasureSpec = result[0];
                heightMeasureSpec = result[1];
            }
        }
        return specs;
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        for (IViewDelegate delegate : mDelegates) {
            delegate.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (IViewDelegate delegate : mDelegates) {
            delegate.onLayout(changed, left, top, right, bottom);
        }
    }

    public void preDraw(Canvas canvas) {
        for (IViewDelegate delegate : mDelegates) {
            delegate.preDraw(canvas);
        }
    }

    public void afterDraw(Canvas canvas) {
        for (int i = mDelegates.size() - 1; i >= 0; i--) {
            mDelegates.get(i).afterDraw(canvas);
        }
    }

    /** @return the background after each delegate may have wrapped it; never null unless given null */
    public Drawable getWarpBackground(Drawable background) {
        for (IViewDelegate delegate : mDelegates) {
            Drawable wrapped = delegate.getWarpBackground(background);
            if (wrapped != null) {
                background = wrapped;
            }
        }
        return background;
    }

    /** @return the first delegate's drawable for the resource, or null to load it as usual */
    public Drawable getWarpBackground(int background) {
        for (IViewDelegate delegate : mDelegates) {
            Drawable wrapped = delegate.getWarpBackground(background);
            if (wrapped != null) {
                return wrapped;
            }
        }
        return null;
    }

    /** @return the first delegate's drawable for the colour, or null to set it as usual */
    public Drawable getWarpBackgroundFromColor(int color) {
        for (IViewDelegate delegate : mDelegates) {
            Drawable wrapped = delegate.getWarpBackgroundFromColor(color);
            if (wrapped != null) {
                return wrapped;
            }
        }
        return null;
    }
}
