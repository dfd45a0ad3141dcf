/*
 * RecyclerView adapter that lists day counts as choices and marks the one equal to selectedDays
 * with the widget colour and a tinted check flag. Each item is an Integer; Integer.MAX_VALUE is
 * shown as permanent, and any other value as its number of days. Rows read selectedDays when they
 * are bound, so a value set through setSelectedDays appears once rows are bound again.
 */
package com.zaltatro.android.app.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.utils.ListSelectHelper;
import com.zaltatro.common.R;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

public class TimeSelectAdapter extends AbstractKGRecyclerAdapter<Integer> {
    private Context context;
    private LayoutInflater inflater;
    private DelegateActivity activity;
    private int selectedDays;

    public void setSelectedDays(int selectedDays) {
        this.selectedDays = selectedDays;
    }

    public TimeSelectAdapter(DelegateActivity activity) {
        this.context = activity.getActivity();
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout parameters from the item XML are not
        // applied.
        View view = inflater.inflate(R.layout.parental_select_time_item, null);
        return new TimeViewHolder(view);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            holder.refresh(getItem(position), position);
        }
    }

    /**
     * Selection is shown through selectedDays rather than the list select helper, so this listener
     * is ignored and getSelectedPositions reports no positions.
     */
    @Override
    public void setOnSelectChangedListener(ListSelectHelper.OnSelectChangedListener listener) {

    }

    @Override
    public int[] getSelectedPositions() {
        return new int[0];
    }

    public class TimeViewHolder extends KGRecyclerView.ViewHolder {
        TextView timeText;
        View divider;
        ImageButton selectedFlag;

        @Override
        public void refresh(Object o, int position) {
            // Items are cast to Integer, and bind compares them with selectedDays by unboxing.
            Integer days = (Integer) o;
            bind(days, position);
        }

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.parental_time_tv);
            divider = itemView.findViewById(R.id.divider);
            selectedFlag = (ImageButton) itemView.findViewById(R.id.parental_time_selected_flag);
            // The check flag is tinted once per holder with the skin_common_widget colour through
            // SRC_IN.
            selectedFlag.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.skin_common_widget), PorterDuff.Mode.SRC_IN));
        }

        public void bind(Integer days, int position) {
            if (days == Integer.MAX_VALUE) {
                timeText.setText("永久");
            } else {
                timeText.setText(days + "天");
            }
            // Selected row text uses the widget colour, and other rows use dark gray #333333.
            timeText.setTextColor(days == selectedDays ? context.getResources().getColor(R.color.skin_common_widget) : Color.parseColor("#333333"));
            selectedFlag.setVisibility(days == selectedDays ? View.VISIBLE : View.GONE);
            // The divider is hidden only on the last row; with 5 items, that is position 4.
            divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
