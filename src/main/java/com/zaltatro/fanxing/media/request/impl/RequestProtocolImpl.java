/*
 * Empty implementation of the RequestProtocol interface.
 */
package com.zaltatro.fanxing.media.request.impl;

import com.zaltatro.fanxing.media.request.RequestProtocol;

public class RequestProtocolImpl implements RequestProtocol {

}
