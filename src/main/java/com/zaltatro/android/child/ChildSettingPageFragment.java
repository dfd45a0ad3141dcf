/*
 * Builds the kids' settings screen in code as a vertical list of text rows. The rows are a centred
 * title with no tap action, a row that opens the baby profile page from this fragment, and a row
 * that opens feedback. Each row is made by addRow, which returns the row so the caller can adjust
 * it, as the title's centring does.
 */
package com.zaltatro.android.child;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The kids' settings page that the mine page's settings button opens: its title and the entries
 * to the baby's profile and to feedback.
 */
public class ChildSettingPageFragment extends DelegateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        addRow(layout, "设置", null).setGravity(Gravity.CENTER);
        addRow(layout, "宝宝信息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.startBabyInfoFragment(ChildSettingPageFragment.this);
            }
        });
        addRow(layout, "意见反馈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.startFeedback(getContext(), 0);
            }
        });
        return layout;
    }

    /**
     * Adds one full-width row at the bottom of the layout, so rows appear in call order. Its
     * minimum height is 48 dp in pixels: on a density of 3 that is 144 px.
     */
    private TextView addRow(LinearLayout layout, String text, View.OnClickListener listener) {
        TextView row = new TextView(layout.getContext());
        row.setText(text);
        row.setMinHeight((int) (48 * layout.getResources().getDisplayMetrics().density));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setOnClickListener(listener);
        layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
