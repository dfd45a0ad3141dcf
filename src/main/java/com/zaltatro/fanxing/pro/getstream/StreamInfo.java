package com.zaltatro.fanxing.pro.getstream;

import java.util.List;

/**
 * A live room's stream as the stream request answers it (read with Gson): the layout of the
 * picture (1 landscape, else portrait), the addresses to try in order, and the time (ms) after
 * which the addresses are no longer valid (0: never).
 */
public class StreamInfo {

    private int layout;
    private List<String> streams;
    private long expireTime;
    private transient int next;

    public int getLayout() {
        return layout;
    }

    /** The next address to try, or null once all were tried (rewind starts over). */
    public String nextStreamSrc() {
        if (streams == null || next >= streams.size()) {
            return null;
        }
        return streams.get(next++);
    }

    public void rewind() {
        next = 0;
    }

    public boolean isExpire() {
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }
}
