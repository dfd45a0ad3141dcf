package com.zaltatro.common.network;

import com.zaltatro.common.network.callback.RequestValueListener;
import com.zaltatro.common.network.protocol.RequestInfo;
import com.zaltatro.common.network.protocol.ResponseHandler;

/**
 * The {@link NetworkClient} under the name that some requests use.
 */
public class HttpRequester extends NetworkClient {

    private static final HttpRequester INSTANCE = new HttpRequester();

    public static HttpRequester getInstance() {
        return INSTANCE;
    }

    public static HttpRequester obtain() {
        return INSTANCE;
    }

    private volatile RequestValueListener listener;

    /** The listener that hears each request's method and url from now on; null for none. */
    public void setListener(RequestValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(RequestInfo request, ResponseHandler handler) throws Exception {
        RequestValueListener heard = listener;
        if (heard != null) {
            heard.log(request.getRequestType() + " " + buildUrl(request), true);
        }
        super.execute(request, handler);
    }
}
