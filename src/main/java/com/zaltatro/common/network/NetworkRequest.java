package com.zaltatro.common.network;

/** A list page's request for its next pages from the app's servers, which the page makes once its first page has come. */
public class NetworkRequest {
}
