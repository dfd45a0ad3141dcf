package com.zaltatro.framework.musicfees.ui.download.select.base;

import com.zaltatro.common.musicfees.entity.FeesWrapper;

import java.util.List;

/** The download choice dialog's songs with their fee answers, and the page's count of songs to download. */
public interface FeeSongProvider {
    List<FeesWrapper<?>> getFeesWrappers();

    void setCount(int count);
}
