package com.zaltatro.android.common.response;

import com.zaltatro.android.common.protocol.AbsResponseHandler;

/**
 * A reply handler of the network client: the {@link AbsResponseHandler} under the name that the
 * account requests use.
 */
public abstract class BaseResponseHandler extends AbsResponseHandler<Object> {
}
