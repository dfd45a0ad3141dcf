package com.zaltatro.ktv.android.protocol.base;

import android.content.Context;

import com.zaltatro.ktv.framework.common.http.KtvHttpRequester;

/** The base of the karaoke and lyric protocols: their context and the requester they send with. */
public abstract class KtvProtocol {
    protected final Context context;
    protected final KtvHttpRequester httpRequester = new KtvHttpRequester();

    public KtvProtocol(Context context) {
        this.context = context;
    }

    /** Told the code of each request that got no good answer; reports it where a protocol does. */
    protected void onRequestError(int errorCode) {
    }
}
