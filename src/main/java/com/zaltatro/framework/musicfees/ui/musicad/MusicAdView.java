package com.zaltatro.framework.musicfees.ui.musicad;

import android.content.Context;
import android.widget.FrameLayout;

import com.zaltatro.framework.statistics.kpi.entity.KpiStatEntity;

/** The music package's ad area in a fee dialog: shown only for a fee song, it reports under the dialog's stat entity. */
public class MusicAdView extends FrameLayout {
    private KpiStatEntity statEntity;

    public MusicAdView(Context context) {
        super(context);
    }

    public void setAdEnabled(boolean enabled) {
        setVisibility(enabled ? VISIBLE : GONE);
    }

    public void bindStatEntity(KpiStatEntity statEntity) {
        this.statEntity = statEntity;
    }

    public void release() {
        removeAllViews();
        statEntity = null;
    }
}
