/*
 * Singleton that refreshes youth-mode state from YoungModeApi on an IO thread. syncYoungModeState
 * pushes the enabled flag into the youngmode2 manager. refreshYoungModeState stores the flag in
 * settings and always announces completion through EventBus, even on error.
 */
package com.zaltatro.common.youngmode;

import com.zaltatro.android.app.setting.YoungModeRefreshEvent;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.KGLog;

import de.greenrobot.event.EventBus;

import rx.schedulers.Schedulers;

/**
 * 青少年模式
 */

public class YoungModeManager {

  /**
   * volatile makes the double-checked lock in getInstance publish a fully built instance.
   */
  private volatile static YoungModeManager instance = null;

  public static YoungModeManager getInstance() {
    if (instance == null) {
      synchronized (YoungModeManager.class) {
        if (instance == null) {
          instance = new YoungModeManager();
        }
      }
    }
    return instance;
  }

  private YoungModeManager() {

  }

  /**
   * 获取青少年模式状态
   */
  public void syncYoungModeState() {
    new YoungModeApi()
        .getYoungModeState()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new rx.functions.Action1<GetYoungModeStateResponse>() {
          @Override
          public void call(GetYoungModeStateResponse response) {
            if (response != null) {
              // Only status 1 changes anything; other statuses and errors leave the current flag
              // as it was.
              if (response.getStatus() == 1) {
                boolean isYoungModeEnabled = response.getData().getEnable() == 1;
                com.zaltatro.common.youngmode2.YoungModeManager.setYoungModeEnabled(
                    isYoungModeEnabled);
              }
            }
          }
        }, new rx.functions.Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            KGLog.e(throwable);
          }
        });
  }

  public void refreshYoungModeState() {
    new YoungModeApi()
        .getYoungModeState()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new rx.functions.Action1<GetYoungModeStateResponse>() {
          @Override
          public void call(GetYoungModeStateResponse response) {
            // The prompt is suppressed before the response is inspected, so this happens for every
            // delivered response, including ones with a failed status.
            com.zaltatro.common.youngmode2.YoungModeManager.suppressPrompt();

            if (response != null) {
              if (response.getStatus() == 1) {
                if (response.getData() != null) {
                  // An enable value of 1 means on; any other value stores false under
                  // key_young_mode_state_open.
                  boolean isYoungModeEnabled = response.getData().getEnable() == 1;
                  // 保存青少年模式状态
                  SettingsManager.getInstance().putBoolean("key_young_mode_state_open", isYoungModeEnabled);
                }
              }
            }

            // The event is posted on success, on a failed status and on error alike, so listeners
            // hear about the refresh whatever its outcome.
            EventBus.getDefault().post(new YoungModeRefreshEvent(true));
          }
        }, new rx.functions.Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            KGLog.e(throwable);

            EventBus.getDefault().post(new YoungModeRefreshEvent(true));
          }
        });
  }

}
