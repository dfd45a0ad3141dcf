/*
 * Implements the bodies of hooked PackageManager calls: each of the three instance methods that
 * take a Method receives the original method, its target and its argument array, and either calls
 * through with orig.invoke or answers itself. Package-info and intent-activity results are cached
 * for 60 seconds in two synchronized maps, keyed by strings built from the arguments, so identical
 * queries inside that window skip the real call. Package-info queries for a fixed set of
 * push-service and WebView packages are blocked, answered with null, or have their flags widened,
 * depending on the process and on whether MiPush code is on the call stack. The service-info
 * handler answers for a single push-service component and returns null for everything else.
 */
package com.zaltatro.framework.hack;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.zaltatro.android.app.config.ConfigKeys;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.StringDigest;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.common.utils.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存 getPackageInfo、queryIntentActivities 的调用结果
 */
public class PackageInfoHookImpl {

    private static final String TAG = "PackageInfoHookImpl";
    /**
     * Key is "package - flags - userId" after any flag widening; the value pairs the
     * elapsedRealtime of the store with the result, which is null for recorded misses. Entries are
     * only overwritten, never removed here.
     */
    private final Map<String, Pair<Long, Object>> packageInfoCache= Collections.synchronizedMap(new HashMap<>());
    /**
     * Key is the digest from generatedKey; the value holds whatever orig returned, stamped with
     * elapsedRealtime.
     */
    private final Map<String, Pair<Long, Object>> intentActivitiesCache= Collections.synchronizedMap(new HashMap<>());
    private static final boolean DEBUG = false;
    public static final boolean CACHE_PACKAGE = true;

    /**
     * The Intent is the first non-null entry among args[0], args[1] and args[2], each cast to
     * Intent; with none found, an empty list is returned and orig is not called.
     */
    public Object getQueryIntentActivitiesWithCache(Method orig, Object thiz, Object[] args) throws IllegalAccessException, InvocationTargetException {
        Intent intent = null;
        if (args.length > 0) {
            intent = (Intent) args[0];
        }
        if (intent == null) {
            if (args.length > 1) {
                intent = (Intent) args[1];
            }
        }

        if (intent == null) {
            if (args.length > 2) {
                intent = (Intent) args[2];
            }
        }

        if(intent == null) {
            return new ArrayList();
        }

        String key = generatedKey(intent);
        Pair<Long, Object> pair = intentActivitiesCache.get(key);
        boolean enableGooglePlayJump = ConfigManager.getInstance().getBoolean(ConfigKeys.ENABLE_GOOGLE_PLAY_JUMP, true);

        // A stored result is reused only while it is under 60000 ms old and only while
        // ENABLE_GOOGLE_PLAY_JUMP is on (default true); with it off every call reaches orig, yet
        // the fresh result is still stored below.
        if(pair != null && Math.abs(SystemClock.elapsedRealtime()-pair.first) < 60000L && enableGooglePlayJump) {
            if(DEBUG || KGLog.DEBUG) {
                Log.i(TAG, String.format("queryIntentActivities cache :%s", intent.toString()));
            }
            return pair.second;
        }

        // Every miss or expired entry overwrites the slot for this key with the new result and
        // timestamp.
        Object obj = orig.invoke(thiz, args);

        intentActivitiesCache.put(key,new Pair(SystemClock.elapsedRealtime(), obj));
        if(DEBUG || KGLog.DEBUG) {
            Log.i(TAG, String.format("queryIntentActivities new :%s", intent.toString()));
        }
        return obj;
    }

    private String generatedKey(Intent intent) {
        Intent cloneIntent = (Intent) intent.clone();
        Uri uri = intent.getData();
        if(uri != null && !uri.isOpaque()) {
            String url = getQueryParameter(uri, "url");
            String audioUrl = getQueryParameter(uri, "audioUrl");
            String title = getQueryParameter(uri, "title");
            String image_url = getQueryParameter(uri, "image_url");
            String description = getQueryParameter(uri, "description");
            uri = Uri.parse(uri.toString().replace("/", "")
                                            .replace("+","")
                                            .replace("&audioUrl=" + audioUrl, "")
                                            .replace("&url=" + url, "")
                                            .replace("&title=" + title , "")
                                            .replace("&image_url=" + image_url, "")
                                            .replace("&description=" + description,""));
            cloneIntent.setData(uri);
        }

        return new StringDigest().digest(cloneIntent.toString());
    }

