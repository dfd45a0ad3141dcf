package com.zaltatro.android.musiccircle.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.zaltatro.common.swipeTab.SwipeTabView;

import java.util.ArrayList;
import java.util.List;

/** A music circle detail page's tab row: each tab shows its title and a count beside it; the selected tab's text is larger. */
public class MZSwipTabView extends SwipeTabView {
    private final List<String> titles = new ArrayList<>();
    private float selectedTextSize;

    public MZSwipTabView(Context context) {
        super(context);
    }

    @Override
    public void setTabArray(List tabs) {
        titles.clear();
        if (tabs != null) {
            for (Object title : tabs) {
                titles.add(String.valueOf(title));
            }
        }
        super.setTabArray(tabs);
        applyTextSizes();
    }

    /** Shows count beside the title of the tab at index tab (no number when it is 0 or less). */
    public void setTabCount(int count, int tab) {
        TextView view = getTabTextView(tab);
        if (view == null || tab >= titles.size()) {
            return;
        }
        view.setText(count > 0 ? titles.get(tab) + " " + count : titles.get(tab));
    }

    public void setSelectedTextSize(float size) {
        this.selectedTextSize = size;
        applyTextSizes();
    }

    @Override
    public void setCurrentItem(int index) {
        super.setCurrentItem(index);
        applyTextSizes();
    }

    private void applyTextSizes() {
        if (selectedTextSize <= 0) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            TextView view = getTabTextView(i);
            if (view != null && i == getCurrentItem()) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
            } else if (view != null) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
    }
}
