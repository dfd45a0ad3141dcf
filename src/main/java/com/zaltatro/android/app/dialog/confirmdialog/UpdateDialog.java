/*
 * Update prompt that, once storage permission is granted, hands the new APK's details to
 * CommentInputPanel to start the download. The constructor stores the update data and sizes the
 * window. onCreate binds both buttons to onClick, which tracks the click and calls onButtonClick.
 * Every close goes through dismiss, which clears the showing flag and, if no download was started,
 * applies dismissMode: 2 resets the pop date and exits the app, and 1 stamps the pop date. Show,
 * update (1), cancel (2) and back (3) are each reported with apkHash, versionNumber, isSilent and
 * position.
 */
package com.zaltatro.android.app.dialog.confirmdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.statistics.base.event.StatEvent;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.EventTracker;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;

import java.util.List;
import java.util.regex.Pattern;

public class UpdateDialog extends DocileDialog implements View.OnClickListener {
    String apkHash, downloadUrl, apkPath, versionName, channel, source;
    int versionNumber;
    boolean isPatch;
    private int dismissMode;// 消失的方式，1-默认会改变下次弹出时间，2-强制更新会关闭程序，3-直接消失不改变下次弹出时间
    private boolean isSilent;
    private boolean downloadStarted = false;
    private int position;
    private String updateContent;
    private String title;
    private Activity ownerActivity;

    public UpdateDialog(Activity activity,
                        String title, String apkHash,
                        String downloadUrl, String apkPath, String fileInfo, int dismissMode, boolean isPatch, String channel,
                        String source, boolean isSilent, int position, int versionNumber) {
        super(activity, R.style.PopDialogTheme);
        this.apkHash = apkHash;
        this.downloadUrl = downloadUrl;
        this.apkPath = apkPath;
        this.updateContent = fileInfo;
        this.dismissMode = dismissMode;
        this.isPatch = isPatch;
        this.channel = channel;
        this.source = source;
        this.isSilent = isSilent;
        this.title = title;
        this.position = position;
        this.versionNumber = versionNumber;
        // versionName is the first CRLF-separated line of fileInfo, so "A", CRLF, "B" gives "A";
        // with no CRLF it is the whole string.
        versionName = fileInfo.split("\r\n")[0];
        this.ownerActivity = activity;
        applyWindowLayout(activity);
        setCanceledOnTouchOutside(false);
    }

    protected void applyWindowLayout(Context context) {
        Window window = getWindow();
        int horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.dialog8_margin_horizontal);
        // Horizontal padding on the decor view together with MATCH_PARENT width makes the dialog
        // span the screen minus the margin on each side.
        window.getDecorView().setPadding(horizontalMargin, 0, horizontalMargin, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_v2);

        TextView tvTitle = (TextView)findViewById(R.id.dialog_update_v2_title);

        TextView tvContent = (TextView) findViewById(R.id.dialog_update_v2_content);
        TextView tvUpdate = (TextView) findViewById(R.id.dialog_update_v2_btn);
        tvUpdate.setOnClickListener(this);

        tvTitle.setText(title);
        tvContent.setText(updateContent);

        KGCommonButton tvCancel = (KGCommonButton) findViewById(R.id.dialog_update_v2_btn_cancel);
        tvCancel.setOnClickListener(this);
        View backgroundView = findViewById(R.id.dialog_update_v2_background);

        // Rounded white card behind the content, with radius 15 as passed to the builder.
        BackgroundDrawableBuilder.create().setCornerRadius(15).setFillColor(0xffffffff).applyBackground(backgroundView);

