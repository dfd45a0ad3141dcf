package com.zaltatro.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapCropUtils {
    public static Bitmap a(Resources p0, Object p1) { return null;
    }

    public static Bitmap addColorMask(Bitmap p0, int p1) { return null;
    }

    public static Bitmap applyMask(Bitmap p0, int p1) { return null;
    }

    public static Bitmap createColorBitmap(int p0) { return null;
    }

    /** A bitmap of the size filled with the colour, e.g. opaque white (-1) behind the main page's arc. */
    public static Bitmap createColorBitmap(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static Bitmap crop(Bitmap p0, int p1, int p2, int p3, int p4) { return null;
    }

    public static Bitmap decodeFile(String p0) { return null;
    }

    public static Bitmap decodeFile(String p0, int p1, int p2) { return null;
    }

    public static Bitmap decodeResource(Resources p0, Object p1) { return null;
    }

    public static Bitmap decodeResource(Resources p0, int p1, int p2, int p3) { return null;
    }

    public static int getRotateDegree(String p0) { return 0;
    }

    /** A bitmap that can still be drawn: there and not recycled. */
    public static boolean isAvailable(Bitmap p0) {
        return p0 != null && !p0.isRecycled();
    }

    public static boolean isUsable(Object p0) { return false;
    }

    public static boolean isValid(Bitmap p0) { return false;
    }

    public static void loadBitmap(ImageView p0, String p1, int p2) {
    }

    public static void loadImage(ImageView p0, String p1, int p2) {
    }

    public static void loadInto(ImageView p0, String p1, int p2) {
    }

    /** A copy of the bitmap with the colour (e.g. 20% black) drawn over it; null for none. */
    public static Bitmap maskWithColor(Bitmap p0, int p1) {
        if (p0 == null) {
            return null;
        }
        Bitmap masked = p0.copy(Bitmap.Config.ARGB_8888, true);
        new android.graphics.Canvas(masked).drawColor(p1);
        return masked;
    }

    public static Bitmap overlayColor(Bitmap p0, int p1) { return null;
    }

    public static void recycleBitmap(Bitmap p0) {
    }

    public static Bitmap rotate(Bitmap p0, int p1) { return null;
    }

    public static Bitmap scale(Bitmap p0, double p1, double p2) { return null;
    }

    public static Bitmap tint(Bitmap p0, int p1) { return null;
    }
}
