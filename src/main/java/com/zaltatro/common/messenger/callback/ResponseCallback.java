package com.zaltatro.common.messenger.callback;

import com.zaltatro.common.messenger.Response;

/** Hears the response to something posted over a messenger. */
public interface ResponseCallback<Q, A> {

    void onResponse(Response<Q, A> response);
}
