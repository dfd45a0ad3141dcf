package com.zaltatro.android.common.net;

import com.zaltatro.android.common.protocol.AbsResponseHandler;

/**
 * A reply handler of the network client: the {@link AbsResponseHandler} under the name that the
 * file manager's requests use.
 */
public abstract class BaseResponseHandler extends AbsResponseHandler<Object> {
}
