package com.zaltatro.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtils {
    /** A rounded background of the colour, p2 the corner radius in pixels. */
    public static void applyBackground(View p0, int p1, int p2) {
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(p1);
        background.setCornerRadius(p2);
        p0.setBackground(background);
    }

    /** The listener (a View.OnClickListener) hears a click on each view given. */
    private static void listen(Object listener, Object... views) {
        for (Object view : views) {
            if (view instanceof View && listener instanceof View.OnClickListener) {
                ((View) view).setOnClickListener((View.OnClickListener) listener);
            }
        }
    }

    public static Object find(View p0, Object p1) {
        return findView(p0, p1);
    }

    public static View findView(View p0, Object p1) {
        return p0 == null ? null : p0.findViewById(((Number) p1).intValue());
    }

    public static int getHorizontalMargins(View p0) {
        android.view.ViewGroup.LayoutParams lp = p0.getLayoutParams();
        return lp instanceof android.view.ViewGroup.MarginLayoutParams
                ? ((android.view.ViewGroup.MarginLayoutParams) lp).leftMargin + ((android.view.ViewGroup.MarginLayoutParams) lp).rightMargin : 0;
    }

    /** Where the view lies within the ancestor: its left and top, summed up the parents between them. */
    public static android.util.Pair<Integer, Integer> getRelativePosition(ImageView p0, View p1) {
        int x = 0;
        int y = 0;
        View view = p0;
        while (view != null && view != p1) {
            x += view.getLeft();
            y += view.getTop();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return new android.util.Pair<>(x, y);
    }

    public static int getVerticalMargins(View p0) {
        android.view.ViewGroup.LayoutParams lp = p0.getLayoutParams();
        return lp instanceof android.view.ViewGroup.MarginLayoutParams
                ? ((android.view.ViewGroup.MarginLayoutParams) lp).topMargin + ((android.view.ViewGroup.MarginLayoutParams) lp).bottomMargin : 0;
    }

    public static void setClickListener(android.view.View.OnClickListener p0, View[] p1) {
        listen(p0, (Object[]) p1);
    }

    public static void setClickListener(Object p0, View p1, View p2, View p3) {
        listen(p0, p1, p2, p3);
    }

    public static void setClickListeners(android.view.View.OnClickListener p0, View[] p1) {
        listen(p0, (Object[]) p1);
    }

    public static void setLayoutSize(TextView p0, int p1, int p2) {
        setSize(p0, p1, p2);
    }

    /** The view's left, top, right and bottom margins, where its layout takes margins. */
    public static void setMargins(Object p0, int p1, int p2, int p3, int p4) {
        if (p0 instanceof View && ((View) p0).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) ((View) p0).getLayoutParams()).setMargins(p1, p2, p3, p4);
            ((View) p0).requestLayout();
        }
    }

    public static void setOnClickListener(android.view.View.OnClickListener p0, View[] p1) {
        listen(p0, (Object[]) p1);
    }

    public static void setOnClickListeners(android.view.View.OnClickListener p0, View p1, ImageView p2, View p3, Object p4, TextView p5, View p6, View p7, View p8, View p9, View p10) {
        listen(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10);
    }

    public static void setOnClickListeners(Object p0, ImageView p1, ImageView p2, View p3, ImageButton p4, ViewGroup p5, View p6, View p7, ImageButton p8, View p9, ImageButton p10, ImageButton p11, ImageButton p12, ImageButton p13, Object p14, Object p15) {
        listen(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15);
    }

    /** The view's width and height in its layout. */
    public static void setSize(View p0, int p1, int p2) {
        ViewGroup.LayoutParams params = p0.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(p1, p2);
        }
        params.width = p1;
        params.height = p2;
        p0.setLayoutParams(params);
    }

    public static void setViewSize(Object p0, int p1, int p2) {
        if (p0 instanceof View) {
            setSize((View) p0, p1, p2);
        }
    }

    /** The view's image (or else its background) takes the colour. */
    public static void tint(View p0, int p1) {
        android.graphics.drawable.Drawable drawable = p0 instanceof ImageView ? ((ImageView) p0).getDrawable() : p0.getBackground();
        if (drawable != null) {
            drawable.mutate().setColorFilter(p1, android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }
}
