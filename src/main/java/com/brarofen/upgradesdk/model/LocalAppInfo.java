package com.brarofen.upgradesdk.model;

/**
 * One installed app as the upgrade request describes it: package, version, title and the MD5s of
 * its signing certificate and its APK file.
 */
public class LocalAppInfo {
    private final String packageName;
    private final String versionCode;
    private final String title;
    private final String cerStrMd5;
    private final String fileMd5;
    private final String versionName;

    public LocalAppInfo(String packageName, String versionCode, String title, String cerStrMd5, String fileMd5,
            String versionName) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.title = title;
        this.cerStrMd5 = cerStrMd5;
        this.fileMd5 = fileMd5;
        this.versionName = versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getTitle() {
        return title;
    }

    public String getCerStrMd5() {
        return cerStrMd5;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getVersionName() {
        return versionName;
    }
}
