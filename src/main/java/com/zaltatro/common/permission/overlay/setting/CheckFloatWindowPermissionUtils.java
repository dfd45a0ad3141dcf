package com.zaltatro.common.permission.overlay.setting;

public class CheckFloatWindowPermissionUtils {

}
