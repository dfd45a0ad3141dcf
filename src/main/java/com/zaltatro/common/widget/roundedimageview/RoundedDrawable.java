package com.zaltatro.common.widget.roundedimageview;

import android.graphics.Bitmap;

public class RoundedDrawable {
    public RoundedDrawable(Bitmap a0) {
    }

    public static RoundedDrawable fromBitmap(Bitmap p0) { return null;
    }

    public static void fromDrawable(Object p0) {
    }

    public void setBounds(int p0, int p1, int p2, int p3) {
    }

    public RoundedDrawable setCornerRadius(int p0) { return null;
    }

    public void setOval(boolean p0) {
    }

    public void setScaleType(android.widget.ImageView.ScaleType p0) {
    }
}
