package com.zaltatro.android.child.recite;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * The recite page's text, one line a row, centred; the line being read (the selected index) is
 * shown larger and in the highlight colour.
 */
public class ReciteLyricAdapter extends AbstractKGRecyclerAdapter<String> {

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#FF8A00");

    private int selectedIndex = -1;

    /** Made by the recite page that shows it; the rows need nothing from the page itself. */
    public ReciteLyricAdapter(DelegateFragment page) {
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
        TextView lineView = new TextView(parent.getContext());
        lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        lineView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                parent.getResources().getDisplayMetrics());
        lineView.setPadding(padding, padding, padding, padding);
        return new KGRecyclerView.ViewHolder<String>(lineView);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        TextView lineView = (TextView) holder.itemView;
        boolean selected = position == selectedIndex;
        lineView.setText(getItem(position));
        lineView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        lineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 20 : 16);
    }
}
