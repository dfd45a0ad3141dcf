/*
 * Update prompt built on PopDialog with no permission step. The confirm button hands the APK
 * details to CommentInputPanel, starts the download and records install tracking fields before
 * dismissing. Every close passes through dismiss, which tracks the dismissal and then calls
 * finishDismiss. With no download started, dismissMode 2 resets the pop date and exits the app and
 * mode 1 stamps the pop date; otherwise refreshDimState runs. For a forced update (mode 2),
 * outside touches do not cancel and the negative button reads as exit.
 */
package com.zaltatro.android.app.dialog.confirmdialog;

import android.content.Context;
import android.os.Environment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.dialog.DimAmount;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.EventTracker;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.setting.preferences.AppSettings;

import java.io.File;
import java.util.regex.Pattern;

@DimAmount(101f)
public class UpdateTipsDialog extends PopDialog {
    private String apkHash, apkPath, downloadUrl, versionName, channel, source, updateContent;
    private int versionNumber;
    private boolean isPatch;
    private int dismissMode;// 消失的方式，1-默认会改变下次弹出时间，2-强制更新会关闭程序，3-直接消失不改变下次弹出时间
    private boolean hasDownloaded = false;
    private TextView contentText;

    public UpdateTipsDialog(Context context, String apkHash, String downloadUrl, String apkPath, String fileInfo, int dismissMode, boolean isPatch,
                            String channel, String source, int versionNumber) {
        super(context);
        this.apkHash = apkHash;
        this.downloadUrl = downloadUrl;
        this.apkPath = apkPath;
        this.updateContent = fileInfo;
        this.dismissMode = dismissMode;
        this.isPatch = isPatch;
        this.channel = channel;
        this.source = source;
        this.versionName = fileInfo.split("\r\n")[0];
        this.versionNumber = versionNumber;
        // The button handlers below call dismiss themselves, so every button close runs
        // finishDismiss.
        setDismissOnClickView(false);
        setTitleSize(16);
        setWidthRatio(0.9f);
        setTitle(R.string.update_tips);
        configureButtons();
        // A forced update (mode 2) cannot be closed by touching outside; back still calls dismiss,
        // which then exits the app.
        setCanceledOnTouchOutside(dismissMode != 2);
    }

    private void configureButtons() {
        contentText.setText(updateContent);
        // The positive label distinguishes a patch update from a full one.
        if (isPatch) {
            setPositiveHint(R.string.patch_update);
        } else {
            setPositiveHint(R.string.force_update);
        }

        // For a forced update the negative button is labelled exit, since closing without
        // downloading ends the app.
        if (dismissMode == 2) {
            setNegativeHint(R.string.pop_menu_exit);
        } else {
            setNegativeHint(R.string.update_later);
        }
    }

    @Override
    protected void onPositiveBtnClick() {
        super.onPositiveBtnClick();
        CommentInputPanel instance = CommentInputPanel.getInstance();
        instance.setApkPath(apkPath);
        instance.setApkHash(apkHash);
        instance.setDownloadUrl(downloadUrl);
        instance.setPatch(isPatch);
        instance.setSource(source);
        instance.setChannel(channel);
        instance.setVersionNumber(versionNumber);
        instance.startDownload();
        // Stamps the pop date here; finishDismiss skips its own stamping once hasDownloaded is
        // set.
        AppSettings.getInstance().setDialogUpdatePopDate(System.currentTimeMillis());

        // The check uses apkPath, the file the download writes to.
        if (!new File(apkPath).exists()) {
            ToastUtils.showLongToast(mContext, getContext().getString(R.string.download_new_ver));
        }

        // Drops the last two characters when versionName is longer than two, then removes CJK
        // characters in U+4E00..U+9FA5; no isgray flag is written on this path.
        EventTracker
                .get("install")
                .putString("version",
                        Pattern.compile("[\u4e00-\u9fa5]")
                                .matcher(
                                        versionName.length() > 2 ? versionName
                                                .substring(0, versionName.length() - 2) : versionName)
                                .replaceAll(""));
        EventTracker.get("install").putString("path", apkPath);
        EventTracker.get("install").putInt("installed", 0);
        EventTracker.get("install").putString("apk_hash", apkHash);
        EventTracker.get("install").putInt("version_number", versionNumber);

        // Must be set before dismiss, or finishDismiss would treat the confirm as a refusal and,
        // in mode 2, exit the app.
        hasDownloaded = true;

        dismiss();
    }

    @Override
    protected void onNegativeBtnClick() {
        super.onNegativeBtnClick();
        // In mode 2 this dismiss exits the application; in mode 1 it stamps the pop date.
        dismiss();
    }

    @Override
    protected View makeBodyView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.setting_confirm_dialog_content_layout, null);
        contentText = (TextView) view.findViewById(R.id.content_txt);
        // Styling: 76% opacity, 14dp text, and 11dp of extra line spacing converted to pixels.
        contentText.setAlpha(0.76f);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        contentText.setLineSpacing(DisplayUtils.dip2px(11.0f), 1);

        return view;
    }

    public void finishDismiss() {
        // Cleared first so the flag is false on every path, including the exiting one.
        EnvironmentHelper.setUpdateDialogShowing(false);

        if (!hasDownloaded) {
            if (dismissMode == 2) {
                AppSettings.getInstance().setDialogUpdatePopDate(0);
                KGCommonApplication.exit();
            } else if (dismissMode == 1) {
                AppSettings.getInstance().setDialogUpdatePopDate(System.currentTimeMillis());
            }
        } else {
            refreshDimState();
        }
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes through dismiss, so a forced update exits here too; the key is still
            // passed to the base handler.
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    private File getApkFile() {
        return new File(Environment.getExternalStorageDirectory(),
                "/kugou/market/KugouPlayer.apk");
    }

    @Override
    public void dismiss() {
        // Tracking failures are ignored so finishDismiss always runs.
        try {
            DataCollector.getInstance().trackDialogDismiss(this);
        } catch (Throwable e) {
        }
        finishDismiss();
    }
}
