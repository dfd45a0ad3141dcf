package com.zaltatro.android.app.lyrics_video;

import com.zaltatro.common.useraccount.protocol.LyricsVideoProtocol;

/**
 * The lyric-video maker's page as its share presenter drives it: the stage (0 editing, 1
 * exporting, 2 shared, 3 uploading), the effect lists the server gives, the upload's progress and
 * end, and the panels.
 */
public interface LyricsVideoView {
    void refreshPreview();

    void setStage(int stage);

    void setLyricsEffects(LyricsVideoProtocol.SpecialEffectResult result);

    void setSpecialEffects(LyricsVideoProtocol.SpecialEffectResult result);

    void setFilters(LyricsVideoProtocol.FilterResult result);

    void setExportProgress(int progress);

    void onExportFinished();

    void onPlayerReady();

    void onPlaybackChanged();

    void showNewBadge();

    boolean isOriginalAudio();

    void setPanelVisible(boolean visible);
}
