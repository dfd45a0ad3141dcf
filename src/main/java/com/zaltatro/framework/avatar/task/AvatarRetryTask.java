package com.zaltatro.framework.avatar.task;

/** One ask for a song's picture, made at a time: an answer to an ask replaced by a later one is dropped. */
public class AvatarRetryTask {
    private final long requestTime;

    public AvatarRetryTask(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getRequestTime() {
        return requestTime;
    }
}
