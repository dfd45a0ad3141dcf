package com.zaltatro.android.netmusic.discovery.protocol;

import android.app.Activity;

import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.android.netmusic.discovery.DiscoveryPage;
import com.zaltatro.android.netmusic.discovery.request.DiscoveryClient;
import com.zaltatro.common.utils.KGLog;

/**
 * One page of a tag's playlists (under its parent tag), as the catalogue's tag service gives
 * them ({@link DiscoveryClient#loadSpecials}).
 */
public class DiscoveryRequest {
    private final Activity activity;

    public DiscoveryRequest(Activity activity) {
        this.activity = activity;
    }

    /** The playlists; status stays 0 when the request fails. */
    public DiscoveryModel fetchList(int tagId, int page, int parentTagId, int pageSize) {
        DiscoveryModel model = new DiscoveryModel();
        try {
            DiscoveryPage result = new DiscoveryClient(activity).loadSpecials(tagId, page, parentTagId);
            model.status = result.status;
            model.specialList.addAll(result.entries);
            model.hasMore = page * pageSize < result.total ? 1 : 0;
        } catch (Exception e) {
            KGLog.e(e);
        }
        return model;
    }
}
