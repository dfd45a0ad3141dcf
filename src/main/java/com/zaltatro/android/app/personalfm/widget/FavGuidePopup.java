package com.zaltatro.android.app.personalfm.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The tip over the personal FM page's favourite button that tells the user to favourite songs they like. */
public class FavGuidePopup extends PopupWindow {

    public FavGuidePopup(Context context) {
        super(context);
        TextView content = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xE6333333);
        content.setTextColor(0xFFFFFFFF);
        content.setText("喜欢这首歌？点这里收藏吧");
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    /** The tip's measured width, to centre it over its anchor. */
    public int getContentWidth() {
        return getContentView().getMeasuredWidth();
    }
}
