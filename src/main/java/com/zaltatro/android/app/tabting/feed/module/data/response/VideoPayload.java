package com.zaltatro.android.app.tabting.feed.module.data.response;

import com.zaltatro.fanxing.tingtab.KanVideoEntity;

import java.util.List;

/** The live-show module's part: its videos and live rooms, and whether another page follows. */
public class VideoPayload extends TabResponseItem {
    public Data data;

    public static class Data {
        private List<KanVideoEntity> videos;
        private boolean hasNext;

        public Data(List<KanVideoEntity> videos, boolean hasNext) {
            this.videos = videos;
            this.hasNext = hasNext;
        }

        public List<KanVideoEntity> getVideos() {
            return videos;
        }

        public boolean hasNext() {
            return hasNext;
        }
    }
}
