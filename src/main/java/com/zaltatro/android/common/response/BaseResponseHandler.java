package com.zaltatro.android.common.response;

import com.zaltatro.android.common.protocol.AbsResponseHandler;
import com.zaltatro.common.network.protocol.ResponseHandler;
import com.zaltatro.common.network.protocol.ResponsePackage;

/**
 * A reply handler of the network client: the {@link AbsResponseHandler} under the name that the
 * account requests use, handed to the network client as its {@link ResponseHandler}.
 */
public abstract class BaseResponseHandler extends AbsResponseHandler<Object> implements ResponsePackage<Object> {
}