    /**
     * Spaces are stripped only from non-empty values; null or empty values are returned as they
     * are.
     */
    private String getQueryParameter(Uri uri, String name) {
        String v = uri.getQueryParameter(name);
        if(!StringUtil.isEmpty(v)) {
            v = v.replace(" ", "");
        }
        return v;
    }


    /**
     * Argument positions are 0 package name, 1 flags, 2 userId; flags and userId stay 0 when
     * absent or not Integer.
     */
    public Object getPackageInfoWithCache(Method orig, Object thiz, Object[] args) throws IllegalAccessException, InvocationTargetException {
        SystemClock.elapsedRealtime();
        String pn = "";
        if(args.length > 0) {
            pn = (String) args[0];
        }

        int flags = 0;
        if(args.length > 1 && args[1] instanceof Integer) {
            flags = (int) args[1];
        }

        int userId = 0;
        if(args.length > 2 && args[2] instanceof Integer) {
            userId = (int) args[2];
        }

        // 消息进程中屏蔽推送服务相关包名的查询
        if(KGCommonApplication.isMsgProcess()) {
            if(huaweiSerPackageName(pn) || oppoSerPackageName(pn) || vivoSerPackageName(pn) ) {
                return null;
            }

            // 处理小米推送逻辑
            if(xiaomiSerPackageName(pn)){
                // In the message process an xmsf query proceeds with the XMSF flags only when
                // MiPush queries are allowed; otherwise it is answered with null.
                if(SystemUtil.isMiPushQueryAllowed()){
                    flags = appendMoreFlagsForXMSF(flags);
                }else{
                    return null;
                }
            }
        } else {
            // 华为推送 相关 需要屏蔽【查询】package相关的API调用
            if (huaweiSerPackageName(pn) || oppoSerPackageName(pn) || vivoSerPackageName(pn)) {
                // Outside the message process these packages are blocked only when MiPush classes
                // are on the current call stack.
                if (callFromMiPush()) {
                    return null;
                }
            }

            // 处理小米推送逻辑
            if(xiaomiSerPackageName(pn) && callFromMiPush()){
                if(SystemUtil.isMiPushQueryAllowed()){
                    flags = appendMoreFlagsForXMSF(flags);
                }else{
                    return null;
                }
            }
        }

        // The widened flags go into the cache key and, when flags is an int, into the call to orig.
        // Example: for com.coloros.mcs, flags 0 and 1 both become 215, so both share the key
        // "com.coloros.mcs - 215 - 0".
        if(huaweiSerPackageName(pn)) {
            flags = appendMoreFlagsForHWID(flags);
        } else if(oppoSerPackageName2(pn)) {
            flags = appendMoreFlagsForMCS(flags);
        } else if(webViewPackageName(pn)) {
            flags = appendMoreFlagsForGWV(flags);
        }


        // A fresh hit returns the stored value even when it is null, so a recorded miss also skips
        // orig for 60 s.
        String key = String.format("%s - %s - %s", pn, flags, userId);
        Pair<Long, Object> pair = packageInfoCache.get(key);
        if(pair != null && Math.abs(SystemClock.elapsedRealtime()-pair.first) < 60000L) {
            return pair.second;
        }

        // Writing into args changes the caller's array so orig sees the widened flags; when
        // args[1] is not an Integer, orig gets the original argument while the key uses the
        // computed value.
        if(args.length > 1 && args[1] instanceof Integer) {
            args[1] = flags;
        }
        Object obj = orig.invoke(thiz, args);
        if(obj instanceof PackageInfo) {
            packageInfoCache.put(key, new Pair(SystemClock.elapsedRealtime(), obj));
        } else {
            // 对这些包名，查询无结果时也缓存
            if(needRecordNoResult(pn)) {
                packageInfoCache.put(key, new Pair(SystemClock.elapsedRealtime(), null));
            }
        }

        return obj;
    }

    /**
     * Covers the six push-service and WebView package names handled above.
     */
    private boolean needRecordNoResult(String pn) {
        return huaweiSerPackageName(pn) || vivoSerPackageName(pn) || oppoSerPackageName(pn) || oppoSerPackageName2(pn) || webViewPackageName(pn) ||  xiaomiSerPackageName(pn);
    }

    /**
     * API 32 及以上，且为指定包名时返回 true
     * @param packageName 包名
     */
    public static boolean jumpHook(String packageName) {
        if ( Build.VERSION.SDK_INT >= 32) {
            return "com.google.android.webview".equals(packageName) || "com.huawei.webview".equals(packageName)
                    || "com.eg.android.AlipayGphone".equals(packageName)
                    || "com.android.webview".equals(packageName)
                    || "com.zaltatro.android.child".equals(packageName);
        }
        return false;
    }

