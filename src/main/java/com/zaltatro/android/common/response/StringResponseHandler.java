package com.zaltatro.android.common.response;

import com.zaltatro.android.common.protocol.BaseResponsePackage;

/**
 * A reply handler that reads the reply as text ({@link #responseString}): the
 * {@link BaseResponsePackage} under the name that the upload requests use.
 */
public abstract class StringResponseHandler extends BaseResponsePackage<Object> {
}
