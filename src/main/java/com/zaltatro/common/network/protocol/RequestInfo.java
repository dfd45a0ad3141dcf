package com.zaltatro.common.network.protocol;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * One request to a server: where it goes, how, and what it carries.
 */
public interface RequestInfo {

    String getUrl();

    /** The query, with or without its leading "?"; empty or null for none. */
    String getGetRequestParams();

    /** "GET" or "POST". */
    String getRequestType();

    HttpEntity getPostRequestEntity();

    /** A short name of the module that asks, for logs. */
    String getRequestModuleName();

    default Header[] getHttpHeaders() {
        return null;
    }
}