    /**
     * Answers only for the XMPushService component of com.zaltatro.android.child when flags is 128
     * (GET_META_DATA) and MiPush code is calling; every other call returns null without invoking
     * orig.
     */
    public Object getServiceInfo(Method orig, Object thiz, Object[] args) throws IllegalAccessException, InvocationTargetException {
        ComponentName componentName = null;
        if(args.length > 0 && args[0] instanceof ComponentName) {
            componentName = (ComponentName) args[0];
        }

        int flags = 0;
        if(args.length > 1 && args[1] instanceof Integer) {
            flags = (int) args[1];
        }

        if(componentName != null
                && "com.zaltatro.android.child".equals(componentName.getPackageName())
                && "com.xiaomi.push.service.XMPushService".equals(componentName.getClassName())) {
            if(flags==128 && callFromMiPush()) {
                final Object result = orig.invoke(thiz, args);
                if (result instanceof ServiceInfo) {
                    final ServiceInfo rawServiceInfo = (ServiceInfo) result;
                    Bundle metaData = null;
                    // The metadata is copied into a new Bundle and the new one is attached, so the
                    // Bundle from orig is not written to; only the ServiceInfo's field is
                    // replaced.
                    if (rawServiceInfo.metaData != null) {
                        metaData = new Bundle(rawServiceInfo.metaData);
                    } else {
                        metaData = new Bundle();
                    }

                    metaData.putString("supportGetAndroidID", "false");
                    rawServiceInfo.metaData = metaData;
                    return result;
                }

                // When orig yields no ServiceInfo, a blank one carrying only this metadata entry
                // is returned.
                ServiceInfo i = new ServiceInfo();
                Bundle metaData = new Bundle();
                metaData.putString("supportGetAndroidID", "false");
                i.metaData = metaData;
                return i;
            }
        }

        return null;
    }



    /**
     * Adds bits 1|2|4|16|64|128 = 215; HWID uses the same mask.
     */
    private int appendMoreFlagsForMCS(int flags) {
        return flags | 1 | 2 | 4 | 16 | 64 | 128;
    }

    private int appendMoreFlagsForHWID(int flags) {
        return flags | 1 | 2 | 4 | 16 | 64 | 128;
    }

    /**
     * With flags 0 the result is 16607 (16384 + 128 + 64 + 16 + 8 + 4 + 2 + 1); bits already set
     * are kept.
     */
    private int appendMoreFlagsForXMSF(int flags) {
        return flags | 16384 | PackageManager.GET_META_DATA   // 128
                | PackageManager.GET_INSTRUMENTATION // 16
                | PackageManager.GET_SIGNATURES // 64
                | PackageManager.GET_ACTIVITIES // 1
                | PackageManager.GET_RECEIVERS // 2
                | PackageManager.GET_SERVICES // 4
                | PackageManager.GET_PROVIDERS // 8
                | PackageManager.GET_CONFIGURATIONS; // 16384

    }

    /**
     * ORs a fixed mask into the WebView query flags; bits already set are kept.
     */
    private int appendMoreFlagsForGWV(int flags) {
        return flags | 0x100024c0;
    }

    private boolean vivoSerPackageName(String pn) {
        return "com.vivo.pushservice".equals(pn);
    }

    private boolean xiaomiSerPackageName(String pn) {
        return "com.xiaomi.xmsf".equals(pn);
    }

    private boolean huaweiSerPackageName(String pn) {
        return "com.huawei.hwid".equals(pn);
    }

    private boolean oppoSerPackageName(String pn) {
        return "com.heytap.openid".equals(pn);
    }

    private boolean oppoSerPackageName2(String pn) {
        return "com.coloros.mcs".equals(pn);
    }

    private boolean webViewPackageName(String pn) {
        return "com.google.android.webview".equals(pn) || "com.huawei.webview".equals(pn) || "com.android.webview".equals(pn);
    }

    /**
     * Builds a Throwable to read the current thread's stack as text and matches any frame under
     * com.xiaomi.push or com.xiaomi.mipush; the trace is built on every call, which runs before
     * the cache lookup for the push package names.
     */
    private boolean callFromMiPush() {
        Throwable t = new Throwable();
        String ss = Log.getStackTraceString(t);
        return !TextUtils.isEmpty(ss) && (ss.contains("com.xiaomi.push") || ss.contains("com.xiaomi.mipush"));
    }

}
