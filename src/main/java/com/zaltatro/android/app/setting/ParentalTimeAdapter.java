/*
 * Adapts a list of minute values to centred text rows; each row's label and colour come from its
 * value and the selected period.
 */
package com.zaltatro.android.app.setting;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * The periods a parent can allow, in minutes (Integer.MAX_VALUE for no limit), one row each; the
 * selected one is drawn in the accent colour.
 */
public class ParentalTimeAdapter extends AbstractKGRecyclerAdapter<Integer> {
    static final int SELECTED_COLOR = Color.parseColor("#F4820E");
    static final int NORMAL_COLOR = Color.parseColor("#232C3D");

    private final Context context;
    private int selectedPeriod;

    public ParentalTimeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the value; rows show it when next refreshed, so a change needs the list redrawn.
     */
    public void setSelectedPeriod(int selectedPeriod) {
        this.selectedPeriod = selectedPeriod;
    }

    /** How a period reads: 不限制 for no limit, whole hours as 小时, else minutes. */
    static String label(int minutes) {
        // Checked first so the no-limit marker never goes through the hour or minute branch.
        if (minutes == Integer.MAX_VALUE) {
            return "不限制";
        }
        // Whole hours: 120 gives 2小时, and 0 gives 0小时; 90 falls through to 90分钟.
        if (minutes % 60 == 0) {
            return (minutes / 60) + "小时";
        }
        return minutes + "分钟";
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
        TextView row = new TextView(context);
        // Full width, and 48dp high converted to pixels for the screen's density.
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics())));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new KGRecyclerView.ViewHolder<Integer>(row) {
            @Override
            public void refresh(Integer minutes, int position) {
                TextView text = (TextView) itemView;
                text.setText(label(minutes));
                // Unboxes the row's value and compares it to the selected period; only an equal
                // value gets the accent colour.
                text.setTextColor(minutes == selectedPeriod ? SELECTED_COLOR : NORMAL_COLOR);
            }
        };
    }
}
