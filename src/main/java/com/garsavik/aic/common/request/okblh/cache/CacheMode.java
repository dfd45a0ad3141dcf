package com.garsavik.aic.common.request.okblh.cache;

/**
 * How a request uses its stored copy.
 */
public enum CacheMode {
    /** Nothing is stored or read. */
    NO_CACHE,
    /** Each good reply is stored under the cache key; when the request fails, the stored copy is handed on instead. */
    REQUEST_FAILED_READ_CACHE
}
