package com.zaltatro.android.common.net;

import com.zaltatro.android.common.protocol.AbsResponseHandler;
import com.zaltatro.common.network.protocol.ResponseHandler;

/**
 * A reply handler of the network client: the {@link AbsResponseHandler} under the name that the
 * file manager's requests use, handed to the network client as its {@link ResponseHandler}.
 */
public abstract class BaseResponseHandler extends AbsResponseHandler<Object> implements ResponseHandler<Object> {
}
