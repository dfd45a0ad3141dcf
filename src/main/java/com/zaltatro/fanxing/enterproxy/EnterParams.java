package com.zaltatro.fanxing.enterproxy;

/** What a live room is entered with: a shared link, or the json of a jump. */
public class EnterParams {

    public static class UrlParams {
        public final String url;

        public UrlParams(String url) {
            this.url = url;
        }
    }

    public static class JsonParams {
        public final String json;

        public JsonParams(String json) {
            this.json = json;
        }
    }
}
