package com.zaltatro.android.mv.adapter;

import com.zaltatro.android.app.tabting.x.helper.LikeHelper;

/**
 * The feed list's row callback: a video row opened (its position) is the one whose follows the
 * like helper reports.
 */
public class AdapterListener implements com.zaltatro.android.mv.listener.AdapterListener {
    private final LikeHelper likeHelper;

    public AdapterListener(LikeHelper likeHelper) {
        this.likeHelper = likeHelper;
    }

    @Override
    public void onItemOpened(int position) {
        likeHelper.setSource("/首页/全部/视频/" + position);
    }
}
