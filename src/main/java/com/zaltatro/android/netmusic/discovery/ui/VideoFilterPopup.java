/*
 * Keeps a category list whose first entry, id 0, is built in and never replaced. Each time
 * showWithSelection runs, it draws the list as one TextView row per category in a vertical
 * LinearLayout. setCategories swaps everything after that first entry; a tapped row reports its
 * category to the listener, and release drops the listener.
 */
package com.zaltatro.android.netmusic.discovery.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltatro.android.app.fanxing.entity.FanxingCategory;
import com.zaltatro.android.common.delegate.DelegateFragment;

import java.util.ArrayList;
import java.util.List;

/** The video tab's category chooser: its categories (0: all), the chosen one highlighted. */
public class VideoFilterPopup extends PopupWindow {

    public interface OnCategorySelectedListener {
        void onFanxingItemSelected(FanxingCategory category);
    }

    private final DelegateFragment owner;
    private final LinearLayout list;
    private final List<FanxingCategory> categories = new ArrayList<>();
    private OnCategorySelectedListener listener;

    public VideoFilterPopup(Context context, DelegateFragment owner) {
        super(context);
        this.owner = owner;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        categories.add(new FanxingCategory(0, "全部"));
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    /** The categories offered besides "all". */
    public void setCategories(List<FanxingCategory> more) {
        // Clears from index 1 on: for example, [0, A, B] with more = [C] becomes [0, C]. With only
        // the first entry, the range is empty and nothing is removed.
        categories.subList(1, categories.size()).clear();
        // A null list leaves just the first entry.
        if (more != null) {
            categories.addAll(more);
        }
    }

    public void showWithSelection(int categoryId) {
        // The rows are rebuilt from scratch so that the new highlight and any new categories show.
        list.removeAllViews();
        for (final FanxingCategory category : categories) {
            TextView item = new TextView(list.getContext());
            item.setText(category.name);
            // Padding is in pixels.
            item.setPadding(24, 16, 24, 16);
            // The entry whose id equals categoryId gets the highlight colour; all others are dark
            // grey.
            item.setTextColor(category.id == categoryId ? Color.parseColor("#FF2BA5F5") : Color.DKGRAY);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After release the listener is null, so a tap does nothing.
                    if (listener != null) {
                        listener.onFanxingItemSelected(category);
                    }
                }
            });
            list.addView(item);
        }
        if (owner.getView() != null) {
            showAtLocation(owner.getView(), Gravity.TOP, 0, 0);
        }
    }

    public void release() {
        listener = null;
    }
}
