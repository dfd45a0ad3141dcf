/*
 * Asks the user to rate the app in the Play Store, and records in AppSettings that the prompt was
 * shown. Callers check shouldShowPrompt and then call show. Every show marks the prompt as shown
 * and logs a show trace before tracking. The rate button opens this app's details page through the
 * store app, and both buttons log their own trace.
 */
package com.zaltatro.android.app.dialog.confirmdialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.dialog.base.BaseConfirmDialog;
import com.zaltatro.common.R;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

/**
 * 让用户为Google Play上的这个App评分的对话框
 */
public class GooglePlayCommentDialog extends BaseConfirmDialog {
  /**
   * Package of the Play Store app; used both to test that it is installed and to get its launch
   * intent.
   */
  private String marketPackage = "com.android.vending";
  private Context context;

  public GooglePlayCommentDialog(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_google_play_comment_activity);
    ((TextView) findViewById(R.id.message_text)).setText("五星乐音盒五星服务，希望您为乐音盒投上五星好评！");
    setTitleText("给乐音盒好评");
    positiveButton.setText("去评分");
    negativeButton.setText("残忍的拒绝");
    setCanceledOnTouchOutside(false);
  }

  @Override
  protected void onPositiveButtonClick(View v) {
    super.onPositiveButtonClick(v);
    // Passes the app's own package name, so the store opens this app's details page.
    openMarket(context.getPackageName());
    BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.GOOGLE_PLAY_COMMENT_RATE));
  }

  @Override
  protected void onNegativeButtonClick(View v) {
    super.onNegativeButtonClick(v);
    BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.GOOGLE_PLAY_COMMENT_REFUSE));
  }

  private void openMarket(String packageName) {
    // A null launch intent means the store app cannot be launched, and the method returns without
    // starting anything.
    Intent i = InstalledAppListMonitor.getLaunchIntentForPackage(context.getPackageManager(), marketPackage);
    ComponentName cn = new ComponentName(marketPackage, "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
    if (i == null) {
      return;
    }
    // Setting the component makes the intent explicit, so the market URI is handled by the store's
    // activity rather than by whatever app the system would choose.
    i.setComponent(cn);
    i.setData(Uri.parse("market://details?id=" + packageName));
    context.startActivity(i);
  }

  public void showAndMarkShown() {
    super.show();
    // The flag is set as soon as the dialog shows, whatever the user taps, so shouldShowPrompt
    // returns false afterwards.
    AppSettings.getInstance().setGooglePlayComment(true);
    BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.GOOGLE_PLAY_COMMENT_SHOW));
  }

  /**
   * @return 是否应该显示评论提示对话框
   */
  public boolean shouldShowPrompt() {
    // All four checks must hold and are evaluated left to right with short-circuiting. The age
    // limit 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms still fits in an int before it is compared
    // with the long difference.
    return DisplayUtils.isAppInstalled(context, marketPackage) // 安装了Google Play
        && !AppSettings.getInstance().isGooglePlayComment() // 从未提示过用户评论过
        && ConfigManager.getInstance().getConfig(AppConfigKeys.GOOGLE_PLAY_COMMENT_SWITCH).equals("1") // 后台允许提示本软件在Google Play上的评论
        && System.currentTimeMillis() - AppSettings.getInstance().getInstallDate() >= 3 * 24 * 60 * 60 * 1000  /* 三天 */;
  }

  @Override
  public void show() {
    // showAndMarkShown calls the base show, so this override is not re-entered; tracking failures
    // are ignored.
    showAndMarkShown();
    try {
      DataCollector.getInstance().trackDialogShow(this);
    } catch (Throwable e) {
    }
  }

}
