package com.zaltatro.android.app.startguide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltatro.common.utils.NetworkUtils;

/**
 * A first-use tip: a rounded bubble with a short text and a small arrow that points at the view the
 * tip hangs from. A tap outside closes it.
 */
public class GuideTipPopupWindow extends PopupWindow {

    /**
     * arrowOnTop puts the arrow above the bubble (the tip shows below its anchor); arrowOffset is
     * the arrow's distance from the bubble's left edge, in pixels.
     */
    public GuideTipPopupWindow(Context context, String text, boolean arrowOnTop, int arrowOffset) {
        super(context);
        int color = Color.parseColor("#FF7A45");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable arrowShape = new GradientDrawable();
        arrowShape.setColor(color);
        TextView arrow = new TextView(context);
        arrow.setBackground(arrowShape);
        arrow.setRotation(45f);
        int arrowSize = NetworkUtils.dp2px(10f);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
        arrowParams.leftMargin = arrowOffset;
        arrowParams.topMargin = arrowOnTop ? 0 : -arrowSize / 2;
        arrowParams.bottomMargin = arrowOnTop ? -arrowSize / 2 : 0;

        GradientDrawable bubbleShape = new GradientDrawable();
        bubbleShape.setColor(color);
        bubbleShape.setCornerRadius(NetworkUtils.dp2px(14f));
        TextView bubble = new TextView(context);
        bubble.setText(text);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(13f);
        bubble.setBackground(bubbleShape);
        int padding = NetworkUtils.dp2px(10f);
        bubble.setPadding(padding, padding / 2, padding, padding / 2);

        if (arrowOnTop) {
            layout.addView(arrow, arrowParams);
            layout.addView(bubble);
        } else {
            layout.addView(bubble);
            layout.addView(arrow, arrowParams);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
