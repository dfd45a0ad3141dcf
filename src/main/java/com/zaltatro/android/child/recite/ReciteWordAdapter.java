/*
 * Shows a list of words, drawing the row at selectedIndex larger and in a different color.
 * setSelectedIndex only stores the index; the look is applied in bindWord, so rows change only
 * when they are bound again.
 */
package com.zaltatro.android.child.recite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

public class ReciteWordAdapter extends AbstractKGRecyclerAdapter<String> {

    private DelegateFragment fragment;
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted at first.
     */
    private int selectedIndex = -1;

    ReciteWordAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        return new WordViewHolder(fragment.getLayoutInflater().inflate(R.layout.ey, parent, false));
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder vh, int position) {
        if (vh != null)
            vh.refresh(getItem(position), position);
    }

    @Override
    public int getCount() {
        // The count is the size of the data list, read straight from getDatas().
        return getDatas().size();
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }


    class WordViewHolder extends KGRecyclerView.ViewHolder {
        TextView titleView;

        public WordViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.f0t);
        }

        @Override
        public void refresh(Object data, int position) {
            bindWord((String) data, position);
        }

        public void bindWord(String word, int position) {
            super.refresh(word, position);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dp sizes are converted to pixels first:
            // 20dp for the selected row, 18dp otherwise.
            titleView.setTextSize(0, DisplayUtils.dip2px(position == selectedIndex ? 20f : 18f));
            titleView.setText(word);
            titleView.setTextColor(position == selectedIndex ?
                    fragment.getResources().getColor(R.color.dn) : fragment.getResources().getColor(R.color.cj));
        }
    }
}