        reportShown();
    }

    /**
     * 记录版本安装相关信息
     */
    private void recordInstallInfo(List<String> permissions) {
        // Runs only from the permission-granted callback; the download parameters are copied onto
        // the shared CommentInputPanel instance before startDownload.
        CommentInputPanel instance = CommentInputPanel.getInstance();
        instance.setApkPath(apkPath);
        instance.setApkHash(apkHash);
        instance.setDownloadUrl(downloadUrl);
        instance.setPatch(isPatch);
        instance.setSource(source);
        instance.setChannel(channel);
        instance.setVersionNumber(versionNumber);
        instance.startDownload();
        // Stamping the pop date here means a granted update also pushes back the next prompt.
        AppSettings.getInstance().setDialogUpdatePopDate(System.currentTimeMillis());

        if (!FileHelper.isFileExists(apkPath)) {
            ToastUtils.showLongToast(getContext(), getContext().getString(R.string.download_new_ver));
        }

        // isgray is true unless versionName contains the release marker 正式版.
        EventTracker.get("install").putBoolean("isgray", !versionName.contains("正式版"));
        // Drops the last two characters when versionName is longer than two, then removes CJK
        // characters in U+4E00..U+9FA5; for example 10.2.5正式版 loses 式版 and then 正, leaving 10.2.5.
        EventTracker
                .get("install")
                .putString("version",
                        Pattern.compile("[\u4e00-\u9fa5]")
                                .matcher(versionName.length() > 2 ? versionName.substring(0,
                                        versionName.length() - 2) : versionName).replaceAll(""));
        EventTracker.get("install").putString("path", apkPath);
        EventTracker.get("install").putInt("installed", 0);
        EventTracker.get("install").putString("apk_hash", apkHash);
        EventTracker.get("install").putInt("version_number", versionNumber);
    }

    public void onButtonClick(View v) {
        if (v.getId() == R.id.dialog_update_v2_btn) {
            // The download starts only through onGranted; denial is handed to UpdateDenyAction.
            KGPermission.with(getContext()).runtime()
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .rationale(new KGCommonRational.Builder(ownerActivity)
                            .setTitleResId(R.string.comm_rational_storage_ask)
                            .setContentResId(R.string.comm_rational_storage_content)
                            .setLocationResId(R.string.comm_rational_permission_location)
                            .build())
                    .onDenied(new UpdateDenyAction(this))
                    .onGranted(new Action() {
                        @Override
                        public void onAction(Object data) {
                            recordInstallInfo((List<String>) data);
                        }
                    }).start();

            // Set right after start() returns, not inside onGranted, and before dismiss, so
            // dismiss takes the download branch and neither exits nor restamps the pop date.
            downloadStarted = true;
            dismiss();
            reportAction(1);
        } else if (v.getId() == R.id.dialog_update_v2_btn_cancel) {
            dismiss();
            reportAction(2);
        }
    }

    // 未开始下载时：强制更新退出程序，普通更新记录本次弹出时间
    @Override
    public void dismiss() {
        // Cleared first so the flag is false on every close path, including the exiting one.
        EnvironmentHelper.setUpdateDialogShowing(false);

        // With no download started, mode 2 (forced) writes 0 as the pop date and exits the
        // application, mode 1 records the current time, and mode 3 or any other value changes
        // nothing.
        if (!downloadStarted) {
            if (dismissMode == 2) {
                AppSettings.getInstance().setDialogUpdatePopDate(0);
                KGCommonApplication.exit();
            } else if (dismissMode == 1) {
                AppSettings.getInstance().setDialogUpdatePopDate(System.currentTimeMillis());
            }
        } else {
            refreshDim();
        }
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back counts as a dismiss with action 3; the key event is still passed on to the base
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            reportAction(3);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void reportShown() {
        StatEvent event = new StatEvent(getContext(), EasyTraceEvents.UPDATE_DIALOG_SHOW);
        event.setSvar1(apkHash);
        event.setIvar1(String.valueOf(versionNumber));
        // The boolean is sent as 1 or 0, and all numbers are sent as strings.
        event.setIvarr2(String.valueOf(isSilent ? 1 : 0));
        event.setIvar3(String.valueOf(position));
        StatisticsReporter.report(event);
    }

    /**
     * buttonType is 1 for update, 2 for cancel and 3 for the back key.
     */
    private void reportAction(int buttonType) {
        StatEvent event = new StatEvent(getContext(), EasyTraceEvents.UPDATE_DIALOG_CLICK);
        event.setSvar1(apkHash);
        event.setIvar1(String.valueOf(versionNumber));
        event.setIvarr2(String.valueOf(isSilent ? 1 : 0));
        event.setIvar3(String.valueOf(position));
        event.setIvar4(String.valueOf(buttonType));
        StatisticsReporter.report(event);
    }

    @Override
    public void onClick(View v) {
        // Tracking failures are ignored so the button action always runs.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        onButtonClick(v);
    }
}
