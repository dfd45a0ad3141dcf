/*
 * Refreshes the logged-in user's VIP data and spreads it to the rest of the app. Callers that are
 * not logged in return at once; otherwise a background runnable fetches the data and, on success,
 * stores the user data, copies the VIP fields into settings, then posts an update event and
 * notifies VIP listeners.
 */
package com.zaltatro.android.child.helper;

import com.zaltatro.android.userCenter.VipInfoUpdateEvent;
import com.zaltatro.common.entity.ResultEntity;
import com.zaltatro.common.msgcenter.notify.VipInfoNotifier;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.request.UnionVipRequest;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.BackgroundExecutor;

import de.greenrobot.event.EventBus;

/**
 * 同步用户信息的辅助类
 */
public class UserDataSyncer {

    /**
     * 获取vip信息 并保存到本地
     */
    public static void syncUserData() {
        // Login is judged by a positive user id; 0 or below returns without any request.
        boolean isLogin = EnvironmentHelper.getLoginInfo().userId > 0;
        if (!isLogin) {

            return;
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ResultEntity<UserData> response2 = UnionVipRequest.fetchAndSaveVip();
                // Only a successful response with data changes anything; otherwise settings keep
                // their old values and no event is sent.
                if (response2.getData() != null && response2.isSuccess()) {
                    UserData ud = response2.getData();

                    EnvironmentHelper.saveUserData(ud);

                    SettingsManager.getInstance().put("user_music_type", ud.getMusicType());
                    SettingsManager.getInstance().put("localviptype", ud.getVipType());
                    SettingsManager.getInstance().put("KEY_IS_CHILD_VIP", ud.getChildIsVip()); // child vip
                    SettingsManager.getInstance().put("year_vom_type", ud.getYearVomType());
                    SettingsManager.getInstance().putLong("user_vip_end_time", ud.getVipEndTime());
                    SettingsManager.getInstance().putLong("child_vip_end_time", ud.getChildVipEndTime());
                    SettingsManager.getInstance().putLong("user_music_end_time", ud.getMusicEndTime());
                    SettingsManager.getInstance().putLong("user_music_reset_time", ud.getMusicResetTime());

                    // Posted after every settings write, so subscribers that read these keys see
                    // the new values.
                    EventBus.getDefault().post(new VipInfoUpdateEvent());

                    VipInfoNotifier.notifyVipChanged(ud.getVipType(), ud.getMusicType(), false);
                }
            }
        });

    }
}
