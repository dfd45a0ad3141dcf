/*
 * Abstract contract for the SDK: login and pay handlers, module queries, and downloading,
 * unzipping and starting modules, plus a process-wide accessor. The accessor stores the instance
 * behind a WeakReference. getInstance therefore returns null both before setInstance and after
 * nothing else strongly holds the instance.
 */
package com.obmebex.lib.sdk;

import com.obmebex.gdx.proguard.CrossModuleClass;
import com.obmebex.lib.sdk.login.IYangYangLoginHandler;
import com.obmebex.lib.sdk.login.YangYangUserInfo;
import com.obmebex.lib.sdk.module.YangYangModuleCallback;
import com.obmebex.lib.sdk.module.YangYangModuleInfo;
import com.obmebex.lib.sdk.pay.IYangYangPayHandler;
import com.obmebex.lib.sdk.purchase.YangYangPurchaseCallback;

import java.lang.ref.WeakReference;

/**
 * YangYang API.
 *
 */
public abstract class YangYangAPI implements CrossModuleClass {

    /**
     * Held weakly, so whoever creates the API must keep its own reference for getInstance to keep
     * returning it.
     */
    private static WeakReference<YangYangAPI> sWeakReference;

    public static void setInstance(YangYangAPI apiInstance) {
        sWeakReference = new WeakReference<YangYangAPI>(apiInstance);
    }

    /**
     * Returns null if setInstance was never called or if the instance has been garbage collected.
     */
    public static YangYangAPI getInstance() {
        return sWeakReference == null ? null : sWeakReference.get();
    }

    public abstract IYangYangLoginHandler getLoginHandler();

    public abstract IYangYangPayHandler getPayHandler();

    public abstract void setLoginHandler(IYangYangLoginHandler loginHandler);

    public abstract void setPayHandler(IYangYangPayHandler payHandler);

    public abstract void getPurchasedModules(String userId, YangYangPurchaseCallback callback);

    public abstract void getModuleInfo(String appId, YangYangModuleCallback callback);

    public abstract void downloadModule(YangYangModuleInfo moduleInfo, Runnable callback);

    public abstract void unzipModule(YangYangModuleInfo moduleInfo, Runnable callback);

    public abstract void startModule(String appId, YangYangUserInfo userInfo);

    public abstract void launchModule(String appId, YangYangUserInfo userInfo);

    public abstract void showDownloadDialog(YangYangModuleInfo moduleInfo, Runnable callback);

    public abstract void showOpenDialog(YangYangModuleInfo moduleInfo, Runnable callback);

    public abstract boolean isModuleInstalling(YangYangModuleInfo moduleInfo);

    public abstract boolean isModuleDownloaded(YangYangModuleInfo moduleInfo);

    public abstract boolean isModulePartialDownloaded(YangYangModuleInfo moduleInfo);

    public abstract boolean isModuleInstalled(YangYangModuleInfo moduleInfo);

    public abstract boolean isModuleUpToDate(String appId);

}
