/*
 * Tracks how long a young mode user plays each day and decides whether playback must stop, keeping
 * its state in static fields mirrored to YoungModePrefs. Play time comes in through addPlayTime or
 * the short video CountDownTimer, is zeroed when the date string changes, and is compared with a
 * daily minute limit read once from ConfigManager. getLimitType combines a 22:00 to 06:00 night
 * window with that daily limit. A parent's password lifts either limit until a stored expiry (the
 * next 06:00 or midnight), which isLimitActive and refreshNightMode check and clear. Callers then
 * show YoungModeDialog, post an event or open the parental settings page, while fetchYoungModeInfo
 * caches the family query that tells whether the signed-in user is a child account.
 */
package com.zaltatro.common.youngmode2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.zaltatro.android.app.AppActivityManager;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.setting.ParentalPatternSettingActivity;
import com.zaltatro.android.app.setting.SettingChangedEvent;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.entity.ApiResult;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.privacy.PrivacyDetailActivity;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.CollectionUtils;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.youngmode.v2.ParentChildManager;
import com.zaltatro.common.youngmode.v2.bean.FamilyInfo;
import com.zaltatro.common.youngmode.v2.protocol.FamilyQueryApi;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 青少年模式管理器
 * 负责青少年模式相关的播放时间计算、限制检查与弹窗逻辑
 */
public class YoungModeManager {

    // 短视频相关
    private static CountDownTimer countDownTimer;
    /**
     * Read by getLimitStatus, where true returns 1 before any date check.
     */
    private static boolean noLimit;

    // 配置与时间缓存
    private static int dailyLimitMinutes = -1;
    /**
     * Family query result cached by fetchYoungModeInfo even when the user is not among its
     * children; updateYoungModeEntry edits it in place and clearCachedInfo drops it so the next
     * fetch queries again.
     */
    private static FamilyInfo cachedYoungModeInfo;
    private static HashMap<Long, Integer> timeSlotCache = new HashMap<>();

    // 状态标志
    private static boolean durationLimitOff = false;
    /**
     * Set when night mode is lifted; refreshNightMode recomputes it from the stored expiry each
     * time it runs.
     */
    private static boolean nightModeOff = false;

    public static boolean enabled = false;
    public static boolean dialogShown = false;

    private static boolean promptSuppressed = false;

    // 播放时间统计
    private static long playTimeMillis = YoungModePrefs.getInstance().getPlayTime();
    /**
     * Play time and its date are loaded from YoungModePrefs when the class is first used, so a
     * restarted process continues the same day's count.
     */
    private static String todayDate = YoungModePrefs.getInstance().getToday();

    // 提示标志
    public static boolean prolongShown = false;
    /**
     * Set true on each short video tick and false when the timer is stopped or finishes.
     */
    private static boolean shortVideoPlaying = false;
    /**
     * Read by getLimitStatus, where true yields 0; changed only through setPendingReset.
     */
    private static boolean pendingReset = false;

    // ------------------------- 防沉迷弹窗、时间检查 -------------------------

    public static boolean isPromptSuppressed() {
        return promptSuppressed;
    }

    /**
     * Once set, syncYoungModeStatus returns at once; no method here sets it back to false.
     */
    public static void suppressPrompt() {
        promptSuppressed = true;
    }

    /**
     * 每日时长限制
     */
    public static boolean checkAndShowProlong(Context context) {
        // The daily limit is checked first, so true means the time is used up whether or not the
        // settings page opens on this call.
        if (!isDailyLimitReached()) {
            return false;
        }

        // prolongShown keeps the page from opening more than once per day; resetDailyData clears
        // it when the date changes.
        if (!prolongShown) {
            openParentalSettings(context);
            prolongShown = true;
        }

        return true;
    }

    public static void openParentalSettings(Context context) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Only this path sets the prolong extra; enforceParentalLock opens the same page without
        // extras.
        bundle.putBoolean("prolong", true);
        intent.putExtras(bundle);

