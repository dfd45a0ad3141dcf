package com.zaltatro.android.app.tabting.feed.module.data.source;

/** The feed's MV videos module ({@link com.zaltatro.android.app.tabting.feed.module.source.video.VideoDataSource}) under the name the module manager imports. */
public class VideoDataSource extends com.zaltatro.android.app.tabting.feed.module.source.video.VideoDataSource {
}
