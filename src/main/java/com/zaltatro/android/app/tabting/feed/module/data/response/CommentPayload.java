package com.zaltatro.android.app.tabting.feed.module.data.response;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

import java.util.List;

/** The comments module's part: its comments and how many pages there are. */
public class CommentPayload extends TabResponseItem {
    public Data data;

    public static class Data {
        private Result result;

        public Data(Result result) {
            this.result = result;
        }

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        public List<CommentEntity> comments;
        public int total_page;
    }
}
