package com.zaltatro.framework.musicfees.ui.dialog.base.callback;

import com.zaltatro.common.musicfees.entity.FeesWrapper;

import java.util.List;

/** Hands the song choice dialog the chosen songs with their fee answers. */
public interface FeeListProvider {
    List<FeesWrapper<?>> getFeeWrappers();
}
