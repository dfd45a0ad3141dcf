/*
 * Wraps a ListView of SpecialCategoryAdapter in a full-width PopupWindow. Each showWithSelection
 * reloads the categories from the playlists tab and marks the chosen id before showing the popup
 * at the top of the owner page. The adapter hears the taps and passes them to the listener set
 * through setOnItemSelectedListener; release drops that listener.
 */
package com.zaltatro.android.netmusic.discovery.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zaltatro.android.app.tabting.recommend.SpecialListTabFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.adapter.SpecialCategoryAdapter;

/** The playlists tab's category chooser: the tab's categories, the chosen one highlighted. */
public class SpecialFilterPopup extends PopupWindow {
    private final DelegateFragment owner;
    private final SpecialListTabFragment tab;
    private final SpecialCategoryAdapter adapter = new SpecialCategoryAdapter();

    public SpecialFilterPopup(Context context, DelegateFragment owner, SpecialListTabFragment tab) {
        super(context);
        this.owner = owner;
        this.tab = tab;
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable and touchable outside, with a background set, so back or a tap outside
        // dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemSelectedListener(SpecialCategoryAdapter.OnItemSelectedListener listener) {
        adapter.setOnItemSelectedListener(listener);
    }

    /** Shows the tab's categories under the page's top, categoryId highlighted. */
    public void showWithSelection(int categoryId) {
        adapter.setItems(tab.getCategories());
        // The adapter takes the id as text: for example, 7 becomes "7".
        adapter.setSelectedId(String.valueOf(categoryId));
        // Without the owner's view there is nothing to anchor to, so the popup stays hidden even
        // though its list was updated.
        if (owner.getView() != null) {
            showAtLocation(owner.getView(), Gravity.TOP, 0, 0);
        }
    }

    public void release() {
        adapter.setOnItemSelectedListener(null);
    }
}
