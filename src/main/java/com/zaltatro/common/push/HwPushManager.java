/*
 * Gates HMS push on a non-empty ROM name and on the push switches in PlayerConfig. It requests a
 * token shortly after init when both switches are on, and clears the cached token otherwise. The
 * token itself arrives later through HWPushReceiver.onToken, which caches it under "hwtoken".
 * disable reports that cached token with a zero second id on a background thread and blanks it
 * only if the report returns 1. The availability checks treat HMS push as usable only while that
 * cached token is non-empty.
 */
package com.zaltatro.common.push;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.push.TokenResult;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.msgcenter.entity.FxArtistOnlineMsg;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.push.protocol.HwDeviceReport;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;

public class HwPushManager {
    /**
     * Computed once at class load; init, release, requestToken and disable do nothing when it is
     * false, and isPushAvailable and the canReceive checks then return false.
     */
    public static boolean enabled = !TextUtils.isEmpty(DisplayUtils.getRomName());

    public static void init(final Context context) {
        if (!enabled)
            return;

        if (PlayerConfig.getInstance().isPushSwitchOn() && PlayerConfig.getInstance().isHwPushSwitchOn()) {
            // The token request is posted to the main looper with a 200 ms delay rather than run
            // inline.
            new MainThreadHandler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestToken(context);
                }
            }, 200L);
        } else {
            disable(context);
        }
        Log.d("hwmessag", "hwmessag init push");
    }

    public static void release() {
        if (!enabled)
            return;
        disable(KGCommonApplication.getContext());
        Log.d("hwmessag", "release push");
    }

    public static void requestToken(final Context context) {
        if (!enabled)
            return;
        HMSAgent.Push.getToken(new com.huawei.android.hms.agent.push.handler.GetTokenHandler() {
            @Override
            public void onResult(int i, TokenResult tokenResult) {
                // Any non-zero result code counts as a failed request, so the cached token is
                // cleared through disable; the token itself is delivered to HWPushReceiver, not to
                // this handler.
                if (i != 0) {
                    disable(context);
                }
                Log.d("hwmessag", "get token: end" + i);
            }
        });
    }

    public static void disable(Context context) {
        if (!enabled)
            return;
        clearCachedToken(KGCommonApplication.getContext());
        Log.d("hwmessag", "hwmessag disable");
    }

    // 解绑成功后清除本地缓存的 token
    private static void clearCachedToken(Context context) {
        final String token = SettingsManager.getInstance().getString("hwtoken", "");
        // An empty token means nothing is cached, so no report is sent and nothing changes.
        if (!TextUtils.isEmpty(token)) {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Any result other than 1 keeps the token cached, so isPushAvailable stays
                    // true and a later disable sends the report again.
                    if (new HwDeviceReport(SettingsManager.getInstance().getUserId(), 0L, token).report() == 1) {
                        SettingsManager.getInstance().putString("hwtoken", "");
                    }
                }
            });
        }
    }

    private static boolean hasCachedToken() {
        return !TextUtils.isEmpty(SettingsManager.getInstance().getString("hwtoken", ""));
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isPushAvailable() {
        return isEnabled() && hasCachedToken();
    }

    public static boolean canReceiveArtistMsg(FxArtistOnlineMsg fxArtistOnlineMsg) {
        // Requires an available push channel and a non-null message whose isHWExceeded is false; a
        // null message gives false.
        return isPushAvailable() && fxArtistOnlineMsg != null && !fxArtistOnlineMsg.isHWExceeded();
    }

    public static boolean canReceiveMsg(MsgEntity msgEntity) {
        return isPushAvailable() && msgEntity != null && !msgEntity.isHWExceeded();
    }
}
