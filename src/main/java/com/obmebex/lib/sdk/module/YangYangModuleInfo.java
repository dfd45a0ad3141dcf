package com.obmebex.lib.sdk.module;

/**
 * A game module as its manifest.json on the module server describes it; on failure statusCode is
 * -1 and errorMessage says why.
 */
public class YangYangModuleInfo {
    public int statusCode;
    public String errorMessage;
    public String packageName;
    public String version;
    public String size;
    public String zipChecksum;
    public String appChecksum;
    public String appName;
    public String thirdPartyAppName;
}
