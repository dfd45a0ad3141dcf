/*
 * Explains how to grant the home-screen shortcut permission, with the steps chosen by checking the
 * device's ROM version through DisplayUtils helpers. The dialog also offers a button that opens
 * the matching settings screen. getTipText both returns the text and sets targetLauncher, which
 * handleClick later reads. For that reason the tip must be built in setupViews, during
 * construction, before any click. The static openShortcutSettings repeats part of the detection
 * without needing a dialog.
 */
package com.zaltatro.android.audioidentify.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.dialog.BaseDialog;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.permission.PermissionActivity;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * 桌面快捷方式权限引导弹窗
 */
public class ShortcutPermissionDialog extends BaseDialog implements View.OnClickListener {

    // 1: 打开i管家，2: 打开 oppo 桌面快捷方式设置，其他: 打开系统权限设置
    private int targetLauncher = -1;

    public ShortcutPermissionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.n6);

        setupViews();
    }

    private void setupViews() {
        // Touching outside the dialog cancels it, as the close views do.
        setCanceledOnTouchOutside(true);

        findViewById(R.id.ffq).getLayoutParams().width = DisplayUtils.getScreenWidth(getContext());
        // fhu and ffr only dismiss; fhv dismisses and then opens the settings screen.
        findViewById(R.id.fhu).setOnClickListener(this);
        findViewById(R.id.fhv).setOnClickListener(this);
        findViewById(R.id.ffr).setOnClickListener(this);

        TextView tipView = (TextView)findViewById(R.id.fhr);
        tipView.setText(getTipText());
    }

    /**
     * Checks run in order and the first match wins. The first test is an exact match on four
     * version strings. The next two test prefixes of the second helper's value, versions 6-9 and
     * then 5. The last two are vendor cases that also set targetLauncher to 2 or 1. When nothing
     * matches, generic steps are returned and targetLauncher stays -1.
     */
    private String getTipText(){
        String romVersion = "";

        if ((romVersion = DisplayUtils.getMiuiVersion()).equals("V8") || romVersion.equals("V9")||
                romVersion.equals("V10") || romVersion.equals("V11")) {
            return "打开手机设置 > 应用管理 > 童趣音乐 > 权限管理 > 桌面快捷方式";
        } else if ((romVersion = DisplayUtils.getEmuiVersion()).startsWith("EmotionUI_6.")
                || romVersion.startsWith("EmotionUI_7.")
                || romVersion.startsWith("EmotionUI_8.")
                || romVersion.startsWith("EmotionUI_9.")) {
            return "打开手机设置 > 应用 > 权限管理 > 童趣音乐 > 桌面快捷方式";
        } else if (romVersion.startsWith("EmotionUI_5.")) {
            return "打开手机设置 > 权限管理 > 童趣音乐 > 单项权限设置 > 桌面快捷方式";
        } else if (!TextUtils.isEmpty((romVersion = DisplayUtils.getColorOsVersion())) && !(romVersion.equals("UNKNOWN"))
                && (Build.VERSION.SDK_INT > 21)) {
            targetLauncher = 2;
            return "打开手机设置 > 安全 > 应用权限 > 创建桌面快捷方式 > 童趣音乐";
        } else if (!TextUtils.isEmpty((romVersion = DisplayUtils.getFuntouchVersion()))
                && !romVersion.equals("UNKNOWN") &&
                romVersion.startsWith("Funtouch") && Build.VERSION.SDK_INT >= 21) {
            // Only a value starting with "Funtouch OS_2" opens the app-manager route; other values
            // under this helper get settings-menu steps.
            if (romVersion.startsWith("Funtouch OS_2")) {
                targetLauncher = 1;
                return "打开i管家 > 软件管理 > 桌面快捷方式管理 > 童趣音乐";
            }else{
                return "打开手机设置 > 更多设置 > 权限设置 > 童趣音乐 > 单项权限设置 > 桌面快捷方式";
            }
        }else{
            return "打开手机设置 > 其他应用管理 > 童趣音乐 > 权限 > 桌面快捷方式";
        }
    }

    /**
     * 前往桌面快捷方式权限设置界面
     */
    public static void openShortcutSettings(Context context) {
        // Repeats only the two vendor checks from getTipText, not the earlier branches, and opens
        // the explicit component for a match. Anything else goes to PermissionActivity's generic
        // permission settings with an empty callback.
        Intent intent = new Intent();
        String romVersion;
        if (!TextUtils.isEmpty((romVersion = DisplayUtils.getColorOsVersion())) && !(romVersion.equals("UNKNOWN"))
                && (Build.VERSION.SDK_INT > 21)) {
            intent.setClassName("com.oppo.launcher",
                    "com.oppo.launcher.shortcut.ShortcutSettingsActivity");
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty((romVersion = DisplayUtils.getFuntouchVersion()))
                && !romVersion.equals("UNKNOWN") &&
                romVersion.startsWith("Funtouch") && Build.VERSION.SDK_INT >= 21
                && romVersion.startsWith("Funtouch OS_2")) {
            intent.setClassName("com.iqoo.secure",
                    "com.iqoo.secure.MainActivity");
            context.startActivity(intent);
        } else{
            PermissionActivity.permissionSetting(context, new PermissionActivity.RequestListener() {
                @Override
                public void onRequestCallback() {

                }
            });
        }
    }

    /**
     * For fhv, targetLauncher picks the screen: 1 and 2 open explicit vendor components, and -1 or
     * any other value opens the generic permission settings.
     */
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ffr:
            case R.id.fhu:
                dismiss();
                break;
            case R.id.fhv:
                dismiss();
                Intent intent = new Intent();
                if (targetLauncher == 1) {
                    intent.setClassName("com.iqoo.secure",
                            "com.iqoo.secure.MainActivity");
                    getContext().startActivity(intent);
                } else if (targetLauncher == 2) {
                    intent.setClassName("com.oppo.launcher",
                            "com.oppo.launcher.shortcut.ShortcutSettingsActivity");
                    getContext().startActivity(intent);

                }else{
                    PermissionActivity.permissionSetting(getContext(), new PermissionActivity.RequestListener() {
                        @Override
                        public void onRequestCallback() {
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().collect(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }
}
