package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.header;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract.MomentsHeaderContract;

/** The moment header's summary line (a text view): where the moment comes from; hidden when that is empty. */
public class MomentsSummaryView implements MomentsHeaderContract.MomentsSummaryBinder {
    private final View root;

    public MomentsSummaryView(View root) {
        this.root = root;
    }

    @Override
    public void bindSource(String source) {
        if (root == null) {
            return;
        }
        if (root instanceof TextView) {
            ((TextView) root).setText(source);
        }
        root.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
    }
}