        intent.setClassName(context, ParentalPatternSettingActivity.class.getName());
        context.startActivity(intent);
    }

    public static boolean isDailyLimitReached() {
        String nowDate = DateUtils2.formatDate(new Date(), "yyyy-MM-dd");
        // Re-read from prefs rather than taken from the in-memory field; if it differs from today,
        // resetDailyData zeroes the count before the comparison, so a new day never starts over
        // the limit.
        todayDate = YoungModePrefs.getInstance().getToday();
        if (!todayDate.equals(nowDate)) {
            resetDailyData();
        }
        // -1 marks the limit as not yet loaded; it is read once per process and then kept, with 40
        // minutes as the fallback.
        if (YoungModeManager.dailyLimitMinutes == -1) {
            YoungModeManager.dailyLimitMinutes = ConfigManager.getInstance().getInt(AppConfigKeys.YOUNG_MODE_DAILY_LIMIT, 40);
        }
        // Whole minutes, rounded down: 39 min 59 s gives 39, under a 40 minute limit, while
        // exactly 40:00 reaches it.
        long currentMinutes = playTimeMillis / 1000 / 60;
        return currentMinutes >= YoungModeManager.dailyLimitMinutes;
    }

    public static long getRemainingTimeMillis() {
        // While the daily limit is lifted, the remaining time is the gap to the stored midnight
        // expiry, not the daily budget.
        if (durationLimitOff) {
            long currentTimeMillis = System.currentTimeMillis();
            return YoungModePrefs.getInstance().getDurationLimitTime() - currentTimeMillis;
        }

        // 每日时长剩余 = 每日时长限制 - 当日已播放时长
        if (YoungModeManager.dailyLimitMinutes == -1) {
            YoungModeManager.dailyLimitMinutes = ConfigManager.getInstance().getInt(AppConfigKeys.YOUNG_MODE_DAILY_LIMIT, 40);
        }
        // Example: a 40 minute limit with 25 minutes played gives 2,400,000 − 1,500,000 = 900,000
        // ms; the result goes negative once play time passes the limit, and this path does no date
        // check.
        return (YoungModeManager.dailyLimitMinutes * 60 * 1000) - playTimeMillis;
    }


    /**
     * 夜间模式限制
     */
    public static void enableNightModeUntilMorning() {
        nightModeOff = true;

        // 获取当前时间和目标时间（6:00 AM）
        long currentTimeMillis = System.currentTimeMillis();

        int hour = Integer.parseInt(DateUtils2.formatMillis(currentTimeMillis, "HH"));
        int minute = Integer.parseInt(DateUtils2.formatMillis(currentTimeMillis, "mm"));

        // 分别计算小时和分钟的差值
        int hoursDiff = 0;
        int minutesDiff = 0;

        // Before 06:00 the target is this morning's 06:00, otherwise the next day's. Example at
        // 23:15: hoursDiff = 29 − 23 = 6 and minutesDiff = 45, so 405 minutes; at exactly 03:00 it
        // is 3 hours.
        if (hour < 6) {
            if (minute == 0) {
                hoursDiff = 6 - hour;
            } else {
                hoursDiff = 6 - 1 - hour;
                minutesDiff = 60 - minute;
            }
        } else {
            if (minute == 0) {
                hoursDiff = (24 + 6) - hour;
            } else {
                hoursDiff = (24 + 6 - 1) - hour;
                minutesDiff = 60 - minute;
            }
        }

        // 计算总剩余时间
        int remainingTime = hoursDiff * 60 + minutesDiff;

        // Whole minutes are added to the current instant, so the seconds carry over (23:15:40
        // expires at 06:00:40); the int product is at most 1,440 × 60,000 = 86,400,000 and fits.
        long endTime = currentTimeMillis + remainingTime * 60 * 1000;

        if (DebugLog.isEnabled()) {
            DebugLog.log("ymdev", "关闭夜间模式，过期时间 " + endTime + "， 格式化： " +
                    DateUtils2.formatMillis(endTime, "yyyy-MM-dd HH:mm:ss"));
        }

        // Only the expiry is stored; refreshNightMode reads it back to decide whether night mode
        // is still lifted.
        YoungModePrefs.getInstance().setNightModeTime(endTime);
    }

    /**
     * 关闭未成年时长限制（到第二天0点自动恢复）
     */
    public static void lockUntilMidnight() {
        // The flag takes effect at once; isLimitActive turns it off and resets the day's play time
        // once the stored expiry passes.
        durationLimitOff = true;

        long currentTimeMillis = System.currentTimeMillis();

        int hour = Integer.parseInt(DateUtils2.formatMillis(currentTimeMillis, "HH"));
        int minute = Integer.parseInt(DateUtils2.formatMillis(currentTimeMillis, "mm"));

        int hoursDiff;
        int minutesDiff = 0;
        // Minutes to the next midnight. Example at 21:40: hoursDiff = 2 and minutesDiff = 20, so
        // 140 minutes; at exactly 00:00 a full 24 hours.
        if (minute == 0) {
            hoursDiff = 24 - hour;
        } else {
            hoursDiff = 24 - 1 - hour;
            minutesDiff = 60 - minute;
        }

        int remainingTime = hoursDiff * 60 + minutesDiff;
        long endTime = currentTimeMillis + remainingTime * 60 * 1000;

        if (DebugLog.isEnabled()) {
            DebugLog.log("ymtest_youngmode", "关闭时长限制，过期时间 " + endTime + "， 格式化： " +
                    DateUtils2.formatMillis(endTime, "yyyy-MM-dd HH:mm:ss"));
        }
        YoungModePrefs.getInstance().setDurationLimitTime(endTime);
    }

    /**
     * 时长限制已关闭或当日时长未用完时返回 true
     */
    public static boolean isLimitActive() {
        long currentTimeMillis = System.currentTimeMillis();
        // A future expiry in prefs turns the flag on, so a lift survives a process restart where
        // the static field starts out false.
        long timeOffLimit = YoungModePrefs.getInstance().getDurationLimitTime();
        if (timeOffLimit > currentTimeMillis) {
            durationLimitOff = true;
        }
        // Once the expiry passes, the lift is dropped, the day's count starts again at zero and
        // the stored expiry is cleared, so this branch runs once per lift.
        if (durationLimitOff && currentTimeMillis > timeOffLimit) {
            durationLimitOff = false;
            resetDailyData();
            YoungModePrefs.getInstance().clearDurationLimit();
        }
        if (durationLimitOff) {
            return true;
        }

        // Without a lift, true means the day's minutes are not yet used up.
        return !isDailyLimitReached();
    }


    /**
     * 判断夜间限制是否处于关闭状态
     */
    public static boolean refreshNightMode() {
        long currentTimeMillis = System.currentTimeMillis();
        // A zero or past expiry falls outside the window, and either case also clears the stored
        // night expiry.
        long timeOffNight = YoungModePrefs.getInstance().getNightModeTime();

        if (DebugLog.isEnabled()) {
            DebugLog.log("ymdev", "判断夜间模式，过期时间 " + timeOffNight + "， 格式化： " +
                    DateUtils2.formatMillis(timeOffNight, "yyyy-MM-dd HH:mm:ss"));
        }

        // 过期时间前8小时内视为夜间限制已关闭
        long nightOffStart = timeOffNight - 28800000L;
        // Example: an expiry at 06:00 makes 22:00 to 06:00 the lifted window; at 05:30 it counts
        // as lifted, at 06:01 it is cleared.
        if (currentTimeMillis < timeOffNight && nightOffStart < currentTimeMillis) {
            nightModeOff = true;
        } else {
            nightModeOff = false;
            YoungModePrefs.getInstance().clearNightMode();
        }

        return nightModeOff;
    }

    /**
     * 累加青少年模式播放时长
     */
    public static synchronized void addPlayTime(long duration) {
        if (!EnvironmentHelper.isYoungModeEnabled() || EnvironmentHelper.isSpecialAccount()) {
            return; // 非青少年模式不记录播放时间
        }

        // A zero count is reloaded from prefs before adding; after a real reset it stays zero,
        // since resetDailyData saves zero as well.
        if (playTimeMillis == 0) {
            playTimeMillis = YoungModePrefs.getInstance().getPlayTime();
        }

        // On the first call of a new day the count is reset and this duration is dropped rather
        // than added; otherwise the new total is saved at once.
        if (!checkAndResetNewDay()) {
            playTimeMillis = playTimeMillis + duration;
            YoungModePrefs.getInstance().savePlayTime(playTimeMillis);
        }

        if (DebugLog.isEnabled()) {
            DebugLog.log("ymtest_youngmode", "addPlayTime: " + duration + ",总时长：" + playTimeMillis);
        }
    }

    /**
     * Overwrites rather than adds and does no date check; onFinish of the short video timer uses
     * it to pin the count at the limit.
     */
    public static synchronized void setPlayTime(long duration) {
        if (!EnvironmentHelper.isYoungModeEnabled() || EnvironmentHelper.isSpecialAccount()) {
            return; // 非青少年模式不记录播放时间
        }

        playTimeMillis = duration;
        YoungModePrefs.getInstance().savePlayTime(playTimeMillis);
        if (DebugLog.isEnabled()) {
            DebugLog.log("ymtest_youngmode", "setPlayTime: " + duration + ",总时长：" + playTimeMillis);
        }
    }

    /**
     * 显示青少年模式限制弹框
     */
    public static boolean showLimitDialog(Context context, YoungModeDialog.YoungModeDialogListener listener) {
        if (!EnvironmentHelper.isYoungModeEnabled() || EnvironmentHelper.isSpecialAccount()) {
            return false;
        }

        // Type 0 returns false; a positive type is handed on to the dialog or the event.
        int type = getLimitType();
        if (DebugLog.enabled) {
            DebugLog.log("ymtest_youngmode", "type: " + type);
        }

        if (type > 0) {
            // Without a context no dialog can be built here, so a YoungModeDialogEvent is posted
            // on EventBus for a subscriber to show it.
            if (context == null) {
                // 处理 context 为 null 的情况
                EventBus.getDefault().post(new YoungModeDialogEvent(type, listener));
            } else {
                // The dialog is built on the main thread; true is returned before it appears, and
                // any error while showing it is swallowed.
                Observable.just(type).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer type) {
                        showDialog(type);
                    }

                    private void showDialog(Integer type) {
                        YoungModeDialog dialog = new YoungModeDialog(context, type, listener);
                        dialog.show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // 忽略错误
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * 检查是否应该显示弹框
     */
    public static boolean shouldShowDialog() {
        if (!EnvironmentHelper.isYoungModeEnabled() || EnvironmentHelper.isSpecialAccount()) {
            return false;
        }

        int type = getLimitType();
        if (DebugLog.enabled) {
            DebugLog.log("ymtest_dialog", "type: " + type);
        }
        return type > 0;
    }

    /**
     * Case order: young mode on gives 0, noLimit gives 1, a play or night reset dated today gives
     * 0, a pending reset gives 0, anything else gives 1.
     */
    public static int getLimitStatus() {
        if (YoungModeManager.isYoungModeOn()) {
            return 0;
        }
        if (YoungModeManager.noLimit) {
            return 1;
        }
        String resetPlayDate = YoungModePrefs.getInstance().getLastResetDate();
        String nowDate = DateUtils2.formatDate(new Date(), "yyyy-MM-dd");
        String resetNightDate = YoungModePrefs.getInstance().getLastNightDate();
        if (resetPlayDate.equals(nowDate) || resetNightDate.equals(nowDate) || YoungModeManager.isYoungModeOn()) {
            return 0;
        }
        if (YoungModeManager.isPendingReset()) {
            return 0;
        }
        return 1;
    }

    /**
     * 检查账户是否在白名单中
     */
    public static boolean isAccountWhitelisted(String accountId) {
        Md5Utils md5Utils = new Md5Utils();
        String idWhiteList = EnvironmentHelper.getAccountWhitelist();
        String safeWhiteList = EnvironmentHelper.getAccountWhitelist();

        // An empty whitelist lets every account through, even one with an empty accountId.
        if (TextUtils.isEmpty(idWhiteList) && TextUtils.isEmpty(safeWhiteList)) {
            // 白名单为空时视为通过
            return true;
        }

        if (TextUtils.isEmpty(accountId)) {
            return false; // accountId 为空或null
        }

        // The account's MD5 must equal either the whole whitelist string or one of its
        // comma-separated entries; entries are compared exactly, so a space after a comma prevents
        // a match.
        String kgidMd5 = md5Utils.encode(accountId);
        if (idWhiteList.equals(kgidMd5)) {
            return true; // 在白名单中
        }

        List<String> md5List = Arrays.asList(safeWhiteList.split(","));
        return md5List.contains(kgidMd5);
    }

    /**
     * 获取限制类型
     * 0: 不限制
     * 1：每日时长已用完
     * 2：夜间限制
     */
    public static int getLimitType() {
        String strHours = DateUtils2.formatDate(new Date(), "HH");
        int hours = Integer.parseInt(strHours);
        int type = 0;
        // Night hours are 22:00 to 05:59 and count only while no night lift is active;
        // refreshNightMode may clear an expired lift as a side effect.
        boolean inNightTime = !refreshNightMode() && (hours >= 22 || hours < 6);
        if (inNightTime) {
            type = 2;
        }

        // The night limit wins: at 23:00 with the day's minutes also used up the type is 2.
        // isLimitActive returns false only when no lift applies and the minutes are used up, so
        // that branch yields 1.
        if (type == 0) {
            boolean limitNotOff = YoungModeManager.isLimitActive();
            if (limitNotOff) {
                type = 0;
            } else {
                if (isDailyLimitReached()) {
                    type = 1;
                }
            }
        }
        return type;
    }

    /**
     * 短视频，停止记录播放时间
     */
    public static void stopShortVideoTimer() {
        // observeOn moves the work to the main thread, where the timer was created; the count is
        // saved only if a timer exists.
        Observable.just((Object) null).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    shortVideoPlaying = false;
                    if (DebugLog.enabled) {
                        DebugLog.log("ymtest_youngmode", "短视频停止计时，总播放时长 " + playTimeMillis);
                    }
                    // 保存数据
                    YoungModePrefs.getInstance().savePlayTime(playTimeMillis);
                }
                return null;
            }
        }).subscribe();
    }

    /**
     * 短视频，开始记录播放时间
     */
    public static void startShortVideoTimer() {
        Observable.just((Object) null).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                long remainingTime = getRemainingTimeMillis();
                if (DebugLog.enabled) {
                    DebugLog.log("ymtest_youngmode", "短视频开始计时，剩余时长 " + remainingTime);
                }
                // With no time left, the limit dialog goes through EventBus, since no context is
                // passed, and playback is paused instead of starting a timer.
                if (remainingTime <= 0) {
                    showLimitDialog(null, null);
                    PlaybackServiceUtil.pause();
                } else {
                    // remainingTime may be the gap to a midnight lift rather than the daily
                    // budget; each 5 second tick adds a fixed 5000 ms, not measured time.
                    countDownTimer = new CountDownTimer(remainingTime, 5000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            YoungModeManager.addPlayTime(5000);
                            shortVideoPlaying = true;
                            if (DebugLog.enabled) {
                                DebugLog.log("ymtest_youngmode", "短视频已经播放，总播放时长 " + playTimeMillis);
                            }
                        }

                        @Override
                        public void onFinish() {
                            shortVideoPlaying = false;
                            if (isYoungModeOn()) {
                                if (DebugLog.enabled) {
                                    DebugLog.log("ymtest_youngmode", "青少年模式，短视频已经播放，总播放时长已经用完 ");
                                }
                                // If the limit was never loaded, the uncached config read is used;
                                // the count is then pinned at exactly the limit (40 minutes gives
                                // 2,400,000 ms), so isDailyLimitReached reports it reached
                                // whatever the ticks added.
                                if (YoungModeManager.dailyLimitMinutes == -1) {
                                    YoungModeManager.dailyLimitMinutes = ConfigManager.getInstance().getIntNoCache(AppConfigKeys.YOUNG_MODE_DAILY_LIMIT);
                                }
                                playTimeMillis = YoungModeManager.dailyLimitMinutes * 60 * 1000;
                                YoungModeManager.setPlayTime(YoungModeManager.playTimeMillis);
                                showLimitDialog(null, null);
                                PlaybackServiceUtil.pause();
                            } else {
                                if (DebugLog.enabled) {
                                    DebugLog.log("ymtest_youngmode", "已经不是青少年了，长音频已经播放，总播放时长已经用完 ");
                                }
                                // Young mode was switched off during playback, so the day's data
                                // and any lifts are reset instead of blocking.
                                resetAndRestart();
                            }
                        }
                    };
                    countDownTimer.start();
                }
                return null;
            }
        }).subscribe();
    }

    /** {@link #isYoungModeOn()} under the names that the pages use. */
    public static boolean isYoungMode() {
        return isYoungModeOn();
    }

    public static boolean isEnabled() {
        return isYoungModeOn();
    }

    public static boolean isRestricted() {
        return isYoungModeOn();
    }

    /** The kind of limit in force now, see {@link #getLimitType()}. */
    public static int getMode() {
        return getLimitType();
    }

    /** Whether the young mode limit dialog is due, see {@link #shouldShowDialog()}. */
    public static boolean needShowWarn() {
        return shouldShowDialog();
    }

    /** The main screen's periodic check, see {@link #enforceParentalLock(Activity)}. */
    public static void check(Activity activity) {
        enforceParentalLock(activity);
    }

    /** Syncs the young mode state with the server, see {@link #syncYoungModeStatus()}. */
    public static void sync() {
        syncYoungModeStatus();
    }

    /**
     * Young mode counts as on only with the switch enabled and a non-special account; the alias
     * methods above all return this.
     */
    public static boolean isYoungModeOn() {
        return EnvironmentHelper.isYoungModeEnabled() && !EnvironmentHelper.isSpecialAccount();
    }

    /**
     * 是否应该阻止播放
     */
    public static boolean shouldBlockPlayback() {
        return isYoungModeOn() && (getLimitType() > 0);
    }

    /**
     * 是否存在青少年模式账号信息（特殊账号除外）
     */
    public static boolean hasYoungModeAccount() {
        // True if either a token or a stored account id exists, but never for a special account.
        return (!TextUtils.isEmpty(SettingsManager.getInstance().getYoungModeToken())
                || !TextUtils.isEmpty(YoungModePrefs.getInstance().getAccountId()))
                && !EnvironmentHelper.isSpecialAccount();
    }

    /**
     * 重置并重启
     */
    public static void resetAndRestart() {
        // Clears the day's count, then both in-memory lifts, then the young mode prefs.
        resetDailyData();
        if (isTestMode()) {
            stopShortVideoTimer();
            startShortVideoTimer();
        }
        durationLimitOff = false;
        nightModeOff = false;
        YoungModePrefs.getInstance().resetPrefs();
    }

    private static boolean isTestMode() {
        return false;
    }

    /**
     * 重置每日数据
     */
    public static synchronized void resetDailyData() {
        // Zero and today's date are written to prefs together so a restart does not reload
        // yesterday's count; prolongShown and the daily lift are cleared for the new day.
        playTimeMillis = 0; // 总播放时长，每日重置
        todayDate = DateUtils2.formatDate(new Date(), "yyyy-MM-dd"); // 当前总时长日期

        YoungModePrefs.getInstance().savePlayTime(playTimeMillis);
        YoungModePrefs.getInstance().saveTodayDate(todayDate);

        prolongShown = false;
        durationLimitOff = false;
        if (DebugLog.enabled) {
            DebugLog.log("ymtest_youngmode", "重置播放总时长 " + playTimeMillis + ", today:" + todayDate);
        }
    }

    // ------------------------- 时间检查 -------------------------

    /**
     * 检查是否是新的一天，如果是则重置播放时间
     */
    public static boolean checkAndResetNewDay() {
        // Compares with the in-memory date, unlike isDailyLimitReached which re-reads prefs;
        // returns true only when a reset happened.
        String nowDate = DateUtils2.formatDate(new Date(), "yyyy-MM-dd");
        boolean isResetTotalTime = !nowDate.equals(todayDate);
        if (isResetTotalTime) {
            resetDailyData();
            if (isTestMode()) {
                stopShortVideoTimer();
                startShortVideoTimer();
            }
        }
        if (DebugLog.enabled) {
            DebugLog.log("ymtest_youngmode", "isResetTotalTime: " + isResetTotalTime);
        }
        return isResetTotalTime;
    }

    public static boolean isPendingReset() {
        return pendingReset;
    }

    public static void setPendingReset(boolean reset) {
        pendingReset = reset;
    }

    /**
     * 保存用户会话信息
     */
    public static void saveUserSession(String token, float score) {
        // The token is also stored as the account id that hasYoungModeAccount checks; score and
        // login time go to the same prefs.
        EnvironmentHelper.setUserToken(token);
        YoungModePrefs.getInstance().saveAccountId(token);
        YoungModePrefs.getInstance().saveScore(score);
        YoungModePrefs.getInstance().saveLoginTime(System.currentTimeMillis());
    }

    /** The young mode account's status as setYoungModeStatus keeps it (2: on, -2: no account). */
    /**
     * The parent's password was verified while young mode is on: the limit in force is lifted, the
     * night limit until the morning, the daily time limit until midnight.
     */
    public static void onPasswordVerifiedMode2() {
        // The current limit decides what is lifted: type 2 lifts the night limit to 06:00, and any
        // other type, 0 included, lifts the daily limit to midnight.
        if (getLimitType() == 2) {
            enableNightModeUntilMorning();
        } else {
            lockUntilMidnight();
        }
    }

    /** The parent's password was verified for the daily time limit: it is lifted until midnight. */
    public static void onPasswordVerifiedMode1() {
        lockUntilMidnight();
    }

    public static int getModeStatus() {
        // Read with 0 as the fallback when nothing is stored; clearAccountData writes -2 through
        // setYoungModeStatus.
        return SettingsManager.getInstance().getInt("youngModeStatus", 0);
    }

    /**
     * 清理账户数据
     */
    public static void clearAccountData() {
        // Token, account and id are set to empty strings, status to -2 and expiry to -1, rather
        // than the keys being removed.
        SettingsManager.getInstance().setYoungModeToken("");
        EnvironmentHelper.setUserAccount("");
        SettingsManager.getInstance().setYoungModeAccountId("");
        SettingsManager.getInstance().setYoungModeStatus(-2);
        SettingsManager.getInstance().setYoungModeExpireTime(-1L);
    }

    public interface YoungModeCallback {
        void onResult(Boolean success, FamilyInfo familyInfo);
    }

    /**
     * Edits the current user's cached family entry in place, so later fetchYoungModeInfo calls see
     * the new mode without a query; does nothing without a cache or a matching child.
     */
    public static void updateYoungModeEntry(int mode, String secret, String updateTime) {
        FamilyInfo.ChildInfo matchingEntry = null;
        if (cachedYoungModeInfo != null) {
            matchingEntry = findMatchingEntry(cachedYoungModeInfo.getChildren());
        }
        if (matchingEntry != null) {
            matchingEntry.childMode = mode;
            matchingEntry.childModePasswd = secret;
            matchingEntry.childModeUpdateTime = updateTime;
        }
    }

    public static void clearCachedInfo() {
        cachedYoungModeInfo = null;
    }

    public static void syncYoungModeStatus() {
        if (YoungModeManager.isPromptSuppressed()) {
            return;
        }

        // true applies the family data, false refreshes the other YoungModeManager's state, and
        // null from a failed request changes nothing.
        YoungModeManager.fetchYoungModeInfo(new YoungModeCallback() {
            @Override
            public void onResult(Boolean enabledValue, FamilyInfo data) {
                if (Boolean.TRUE.equals(enabledValue)) {
                    ParentChildManager.getInstance().applyFamilyInfo(data);
                } else if (Boolean.FALSE.equals(enabledValue)) {
                    com.zaltatro.common.youngmode.YoungModeManager.getInstance().refreshYoungModeState();
                }
            }
        });
    }

    /**
     * --------------------- 强制锁定到家长设置页 ---------------------
     */
    public static void enforceParentalLock(Activity activity) {
        // Playback is paused before the top activity check, so it pauses even while the settings
        // page is already showing.
        if (!YoungModeManager.shouldBlockPlayback()) {
            return;
        }

        PlaybackServiceUtil.pause();

        // 防止重复跳转
        if (AppActivityManager.getInstance().getTopActivity() instanceof ParentalPatternSettingActivity) {
            return;
        }

        // Unlike openParentalSettings, this sends no prolong extra.
        Intent intent = new Intent(activity, ParentalPatternSettingActivity.class);
        activity.startActivity(intent);
    }

    public static void setYoungModeEnabled(boolean enabled) {
        // 修改青少年开关
        if (enabled) {
            // Writes and posts SettingChangedEvent only when the switch actually changes, so
            // repeated calls send no duplicate events.
            if (!EnvironmentHelper.isYoungModeEnabled()) {
                SettingsManager.getInstance().setYoungModeSwitch(true);
                EventBus.getDefault().post(new SettingChangedEvent());
            }
        } else {
            if (EnvironmentHelper.isYoungModeEnabled()) {
                SettingsManager.getInstance().setYoungModeSwitch(false);
                EventBus.getDefault().post(new SettingChangedEvent());
            }
        }
    }

    public static String hashPassword(String password) {
        return Md5Utils.md5(password + "SALT_PLACEHOLDER");
    }

    public static FamilyInfo.ChildInfo findMatchingEntry(List<FamilyInfo.ChildInfo> entries) {
        int entryCount = CollectionUtils.size(entries);
        // The first entry with the current user's id wins; null entries are skipped and no match
        // returns null.
        for (int index = 0; index < entryCount; index++) {
            long currentUserId = EnvironmentHelper.getUserId();
            FamilyInfo.ChildInfo entry = entries.get(index);

            if (entry != null && currentUserId == entry.userId) {
                return entry;
            }
        }

        return null;
    }

    /**
     * 查询当前登录用户是否为家庭中的孩子账号
     */
    public static void fetchYoungModeInfo(YoungModeCallback callback) {
        // A signed-out user gets false synchronously, without a query.
        if (!EnvironmentHelper.isLoggedIn()) {
            callback.onResult(false, null);
            return;
        }

        FamilyInfo cachedInfo = cachedYoungModeInfo;
        // Once cached, every later call answers synchronously from the cache until clearCachedInfo
        // runs.
        if (cachedInfo != null) {
            boolean youngByCache = (null != findMatchingEntry(cachedInfo.getChildren()));
            if (youngByCache) {
                callback.onResult(true, cachedInfo);
            } else {
                callback.onResult(false, null);
            }
            return;
        }

        FamilyQueryApi.queryFamily(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        handleResult((ApiResult<FamilyInfo>) obj);
                    }

                    private void handleResult(ApiResult<FamilyInfo> result) {
                        if (result != null && result.isSuccess()) {
                            FamilyInfo info = result.getData();
                            // The result is cached even when the user is not a child, so later
                            // calls answer false from the cache.
                            cachedYoungModeInfo = info;
                            boolean matched = false;
                            if (info != null) {
                                List<FamilyInfo.ChildInfo> children = info.getChildren();
                                long currentId = EnvironmentHelper.getUserId();
                                for (FamilyInfo.ChildInfo child : children) {
                                    if (child != null && currentId == child.userId) {
                                        matched = true;
                                        break;
                                    }
                                }
                            }
                            if (matched) {
                                callback.onResult(true, info);
                            } else {
                                callback.onResult(false, null);
                            }
                        } else {
                            callback.onResult(false, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // A request error passes null rather than false, so callers can tell a
                        // failure from a non-child account.
                        callback.onResult(null, null);
                    }
                });
    }

    public static void openAppealPage(Context context, String title) {
        String url = ConfigManager.getInstance().getConfigString(AppConfigKeys.YOUNG_MODE_APPEAL_URL);
        if (TextUtils.isEmpty(url)) {
            // 如果后台获取不到提交申诉地址，则使用默认的
            url = "https://activity.example/vo-activity/88126a70-9b62-11ea-bef4-2545751340cb/index.html";
        }

        // The query string is built in a fixed order: mid is left out when it is "0", dfid when it
        // is "-", and nickname and kgid are added only for a logged-in user; a guest with neither
        // id gets just appid followed by &plat=1.
        StringBuffer param = new StringBuffer();
        param.append("?");
        param.append("appid=");
        param.append(DisplayUtils.getAppId());
        String mid = DisplayUtils.getDeviceMid(context);
        if (!TextUtils.equals(mid, "0")) {
            param.append("&");
            param.append("mid=");
            param.append(mid);
        }
        param.append("&");
        param.append("plat=");
        param.append(1);
        String fdId = SettingsManager.getInstance().getDfid();
        if (!TextUtils.equals(fdId, "-")) {
            param.append("&");
            param.append("dfid=");
            param.append(fdId);
        }
        if (EnvironmentHelper.isLoggedIn()) {
            param.append("&");
            param.append("nickName=");
            // The nickname is URL-encoded before it goes into the query; the numeric user id is
            // appended as it is.
            param.append(DisplayUtils.urlEncode(EnvironmentHelper.getNickName()));
            param.append("&");
            param.append("kgid=");
            param.append(EnvironmentHelper.getUserId());
        }
        url += param.toString();
        if (DebugLog.isEnabled()) {
            DebugLog.logInfo("ymdev", "appeal requst url" + url);
        }
        // 跳转到H5页面
        Intent intent = new Intent(context, PrivacyDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Single instance for callers that need an object; releaseObservers is its only instance
     * method, and all state stays in the static fields.
     */
    private static final YoungModeManager INSTANCE = new YoungModeManager();

    public static YoungModeManager getInstance() {
        return INSTANCE;
    }

    /** A guest (signed-out) user's limits: the night mode and the day's limit are checked again. */
    public static void checkGuestMode() {
        // Both calls run for their side effects on the stored lifts and the daily count; their
        // results are discarded.
        refreshNightMode();
        isLimitActive();
    }

    /** The main screen closes: the short video timer stops. */
    public void releaseObservers() {
        stopShortVideoTimer();
    }
}
