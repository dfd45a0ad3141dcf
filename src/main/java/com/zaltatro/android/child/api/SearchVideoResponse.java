/*
 * Models one page of video search results: status and errcode at the top, then data.video_data
 * with the OpusInfo list and has_next. A caller reaches the list through
 * getData().getVideoData().getList(), and any step can be null.
 */
package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;
import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.List;

/**
 * A page of the kids' video search: the videos found and whether another page follows.
 */
public class SearchVideoResponse implements INoProguard {

    private int status;
    private int errcode;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements INoProguard {
        /**
         * The field keeps the reply's key video_data, while its getter is named getVideoData.
         */
        private VideoDataBean video_data;

        public VideoDataBean getVideoData() {
            return video_data;
        }
    }

    public static class VideoDataBean implements INoProguard {
        private List<OpusInfo> list;
        private boolean has_next;

        public List<OpusInfo> getList() {
            return list;
        }

        public boolean isHasNext() {
            return has_next;
        }
    }
}
