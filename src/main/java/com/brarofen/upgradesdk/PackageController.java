/*
 * Builds the JSON body of an upgrade request describing this app and the device, and checks
 * whether one fixed other package is installed. The no-argument getUpgradeRequestData reads the
 * app's own package data, hashes its first signing certificate and its APK file with MD5Util, and
 * passes the values to the six-argument overload. That overload sorts the app into the user or
 * system list, adds model, screen size and SDK level, and serializes everything through
 * generateRequestJSON and generateLocalAppInfoJSON. Package-lookup, I/O and runtime failures along
 * that path are logged and turned into a null result.
 */
package com.brarofen.upgradesdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.brarofen.upgradesdk.model.LocalAppInfo;
import com.brarofen.upgradesdk.model.LocalAppsInfo;
import com.brarofen.upgradesdk.util.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PackageController {
    /**
     * Package looked up by isWandoujiaInstalled; the value is used exactly as written.
     */
    static final String WANDOUJIA_PACKAGE_NAME = "com.brarofen.phoenix2";

    private Context context;
    /**
     * Taken once from the context in the constructor and reused by every lookup below.
     */
    private PackageManager packageManager;

    PackageController(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    /**
     * Collects this app's identity and hashes, then delegates to the overload; returns null if any
     * lookup, hash or file read fails.
     */
    String getUpgradeRequestData() {
        String packageName = context.getPackageName();
        String requestData;
        FileInputStream inputStream = null;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // Requests signatures so that packageInfo.signatures is filled for the certificate
            // hash below.
            PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(packageManager, context.getPackageName(), PackageManager.GET_SIGNATURES);
            String versionCode = String.valueOf(packageInfo.versionCode);
            String versionName = packageInfo.versionName;
            Signature[] signatures = packageInfo.signatures;
            // loadLabel returns a CharSequence; if it is not a String, the cast throws and the
            // RuntimeException branch returns null.
            String title = (String) applicationInfo.loadLabel(packageManager);
            // Only the first signature is hashed; an empty array throws
            // ArrayIndexOutOfBoundsException, which also ends in null.
            String certMd5 = MD5Util.computeMd5forPkg(signatures[0].toByteArray());
            // sourceDir is the installed APK, so fileMd5 is a hash of the whole package file as it
            // sits on the device.
            File file = new File(packageInfo.applicationInfo.sourceDir);
            inputStream = new FileInputStream(file);
            String fileMd5 = MD5Util.md5Digest(inputStream);
            requestData = getUpgradeRequestData(packageName, fileMd5, certMd5, title, versionName, versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early null returns, so the APK stream is closed
            // once it has been opened.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return requestData;
    }

    /**
     * Packs one app's values into a LocalAppInfo, adds device data, and returns the JSON text, or
     * null on lookup or runtime failure.
     */
    String getUpgradeRequestData(String packageName, String fileMd5, String certStrMd5, String title,
                                 String versionName, String versionCode) {
        String requestData;
        List<LocalAppInfo> userApps = new ArrayList<LocalAppInfo>();
        List<LocalAppInfo> sysApps = new ArrayList<LocalAppInfo>();
        try {
            LocalAppInfo localAppInfo = new LocalAppInfo(packageName, versionCode, title, certStrMd5, fileMd5,
                    versionName);
            // The package is looked up again only to read its system flag; the hashes passed in
            // are not rechecked.
            PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(packageManager, packageName, PackageManager.GET_SIGNATURES);
            // If the lookup gives null, the app goes into neither list and both arrays in the JSON
            // come out empty.
            if (packageInfo != null) {
                // FLAG_SYSTEM set means a preinstalled app, so it goes into sysApps; otherwise it
                // goes into userApps.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    sysApps.add(localAppInfo);
                } else {
                    userApps.add(localAppInfo);
                }
            }
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // Width and height of the default display joined by "x", for example 1080 and 1920
            // give "1080x1920".
            String resolution = dm.widthPixels + "x" + dm.heightPixels;
            LocalAppsInfo localAppsInfo = new LocalAppsInfo();
            localAppsInfo.setUserApps(userApps);
            localAppsInfo.setSysApps(sysApps);
            localAppsInfo.setSdkVersion(Build.VERSION.SDK_INT);
            localAppsInfo.setModel(DeviceInfoMonitor.getModel());
            localAppsInfo.setResolution(resolution);
            requestData = generateRequestJSON(localAppsInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        return requestData;
    }

    /**
     * Writes model, resolution and sdkVersion, then userApps and sysApps arrays built one object
     * per app, for example
     * {"model":"M","resolution":"1080x1920","sdkVersion":30,"userApps":[{...}],"sysApps":[]}.
     */
    private static String generateRequestJSON(LocalAppsInfo localAppInfos) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("model", localAppInfos.getModel());
            jsonObject.put("resolution", localAppInfos.getResolution());
            jsonObject.put("sdkVersion", localAppInfos.getSdkVersion());
            // "userApps": [],
            // "sysApps": []
            JSONArray userAppsJsonArray = new JSONArray();
            JSONArray sysAppsJsonArray = new JSONArray();
            // A null or empty list still produces an empty array, so both keys are always present
            // when no JSON error occurs.
            if (localAppInfos.getUserApps() != null && !localAppInfos.getUserApps().isEmpty()) {
                for (LocalAppInfo appInfo : localAppInfos.getUserApps()) {
                    JSONObject appInfoJSONObject = generateLocalAppInfoJSON(appInfo);
                    userAppsJsonArray.put(appInfoJSONObject);
                }
            }
            if (localAppInfos.getSysApps() != null && !localAppInfos.getSysApps().isEmpty()) {
                for (LocalAppInfo appInfo : localAppInfos.getSysApps()) {
                    JSONObject appInfoJSONObject = generateLocalAppInfoJSON(appInfo);
                    sysAppsJsonArray.put(appInfoJSONObject);
                }
            }
            jsonObject.put("userApps", userAppsJsonArray);
            jsonObject.put("sysApps", sysAppsJsonArray);
        } catch (JSONException e) {
            // On JSONException the object is still returned as text, holding only the keys put
            // before the failure.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Each app becomes one object with six string keys; a JSON error leaves the object partly
     * filled rather than failing the request.
     */
    private static JSONObject generateLocalAppInfoJSON(LocalAppInfo localAppInfo) {
        JSONObject appInfoJSONObject = new JSONObject();
        try {
            appInfoJSONObject.put("packageName", localAppInfo.getPackageName());
            appInfoJSONObject.put("title", localAppInfo.getTitle());
            appInfoJSONObject.put("versionName", localAppInfo.getVersionName());
            appInfoJSONObject.put("versionCode", localAppInfo.getVersionCode());
            // The key is spelled "cerStrMd5", and any reader of this JSON must use that exact
            // spelling.
            appInfoJSONObject.put("cerStrMd5", localAppInfo.getCerStrMd5());
            appInfoJSONObject.put("fileMd5", localAppInfo.getFileMd5());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appInfoJSONObject;
    }

    /**
     * Returns true only when the package in WANDOUJIA_PACKAGE_NAME resolves; a not-found or
     * runtime error is logged and gives false.
     */
    boolean isWandoujiaInstalled() {
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(WANDOUJIA_PACKAGE_NAME, PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }
}
