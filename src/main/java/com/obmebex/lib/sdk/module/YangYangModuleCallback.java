package com.obmebex.lib.sdk.module;

/**
 * Receives a module's information, on the UI thread.
 */
public interface YangYangModuleCallback {
    void onModuleCallback(YangYangModuleInfo moduleInfo);
}
