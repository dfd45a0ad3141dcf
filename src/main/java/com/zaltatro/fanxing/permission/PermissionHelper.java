/*
 * Chooses manufacturer-specific wording for the storage-permission prompts by lower-casing
 * Build.MANUFACTURER and matching it against a fixed list, so matching ignores case. Unlisted
 * manufacturers take the default branch.
 */
package com.zaltatro.fanxing.permission;

import android.os.Build;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;

/**
 * 按手机厂商选择权限提示文案
 */
public class PermissionHelper {

  public static String getPermissionNoticeMessage(String funcName) {
    String storageName;
    // Two of the listed manufacturers get the second storage string; the rest, and any unlisted
    // one, get the first.
    switch (Build.MANUFACTURER.toLowerCase()) {
      case "huawei":
        storageName = KGCommonApplication.getContext().getString(R.string.permission_request_notice_storage1);
        break;
      case "xiaomi":
        storageName = KGCommonApplication.getContext().getString(R.string.permission_request_notice_storage2);
        break;
      case "vivo":
        storageName = KGCommonApplication.getContext().getString(R.string.permission_request_notice_storage1);
        break;
      case "oppo":
        storageName = KGCommonApplication.getContext().getString(R.string.permission_request_notice_storage2);
        break;
      case "meizu":
        storageName = KGCommonApplication.getContext().getString(R.string.permission_request_notice_storage1);
        break;
      default:
        storageName = KGCommonApplication.getContext().getString(R.string.permission_request_notice_storage1);
        break;
    }
    // The storage name fills slots 1 and 3 and funcName fills slot 2, so storage name S and
    // feature F give a message naming S twice and F once.
    return String.format("我们需要您的(%1$s)权限才能使用%2$s。请在【设置-应用-示例应用-权限】中开启%3$s，以正常使用示例应用功能", storageName, funcName, storageName);
  }

  public static int getPermissionDeniedTitle() {
    // Two listed manufacturers get the first title; all others, including unlisted ones, get the
    // second.
    switch (Build.MANUFACTURER.toLowerCase()) {
      case "huawei":
        return R.string.permission_denied_title2;
      case "xiaomi":
        return R.string.permission_denied_title2;
      case "vivo":
        return R.string.permission_denied_title1;
      case "oppo":
        return R.string.permission_denied_title1;
      case "meizu":
        return R.string.permission_denied_title2;
      default:
        return R.string.permission_denied_title2;
    }
  }
}
