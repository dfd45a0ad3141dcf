package com.zaltatro.common.network;

/** What the last request on a queue brought back: the url it went to and the reply's body (null when none came). */
public class RequestResult {
    private final String url;
    private final byte[] content;

    public RequestResult(String url, byte[] content) {
        this.url = url;
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getContent() {
        return content;
    }
}
