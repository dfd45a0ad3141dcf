/*
 * A fee dialog with a single title text in its middle section, chained setters for the title and
 * its side padding, and a stored KPI entity.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.statistics.kpi.entity.KpiEntity;

public class TipFeeDialog extends AbstractFeeDialog {
    private TextView titleText;
    /**
     * The entity is only stored here, and nothing in this class reads it back.
     */
    private KpiEntity kpi;

    public TipFeeDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ada, null);
        titleText = (TextView) view.findViewById(R.id.h56);
        return view;
    }

    public TipFeeDialog setTitle(String text) {
        titleText.setText(text);
        return this;
    }

    /**
     * The dp value becomes pixels for the left and right padding, and the vertical padding is set
     * to zero.
     */
    public TipFeeDialog setHorizontalPadding(float paddingDp) {
        int padding = DisplayUtils.dip2px(paddingDp);
        titleText.setPadding(padding, 0, padding, 0);
        return this;
    }

    /** The source and position that this dialog's VIP offer is counted under. */
    public void setKpi(KpiEntity kpi) {
        this.kpi = kpi;
    }
}
