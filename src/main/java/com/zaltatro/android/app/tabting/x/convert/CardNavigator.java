/*
 * Copies a feed card's SpvVideoEntry into a network VideoBean, stores the bean back on the entry
 * and returns it.
 */
package com.zaltatro.android.app.tabting.x.convert;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.VideoSource;

/** Turns a feed card's video into the video the card's player plays (kept on the entry). */
public class CardNavigator {
    public static VideoBean toVideoBean(SpvVideoEntry entry) {
        VideoBean bean = new VideoBean();
        bean.id = entry.getVideoId();
        bean.title = entry.getTitle();
        bean.coverUrl = entry.getCoverUrl();
        bean.duration = entry.getDuration();
        bean.listenCount = entry.getListenCount();
        bean.isNetBean = true;
        entry.setVideoBean(bean);
        // VideoSource maps the bean's id to the entry's MV with a fixed page path, so the id must
        // be set before this call.
        VideoSource.register(bean.id, entry.toMv("/首页/全部/视频"));
        return bean;
    }
}
