/*
 * Static helpers that set up views: backgrounds, tints, sizes, margins and click listeners. Every
 * click setter funnels into listen, which skips any argument that is not a View, nulls included,
 * so callers may pass optional views. Size and margin helpers edit the view's own layout params.
 * Margins are set or read only when those params are MarginLayoutParams, and the reads give zero
 * otherwise.
 */
package com.zaltatro.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtils {
    /** A rounded background of the colour, radius the corner radius in pixels. */
    public static void applyBackground(View view, int color, int radius) {
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);
        view.setBackground(background);
    }

    /** The listener (a View.OnClickListener) hears a click on each view given. */
    private static void listen(Object listener, Object... views) {
        // A null element fails the instanceof test and is skipped. If the listener is not a
        // View.OnClickListener, no view gets one at all.
        for (Object view : views) {
            if (view instanceof View && listener instanceof View.OnClickListener) {
                ((View) view).setOnClickListener((View.OnClickListener) listener);
            }
        }
    }

    public static View find(View view, Object id) {
        return findView(view, id);
    }

    public static View findView(View view, Object id) {
        // A null view gives null. The id is unboxed through Number, so a non-Number throws
        // ClassCastException and a null id throws NullPointerException.
        return view == null ? null : view.findViewById(((Number) id).intValue());
    }

    public static int getHorizontalMargins(View view) {
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        // For example, margins of 8 and 12 give 20. Null params fail instanceof, so a view that
        // has none gives 0.
        return lp instanceof android.view.ViewGroup.MarginLayoutParams
                ? ((android.view.ViewGroup.MarginLayoutParams) lp).leftMargin + ((android.view.ViewGroup.MarginLayoutParams) lp).rightMargin : 0;
    }

    /** Where the view lies within the ancestor: its left and top, summed up the parents between them. */
    public static android.util.Pair<Integer, Integer> getRelativePosition(ImageView child, View parent) {
        int x = 0;
        int y = 0;
        View view = child;
        // Each left and top is an offset within the view's own parent, so the sums climb to the
        // ancestor. For example, a child at (10,5) inside a row at (0,40) gives (10,45). Scroll
        // offsets and translations are not counted.
        while (view != null && view != parent) {
            x += view.getLeft();
            y += view.getTop();
            // A parent that is not a View, such as the view root, ends the walk. So an ancestor
            // that is not above the child makes the sum run to the root.
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return new android.util.Pair<>(x, y);
    }

    public static int getVerticalMargins(View view) {
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        // This is the top margin plus the bottom margin, or 0 when the params carry no margins.
        return lp instanceof android.view.ViewGroup.MarginLayoutParams
                ? ((android.view.ViewGroup.MarginLayoutParams) lp).topMargin + ((android.view.ViewGroup.MarginLayoutParams) lp).bottomMargin : 0;
    }

    public static void setClickListener(android.view.View.OnClickListener listener, View[] views) {
        // Each array element gets the listener, and null elements are skipped. A null array makes
        // the loop in listen throw NullPointerException.
        listen(listener, (Object[]) views);
    }

    public static void setClickListener(android.view.View.OnClickListener listener, View copyView, View reportView, View deleteView) {
        // Any of the three views that is null is skipped.
        listen(listener, copyView, reportView, deleteView);
    }

    public static void setClickListeners(android.view.View.OnClickListener listener, View[] views) {
        // This behaves the same as setClickListener with an array.
        listen(listener, (Object[]) views);
    }

    public static void setLayoutSize(TextView view, int width, int height) {
        setSize(view, width, height);
    }

    /** The view's left, top, right and bottom margins, where its layout takes margins. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // The instanceof View test fails only for null, so a null view is ignored. Params without
        // margins also leave the view untouched.
        if (view instanceof View && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // Changing the params object in place does not ask for a new layout, so requestLayout
            // is needed for the margins to take effect.
            view.requestLayout();
        }
    }

    public static void setOnClickListener(android.view.View.OnClickListener listener, View[] views) {
        listen(listener, (Object[]) views);
    }

    public static void setOnClickListeners(android.view.View.OnClickListener listener, View contentView, ImageView joinIcon, View commentView, View avatarView, TextView nicknameView, View rankView, View moreView, View shareView, View playView, View replyView) {
        // All ten views go through listen, so nulls among them are skipped.
        listen(listener, contentView, joinIcon, commentView, avatarView, nicknameView, rankView, moreView, shareView, playView, replyView);
    }

    public static void setOnClickListeners(Object listener, ImageView view1, ImageView view2, View view3, ImageButton view4, ViewGroup view5, View view6, View view7, ImageButton view8, View view9, ImageButton view10, ImageButton view11, ImageButton view12, ImageButton view13, Object view14, Object view15) {
        // The listener is typed Object here. If it is not a View.OnClickListener, listen assigns
        // nothing. view14 and view15 count only if they are Views.
        listen(listener, view1, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13, view14, view15);
    }

    /** The view's width and height in its layout. */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet in a layout has no params, so plain ViewGroup.LayoutParams are made.
            // Existing params are edited in place and keep their margins and rules.
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        // setLayoutParams is what triggers the new layout. Assigning the fields alone would not.
        view.setLayoutParams(params);
    }

    public static void setViewSize(View view, int width, int height) {
        // This only guards against a null view, on which setSize would throw.
        if (view instanceof View) {
            setSize(view, width, height);
        }
    }

    /** The view's image (or else its background) takes the colour. */
    public static void tint(View view, int color) {
        // An ImageView has only its image tinted, and an empty image means nothing changes. Other
        // views tint their background.
        android.graphics.drawable.Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        if (drawable != null) {
            // mutate() gives this drawable its own state, so the filter does not reach other views
            // that share the same resource. SRC_IN keeps the drawable's alpha and fills it with
            // the colour.
            drawable.mutate().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }
}
