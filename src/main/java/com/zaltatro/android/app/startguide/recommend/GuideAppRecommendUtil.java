package com.zaltatro.android.app.startguide.recommend;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/**
 * The version guide's recommended app: tracks whether the user installed it (the package the
 * config names); the screen that shows the guide is told when it closes.
 */
public class GuideAppRecommendUtil {

    public interface VersionGuideCallBack {
        void dismissCallBack();
    }

    private Context context;
    private boolean installed;

    public GuideAppRecommendUtil(Context context) {
        this.context = context;
    }

    public void trackRecommendAppInstallState() {
        String pkg = ConfigManager.getInstance().getConfig(new ConfigKey("guide.recommend_package"));
        if (pkg == null || context == null) {
            return;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
    }

    public void unregisterReceiver() {
        context = null;
    }
}
