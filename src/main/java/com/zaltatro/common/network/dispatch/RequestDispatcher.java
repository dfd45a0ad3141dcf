/*
 * Sends a request through the shared NetworkClient with no handler, so nothing here reads the
 * reply. Any exception thrown by execute reaches the caller.
 */
package com.zaltatro.common.network.dispatch;

import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.protocol.RequestInfo;

/**
 * Sends a request that sends itself, leaving its reply unread.
 */
public class RequestDispatcher {

    private static final RequestDispatcher INSTANCE = new RequestDispatcher();

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(RequestInfo request) throws Exception {
        // Casting null to the handler type selects that execute overload.
        NetworkClient.getInstance().execute(request, (com.zaltatro.common.network.protocol.ResponseHandler) null);
    }
}
