package com.zaltatro.fanxing.media.request;

/**
 *<实现类见RequestProtocolImpl>
 */
public interface RequestProtocol {
}
