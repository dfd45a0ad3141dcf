/*
 * Presenter loads one page given the activity, a numeric subcategory id and the paging values p
 * and ps; View receives the page whole.
 */
package com.garsavik.aic.common.contract;

import android.app.Activity;

import com.garsavik.aic.common.bean.VideoListResponse;

/** One page of a subcategory's videos. */
public interface SongListContract {

    interface View {
        void setSongList(VideoListResponse response);
    }

    interface Presenter {
        void loadSongList(Activity activity, int subcateId, int p, int ps);
    }
}
