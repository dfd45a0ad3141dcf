package com.zaltatro.android.app.tabting.x.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The filter button of the listen feed's tabs: it shows the filter chosen ("推荐" or the tag's
 * name), highlighted while one is chosen, and is shown only on the tabs that filter.
 */
public class KGXRecFilterView extends TextView {

    public KGXRecFilterView(Context context) {
        this(context, null);
    }

    public KGXRecFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(24, 12, 24, 12);
        setFilterSelected(false);
    }

    public void setRootViewVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFilterBtnClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setDefaultRecommendText(String text) {
        setText(text);
    }

    public void setFilterSelected(boolean selected) {
        setSelected(selected);
        setTextColor(selected ? Color.parseColor("#FF2BA5F5") : Color.DKGRAY);
    }
}
