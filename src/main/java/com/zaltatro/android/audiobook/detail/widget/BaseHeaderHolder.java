package com.zaltatro.android.audiobook.detail.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/**
 * The header of a detail page: it measures itself (initDimensions, before the subclass finds its
 * views) and, from the source bitmap it is given, makes the cover and the header-wide background
 * that the subclass applies.
 */
public abstract class BaseHeaderHolder {
    protected View rootView;
    protected int statusBarHeight;
    protected int screenWidth;
    protected int headerHeight;
    protected int titleBarHeight;
    protected int bottomBarHeight;
    protected Bitmap sourceBitmap;

    /** The bitmaps the header shows; fullBackground when the background fills the whole header. */
    public static class HeaderData {
        public Bitmap coverBitmap;
        public Bitmap backgroundBitmap;
        public boolean fullBackground;
    }

    protected BaseHeaderHolder() {
        initDimensions();
    }

    protected abstract void initDimensions();

    protected abstract void applyHeaderData(HeaderData data);

    protected abstract int getDefaultBackgroundRes();

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected int getSkinBackgroundColor() {
        return SkinManager2.getInstance().getColor(SkinColorType.MAIN);
    }

    /** The source as the cover, and scaled to the header's width and height as its background. */
    protected void processSourceBitmap() {
        HeaderData data = new HeaderData();
        data.coverBitmap = sourceBitmap;
        if (screenWidth > 0 && headerHeight > 0) {
            data.backgroundBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, headerHeight, true);
            data.fullBackground = true;
        } else {
            data.backgroundBitmap = sourceBitmap;
        }
        applyHeaderData(data);
    }
}
