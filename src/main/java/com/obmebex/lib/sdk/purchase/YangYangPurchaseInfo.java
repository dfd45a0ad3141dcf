package com.obmebex.lib.sdk.purchase;

/**
 * The modules a user has bought; on failure statusCode is -1 and errorMessage says why.
 */
public class YangYangPurchaseInfo {
    public int statusCode;
    public String errorMessage;
    public String[] modules;
}
