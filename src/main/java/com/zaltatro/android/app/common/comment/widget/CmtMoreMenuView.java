package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The more button of a comment page's title bar: its icon, with a red dot while the comment messages have news
 * (never on a comment's detail page).
 */
public class CmtMoreMenuView extends FrameLayout {
    private final ImageView badge;

    public CmtMoreMenuView(Context context) {
        super(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_more);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        badge = new ImageView(context);
        badge.setImageDrawable(dot);
        badge.setVisibility(GONE);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
        params.setMargins(0, size, size, 0);
        addView(badge, params);
    }

    public void updateBadge(boolean unread, boolean isDetailPage) {
        badge.setVisibility(unread && !isDetailPage ? VISIBLE : GONE);
    }
}
