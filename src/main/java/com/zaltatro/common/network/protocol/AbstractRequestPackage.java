package com.zaltatro.common.network.protocol;

/**
 * A request that a page builds itself, with no query and no extra headers unless it says so.
 */
public abstract class AbstractRequestPackage implements RequestPackage {

    @Override
    public String getGetRequestParams() {
        return "";
    }
}
