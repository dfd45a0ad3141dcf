package com.zaltatro.common.network.protocol;

/**
 * A response handler that a page hands to the network client with its request.
 */
public interface ResponsePackage<T> extends ResponseHandler<T> {
}
