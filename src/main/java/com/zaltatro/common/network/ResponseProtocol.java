package com.zaltatro.common.network;

/**
 * The response forms under the name that some handlers use; the same types as {@link ResponseSpec}.
 */
public class ResponseProtocol extends ResponseSpec {
}
