package com.zaltatro.common.skinpro.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import com.zaltatro.common.skinpro.bean.SkinBitmapResult;
import com.zaltatro.common.skinpro.entity.SkinColor;
import com.zaltatro.common.skinpro.type.SkinDialogType;

public class SkinManager2 {
    public static ColorFilter createColorFilter(int p0) { return null;
    }

    public ColorFilter createColorFilter(int p0, float p1) { return null;
    }

    public ColorFilter getAlphaColorFilter(int p0, float p1) { return null;
    }

    public SkinColor getBackground(Object p0) { return null;
    }

    public void getBackgroundDrawable() {
    }

    public static Drawable getBackgroundDrawable(Context p0, Object p1) { return null;
    }

    public SkinBitmapResult getBitmapResult(Object p0) { return null;
    }

    public int getColor(Object p0) { return 0;
    }

    public int getColor(Object p0, float p1) { return 0;
    }

    public Object getColorByName(String p0, Object p1) { return null;
    }

    public static ColorFilter getColorFilter(int p0) { return null;
    }

    public ColorFilter getColorFilter(int p0, float p1) { return null;
    }

    public Bitmap getDialogBitmap(SkinDialogType p0) { return null;
    }

    public Drawable getDrawable(Object p0) { return null;
    }

    public Drawable getDrawable(String p0, Object p1) { return null;
    }

    public int getFilterColor(int p0) { return 0;
    }

    public static SkinManager2 getInstance() { return null;
    }

    public Drawable getItemBackground() { return null;
    }

    public static void getSkinBackground(Context p0, Object p1) {
    }

    public Bitmap getSkinBitmap(Object p0) { return null;
    }

    public static int getSkinColor(int p0) { return 0;
    }

    public Object getSkinResource(Object p0) { return null;
    }

    public Object getTargetColor(Object p0) { return null;
    }

    public Object getTitleBarBackground() { return null;
    }

    public Object getTitleTextColor() { return null;
    }

    public static void refresh() {
    }
}
