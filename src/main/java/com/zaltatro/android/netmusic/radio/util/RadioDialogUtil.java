package com.zaltatro.android.netmusic.radio.util;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;

/** The run page's guide dialogs. */
public class RadioDialogUtil {

    /** The run page's help: how a run is recorded and its music chosen. */
    public static void showHelpGuide(Object fragment, String title) {
        show(fragment, title, "选择户外跑或跑步机，点击开始即可跑步；跑步音乐可在推荐中选择，跑步时自动播放。");
    }

    /** How to let the app read the motion sensors and location while it runs in the background. */
    public static void showPermissionGuide(Object fragment, String title) {
        show(fragment, title, "请在手机设置中允许本应用使用定位和运动传感器，并允许其在后台运行。");
    }

    private static void show(Object fragment, String title, String message) {
        if (!(fragment instanceof AbsFrameworkFragment) || ((AbsFrameworkFragment) fragment).getContext() == null) {
            return;
        }
        PopDialog dialog = new PopDialog(((AbsFrameworkFragment) fragment).getContext());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveHint("知道了");
        dialog.setButtonMode(1);
        dialog.show();
    }
}
