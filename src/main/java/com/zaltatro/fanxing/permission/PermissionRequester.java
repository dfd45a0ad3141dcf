/*
 * Requests the two external-storage runtime permissions through KGPermission and, on denial, shows
 * a PermissionDialog whose text and title come from PermissionHelper; its positive button opens
 * the permission settings screen. On grant, the caller's View.OnClickListener runs with a null
 * view, so callers must not use that argument.
 */
package com.zaltatro.fanxing.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.Setting;

import java.util.List;

/**
 * 类说明：封装权限申请逻辑，统一样式
 */
public class PermissionRequester {

  /**
   * 申请存储权限
   *
   * @param context  一个Activity Context
   * @param listener 如果权限申请成功会调用回调，参数为null
   */
  public static void requestStoragePermission(Context context, View.OnClickListener listener) {
    requestStoragePermissionWithMessage(context, null, null, listener);
  }

  public static void requestStoragePermissionWithMessage(final Context context, String funcName, String message, final View.OnClickListener listener) {
    // Only an Activity can host the request and the dialog; any other context returns silently, so
    // the listener never runs.
    if (!(context instanceof Activity)) {
      return;
    }
    TextUtils.isEmpty(funcName);
    // A null or empty message falls back to a default feature description, which is then passed to
    // PermissionHelper as the feature name in the notice.
    if (TextUtils.isEmpty(message)) {
      message = "直播间相关功能";
    }
    String[] permissions = new String[]{
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE};

    final Activity activity = (Activity) context;
    // The notice is built once before the request so the denial callback can show it later.
    final String notice = PermissionHelper.getPermissionNoticeMessage(message);
    KGPermission.with(context)
      .runtime()
      .permission(permissions)
      .rationale(KGCommonRational.newInstance(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
      .onDenied(new Action<List<String>>() {
        @Override
        public void onAction(List<String> permissions) {
          // Uses the outer context, already checked to be an Activity, because the dialog needs an
          // Activity window.
          showPermissionDeniedDialog(context, notice);
        }
      })
      .onGranted(new Action<List<String>>() {
        @Override
        public void onAction(List<String> permissions) {
          if (listener != null) {
            listener.onClick(null);
          }
        }
      })
      .start();
  }

  /**
   * 显示申请存储权限被拒绝后的设置弹窗
   *
   * @param context Context
   * @param notice  弹窗内容
   */
  public static void showPermissionDeniedDialog(Context context, String notice) {
    View bodyView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_acquire, null);

    ((TextView) bodyView.findViewById(R.id.tv_content)).setText(notice);

    // Cancel and outside-touch are disabled below, so the dialog closes only through its two
    // buttons; the negative one just dismisses.
    PermissionDialog dialog = new PermissionDialog(context)
      .setTitleText(PermissionHelper.getPermissionDeniedTitle())
      .setBodyView(bodyView)
      .setPositiveButton(R.string.permission_denied_btn_left, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          openSettingsOnComeback(context, null);
        }
      })
      .setNegativeButton(R.string.permission_denied_btn_right, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
      });
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * 打开权限设置页，返回时回调 onComeback
   */
  private static void openSettingsOnComeback(Context context, Setting.Action onComeback) {
    KGPermission.with(context).runtime().setting()
      .onComeback(onComeback).start();
  }
}
