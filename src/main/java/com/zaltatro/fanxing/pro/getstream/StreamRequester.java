package com.zaltatro.fanxing.pro.getstream;

import android.content.Context;

import com.zaltatro.fanxing.media.base.stream.StreamInfoCache;
import com.zaltatro.fanxing.pro.protocol.StreamErrorInfo;

/**
 * Plain stand-in for the live server's stream request (the live server is not rebuilt here): a room's stream that
 * the stream cache still holds is answered from it; any other request fails with NO_STREAM.
 */
public class StreamRequester {

    public static final int NO_STREAM = 404;

    public interface StreamCallback {
        void onSuccess(StreamInfo info, boolean isCache);

        void onFail(int requestId, String msg, StreamErrorInfo errorInfo);

        void onNetworkError();
    }

    public static void requestStream(Context context, long roomId, int roomType, StreamCallback callback) {
        StreamInfo cached = StreamInfoCache.getInstance().getStreamInfo((int) roomId);
        if (cached != null) {
            callback.onSuccess(cached, true);
        } else {
            String msg = "no live stream for room " + roomId;
            callback.onFail(0, msg, new StreamErrorInfo(NO_STREAM, msg));
        }
    }
}
