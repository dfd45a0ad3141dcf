package com.zaltatro.framework.musicfees.ui.download.select.base;

import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.musicfees.entity.FeesWrapper;
import com.zaltatro.framework.statistics.kpi.entity.KpiEntity;

import java.util.List;

/** What the download choice dialog tells its page (quality, cache state, confirm, close) and asks of it (the fee songs of a kind). */
public interface FeeQualityCallback {
    void notifyQuality(AudioQuality oldQuality, AudioQuality newQuality);

    void notifyCachedState(boolean cached, boolean fromCloud);

    void onQualityConfirmed(int quality, KpiEntity kpiEntity, boolean collectTask);

    void onDismissed();

    List<FeesWrapper<?>> getFeeList(int type);
}
