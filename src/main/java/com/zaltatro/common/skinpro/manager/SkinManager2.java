package com.zaltatro.common.skinpro.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.skinpro.bean.SkinBitmapResult;
import com.zaltatro.common.skinpro.entity.SkinColor;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.type.SkinDialogType;

/**
 * The app's skin. Only the default skin is installed: its colours and drawables are the app's
 * resources (colours named skin_*), and it has no skin bitmaps (those getters give null).
 */
public class SkinManager2 {
    private static volatile SkinManager2 sInstance;

    public static SkinManager2 getInstance() {
        if (sInstance == null) {
            synchronized (SkinManager2.class) {
                if (sInstance == null) {
                    sInstance = new SkinManager2();
                }
            }
        }
        return sInstance;
    }

    private static Context context() {
        return KGCommonApplication.getContext();
    }

    /** Reloads the skin; the default skin has nothing cached. */
    public static void refresh() {
    }

    /** Loads the named skin; only the default skin is installed, so its resources stay in use. */
    public void loadSkin(Object skin, boolean async) {
        refresh();
    }

    private static int color(int res) {
        Context c = context();
        return c == null ? Color.BLACK : c.getResources().getColor(res);
    }

    public int getColor(SkinColorType type) {
        return type == null ? Color.BLACK : color(type.getColorRes());
    }

    public int getColor(com.zaltatro.common.skinpro.type.SkinColorType type) {
        return type == null ? Color.BLACK : color(type.getColorRes());
    }

    public int getColor(com.zaltatro.common.skinpro.color.SkinColorType type) {
        return type == null ? Color.BLACK : color(type.getColorRes());
    }

    /** The colour with its alpha scaled by alpha (0..1). */
    public int getColor(SkinColorType type, float alpha) {
        return withAlpha(getColor(type), alpha);
    }

    private static int withAlpha(int color, float alpha) {
        return Color.argb((int) (Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int getSkinColor(int colorRes) {
        return color(colorRes);
    }

    /** As getColorByName. */
    public int getColor(String name, int defaultRes) {
        return getColorByName(name, defaultRes);
    }

    /** The skin's colour of that name, else the given colour resource. */
    public int getColorByName(String name, int defaultRes) {
        Context c = context();
        int id = c == null || name == null ? 0 : c.getResources().getIdentifier(name, "color", c.getPackageName());
        return color(id != 0 ? id : defaultRes);
    }

    /** The skin's drawable of that name, else the given drawable resource. */
    public Drawable getDrawable(String name, int defaultRes) {
        Context c = context();
        if (c == null) {
            return null;
        }
        int id = name == null ? 0 : c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        return c.getResources().getDrawable(id != 0 ? id : defaultRes);
    }

    /** A drawable of one of the skin's colours. */
    public Drawable getDrawable(Object type) {
        return type instanceof SkinColorType ? new ColorDrawable(getColor((SkinColorType) type)) : null;
    }

    public Object getSkinResource(Object type) {
        return type instanceof com.zaltatro.common.skinpro.type.SkinColorType
                ? getColor((com.zaltatro.common.skinpro.type.SkinColorType) type) : null;
    }

    /** Tints a drawable or image in the colour. */
    public static ColorFilter createColorFilter(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public ColorFilter createColorFilter(int color, float alpha) {
        return createColorFilter(withAlpha(color, alpha));
    }

    public static ColorFilter getColorFilter(int color) {
        return createColorFilter(color);
    }

    public ColorFilter getColorFilter(int color, float alpha) {
        return createColorFilter(withAlpha(color, alpha));
    }

    public ColorFilter getAlphaColorFilter(int color, float alpha) {
        return createColorFilter(withAlpha(color, alpha));
    }

    /** The colour a filtered icon shows: the default skin leaves colours as they are. */
    public int getFilterColor(int color) {
        return color;
    }

    public Object getTargetColor(Object target) {
        return getColor(SkinColorType.HEADLINE_TEXT);
    }

    public int getTitleTextColor() {
        return getColor(SkinColorType.TITLE_PRIMARY_COLOR);
    }

    public Drawable getTitleBarBackground() {
        return new ColorDrawable(getColor(SkinColorType.TITLE));
    }

    public Drawable getItemBackground() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /** The skin's background picture; its bitmap is null when the skin has none (callers then paint white). */
    public Drawable getBackgroundDrawable() {
        Context c = context();
        return new android.graphics.drawable.BitmapDrawable(c == null ? null : c.getResources(), getSkinBitmap(null));
    }

    public static Drawable getBackgroundDrawable(Context context, Object size) {
        return new ColorDrawable(getInstance().getColor(SkinColorType.MAIN));
    }

    /** The skin's background picture for a height; its bitmap is null when the skin has none. */
    public static Drawable getSkinBackground(Context context, int height) {
        return new android.graphics.drawable.BitmapDrawable(context.getResources(), getInstance().getSkinBitmap(null));
    }

    public static void getSkinBackground(Context context, Object view) {
        if (view instanceof android.view.View) {
            ((android.view.View) view).setBackgroundColor(getInstance().getColor(SkinColorType.MAIN));
        }
    }

    /** The default skin has no background colour set of its own. */
    public SkinColor getBackground(Object type) {
        return null;
    }

    /** The default skin has no bitmaps. */
    public SkinBitmapResult getBitmapResult(Object type) {
        return null;
    }

    public Bitmap getSkinBitmap(Object type) {
        return null;
    }

    public Bitmap getDialogBitmap(SkinDialogType type) {
        return null;
    }
}
