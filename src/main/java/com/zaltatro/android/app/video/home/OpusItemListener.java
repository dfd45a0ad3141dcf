package com.zaltatro.android.app.video.home;

import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.List;

/**
 * Hears a tap on a work of a list: the list shown and the tapped position in it.
 */
public interface OpusItemListener {
    void onItemClick(List<OpusInfo> list, int position);
}
