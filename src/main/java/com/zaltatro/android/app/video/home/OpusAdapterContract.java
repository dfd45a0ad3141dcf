package com.zaltatro.android.app.video.home;

import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.List;

/**
 * What a list of works does when one is tapped: it gets the whole list and the tapped position.
 */
public interface OpusAdapterContract {

    void onOpusClick(List<OpusInfo> opusList, int position);
}
