/*
 * Holds the views of one category tab, found once from its root, and switches the tab's selected
 * look.
 */
package com.zaltatro.android.app.video.category;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;

public class CategoryTabHolder {
    public View checkedIndicator;
    public TextView primaryText;
    public View rootView;
    public TextView secondaryText;

    public CategoryTabHolder(View rootView) {
        this.rootView = rootView;
        this.primaryText = (TextView) rootView.findViewById(R.id.f97);
        this.secondaryText = (TextView) rootView.findViewById(R.id.f98);
        this.checkedIndicator = rootView.findViewById(R.id.drn);
    }

    public View getRootView() {
        return this.rootView;
    }

    /**
     * Sets the root's selected state and shows the indicator only when selected, removing it from
     * layout otherwise.
     */
    public void setSelected(boolean selected) {
        this.rootView.setSelected(selected);
        this.checkedIndicator.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
