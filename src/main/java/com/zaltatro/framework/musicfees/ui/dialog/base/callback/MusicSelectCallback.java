package com.zaltatro.framework.musicfees.ui.dialog.base.callback;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.musicfees.entity.FeesWrapper;
import com.zaltatro.framework.statistics.kpi.entity.FeeStatEntry;

import java.util.List;

/** What the song choice dialog tells its page (quality, playlists, taps) and asks of it (the fee songs of a kind). */
public interface MusicSelectCallback {
    void onQualityChanged(AudioQuality oldQuality, AudioQuality newQuality);

    void onQualityFlagChanged(boolean qualityChanged, boolean localSource);

    void setPlaylists(List<Playlist> playlists);

    void onQualitySelected(int quality, FeeStatEntry statEntry, boolean collectTask);

    List<FeesWrapper<?>> getFeeList(int type);

    void onAdClick();

    void onOpenVip();
}
