/*
 * Applies parental limits to a logged-in child account. tryOpen asks for the family,
 * applyFamilyInfo looks for the current user among its children, and tryOpenWithParams then
 * fetches limits together with a usage report and, as a separate request, reconciles the
 * young-mode switch between parent and child sources. When limits arrive, openPlatform listens to
 * play state and app foreground changes and builds a LimitChain of three rules. A 5-second
 * interval feeds it usage while the app is in front or playing. close undoes the listeners and the
 * timer. showLimitDialog shows a limit event, and for lock types also stops playback and posts a
 * lock event. The fields opened, isPlaying, isAppInFront, monitor and countingSubscription are
 * written both from io-scheduler callbacks and from listener callbacks.
 */
package com.zaltatro.common.youngmode.v2;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.common.app.lifecycle.AppForegroundHelper;
import com.zaltatro.common.app.lifecycle.AppStateManager;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.entity.CommentControllerImpl;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.youngmode.GetYoungModeStateResponse;
import com.zaltatro.common.youngmode.YoungModeApi;
import com.zaltatro.common.youngmode.v2.protocol.FamilyApi;
import com.zaltatro.common.youngmode.v2.protocol.FamilyQueryApi;
import com.zaltatro.common.youngmode.v2.protocol.LimitTimeApi;
import com.zaltatro.common.youngmode.v2.protocol.UsedTimeApi;
import com.zaltatro.common.youngmode.v2.family.BaseResponse;
import com.zaltatro.common.youngmode.v2.bean.FamilyInfo;
import com.zaltatro.common.youngmode.v2.bean.LimitInfo;
import com.zaltatro.common.youngmode.v2.b.ChildModeEvent;
import com.zaltatro.common.youngmode.v2.event.ChildModeLockEvent;
import com.zaltatro.common.youngmode.v2.limit.LimitChain;
import com.zaltatro.common.youngmode.v2.limit.RemainingTimeRule;
import com.zaltatro.common.youngmode.v2.limit.TimeWindowRule;
import com.zaltatro.common.youngmode.v2.limit.UploadRule;
import com.zaltatro.common.youngmode.v2.limit.UsageTracker;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.player.mvplayer.MVPlaybackUtil;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlayStateDispatcher;
import com.zaltatro.framework.service.util.PlayStateListener;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ParentChildManager extends PlayStateListener implements AppForegroundHelper.OnAppStateChangedListener {

    private static ParentChildManager instance;

    /**
     * Blocks overlapping tryOpen queries. It is reset when the query completes or fails.
     */
    public boolean requesting;

    /**
     * True from openPlatform until close; startCounting does nothing while false, and close
     * returns early while false.
     */
    private boolean opened = false;

    /**
     * Counting continues while either flag is true; openPlatform reads both from the current
     * state, and the four callbacks below update them.
     */
    private boolean isPlaying = false, isAppInFront = true;

    /**
     * Last limit result from tryOpenWithParams, set to null when a request fails or the daily
     * limit is already used up.
     */
    private LimitInfo familyInfo;

    /**
     * Built in openPlatform and not cleared by close; the timer ticks check it for null.
     */
    private LimitChain monitor;

    /**
     * The running interval; startCounting replaces it and stopCounting cancels it.
     */
    private rx.Subscription countingSubscription;

    /**
     * Only one limit dialog is kept; dismissDialog closes the previous one before a new one is
     * shown.
     */
    private PopDialog limitDialog;

    private ParentChildManager() {

    }

    public static ParentChildManager getInstance() {
        if (instance == null) {
            synchronized (ParentChildManager.class) {
                if (instance == null) instance = new ParentChildManager();
            }
        }
        return instance;
    }

    /**
     * 尝试开启
     */
    public void tryOpen() {
        if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "tryOpen");
        // The login check comes before requesting is set, so a logged-out call never leaves the
        // flag stuck at true.
        if (!EnvironmentHelper.isLoggedIn()) return;
        if (requesting) return;
        requesting = true;
        FamilyQueryApi.queryFamily(2).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new rx.functions.Action1<CommentControllerImpl<FamilyInfo>>() {
            @Override
            public void call(CommentControllerImpl<FamilyInfo> response) {
                FamilyInfo info = response.getData();
                // A response that is not successful does nothing here; only success reaches
                // applyFamilyInfo, which exits young mode on null info or no match.
                if (response.isSuccess()) {
                    applyFamilyInfo(info);
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                requesting = false;
                SubscriptionUtils.DEFAULT_ERROR_ACTION.call(throwable);
            }
        }, new rx.functions.Action0() {
            @Override
            public void call() {
                requesting = false;
            }
        });
    }

    private void exitYoungMode() {
        com.zaltatro.common.youngmode.YoungModeManager.getInstance().syncYoungModeState();
    }

    /**
     * Opens only for the first child whose userId equals the current user and then returns; e.g.
     * user 42 with children 7 and 42 calls tryOpenWithParams(familyId, "42"). Null info, null
     * children or no match all reach exitYoungMode.
     */
    public void applyFamilyInfo(FamilyInfo info) {
        if (info != null) {
            List<FamilyInfo.ChildInfo> children = info.getChildren();
            if (children != null) {
                long userId = EnvironmentHelper.getUserId();
                for (FamilyInfo.ChildInfo child : children) {
                    if (child != null && userId == child.userId) {
                        tryOpenWithParams(info.getFamilyId(), String.valueOf(userId));
                        return;
                    }
                }
            }
        }
        exitYoungMode();
    }

    public void tryOpenWithParams(final String familyId, final String childId) {
        if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "tryOpen, f: " + familyId + ", c: " + childId);
        if (!EnvironmentHelper.isLoggedIn()) return;
        rx.Observable queryLimit = LimitTimeApi.fetchLimitTime(familyId, childId);
        long now = System.currentTimeMillis();
        // Reports usage with start and end both set to now, and the response carries the used time
        // for the check below.
        rx.Observable<? extends CommentControllerImpl<Integer>> updateUsedTime = UsedTimeApi.updateUsedTime(familyId, childId, now, now);
        // zip waits for both responses and combines them once, so the limit check always sees a
        // matching pair.
        rx.Observable.zip(queryLimit, updateUsedTime, new Func2<CommentControllerImpl<LimitInfo>, CommentControllerImpl<Integer>, Object>() {
            @Override
            public Object call(CommentControllerImpl<LimitInfo> limitResp, CommentControllerImpl<Integer> usedResp) {
                familyInfo = limitResp.getData();
                if (limitResp.isSuccess() && usedResp.isSuccess()) {
                    if (familyInfo != null) {
                        int usedTime = usedResp.getData();
                        int totalLimit = familyInfo.getTotalLimit();
                        // A totalLimit of 0 or less means no total limit. For example, with
                        // totalLimit 3600 and usedTime 3600, event 15 is posted and null is
                        // returned, so no monitoring starts.
                        if (totalLimit > 0 && usedTime >= totalLimit) {
                            EventBus.getDefault().post(new ChildModeEvent(15, "今天的使用时长已到上限了哦，如需延长使用时间，请联系守护家长调整哦", "退出应用"));
                            familyInfo = null;
                        } else {
                            familyInfo.setUsedTime(usedTime);
                            familyInfo.setFamilyId(familyId);
                            familyInfo.setChildId(childId);
                        }
                    }
                } else {
                    familyInfo = null;
                }
                // Also stored in the familyInfo field; a null return tells the subscriber not to
                // open.
                return familyInfo;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    openPlatform((LimitInfo) o);
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                KGLog.logException(throwable);
            }
        });
        //直接请求家庭，优先获取是否需要开启青少年模式
        queryChildState(familyId);
        // Called right after both requests are started, not after they finish.
        YoungModeManager.suppressPrompt();
    }

    private void queryChildState(final String familyId) {
        // Without a family id the switch reconciliation is skipped.
        if (TextUtils.isEmpty(familyId)) return;
        final rx.Observable<BaseResponse<FamilyInfo.ChildInfo>> childMode = FamilyApi.fetchChildMode(EnvironmentHelper.getUserId(), EnvironmentHelper.getToken(), familyId);
        final rx.Observable<GetYoungModeStateResponse> familyResp = new YoungModeApi().getYoungModeState();
        // merge emits the two responses in either order; onNext sorts them by type. mChildResp
        // holds the young-mode state response and mFamilyResp holds the child-mode response, and
        // onCompleted handles both on the main thread.
        rx.Observable.merge(childMode, familyResp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            private GetYoungModeStateResponse mChildResp;
            private BaseResponse<FamilyInfo.ChildInfo> mFamilyResp;

            @Override
            public void onNext(Object o) {
                if (o instanceof GetYoungModeStateResponse) {
                    mChildResp = (GetYoungModeStateResponse) o;
                } else if (o instanceof BaseResponse) {
                    mFamilyResp = (BaseResponse<FamilyInfo.ChildInfo>) o;
                }
            }

            @Override
            public void onError(Throwable e) {
                // By the Rx contract, onCompleted does not run after onError, so a failed request
                // leaves the switch unchanged.
                if (KGLog.isDebug) {
                    e.printStackTrace();
                    KGLog.debug("ParentChildPlatManager", "onError: young mode query fail：" + e);
                }
            }

            @Override
            public void onCompleted() {
                // Both responses are needed; if either is missing, nothing changes.
                if (mChildResp == null || mFamilyResp == null) {
                    if (KGLog.isDebug) {
                        KGLog.debug("ParentChildPlatManager", "onCompleted: mChildResp" + mChildResp + "    mFamilyResp=" + mFamilyResp);
                    }
                    return;
                }
                // A status other than 1 from either side is treated as a failure and leaves the
                // switch unchanged.
                boolean isChildError = mChildResp.getStatus() != 1;
                boolean isFamilyError = mFamilyResp.status != 1;
                if (isChildError || isFamilyError) {
                    if (KGLog.isDebug)
                        KGLog.debug("ParentChildPlatManager", String.format("onCompleted: 请求失败(%b,%b)", isChildError, isFamilyError));
                    return;
                }
                FamilyInfo.ChildInfo childInfo = mFamilyResp.data;
                if (childInfo == null) {
                    if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "onCompleted: 孩子信息为空");
                    return;
                }
                syncYoungModeSwitch(childInfo, mChildResp.getData());
            }
        });
    }

    /**
     * Picks which side's switch wins. No parent timestamp means the child switch decides. A parent
     * timestamp newer than the stored one means the parent switch decides and the timestamp is
     * stored. Otherwise, parent on wins and parent off defers to the child. E.g. stored 100, net
     * 150, parent off: disabled and 150 stored; on a later call net 150 is no longer newer, so
     * child on gives enabled.
     */
    private void syncYoungModeSwitch(FamilyInfo.ChildInfo childInfo, GetYoungModeStateResponse.DataBean resp) {
        if (childInfo == null || resp == null) return;
        long netTime = DateUtils2.parseLong(childInfo.childModeUpdateTime);
        long lastTime = SettingsManager.getInstance().getChildModeUpdateTime();
        boolean preEmpty = netTime <= 0;
        boolean hasChanged = !preEmpty && netTime > lastTime;
        boolean isChildOpenParent = childInfo.isChildMode();
        boolean isChildOpenServer = resp.isYoungModeOpen();
        if (preEmpty) {
            //如果服务器没有值(从未修改过), 以本端的儿童开关为准
            YoungModeManager.setYoungModeEnabled(isChildOpenServer);
        } else if (hasChanged) {
            //家长端开关有变更, 以家长端为准
            if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "checkYongMode: 家长端变更了青少年开关, 以家长端为准");
            //记录家长端开关的更新时间
            SettingsManager.getInstance().setChildModeUpdateTime(netTime);
            //以家长端的儿童开关为准
            YoungModeManager.setYoungModeEnabled(isChildOpenParent);
        } else {
            //家长端开关未变更: 家长端开启则开启, 否则以儿童端开关为准
            if (isChildOpenParent) {
                //本次以家长端为准
                if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "checkYongMode: 家长端没变更青少年开关, 优先家长端的打开");
                YoungModeManager.setYoungModeEnabled(true);
            } else {
                //本次以儿童端为准
                if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "checkYongMode: 家长端没变更了青少年开关,家长端关闭，判断儿童端开关");
                YoungModeManager.setYoungModeEnabled(isChildOpenServer);
            }
        }
    }

    private void openPlatform(LimitInfo familyInfo) {
        if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "open, open state: " + opened);
        // Closing first unregisters listeners and stops the timer, so reopening never registers
        // the listeners twice.
        if (opened) close();
        dismissDialog();

        opened = true;
        PlayStateDispatcher.getInstance().addListener(this);
        AppStateManager.getInstance().addListener(this);
        //初始状态
        isPlaying = PlaybackServiceUtil.isPlaying();
        isAppInFront = AppStateManager.getInstance().isForeground();

        // Usage starts from the fetched LimitInfo, which carries used time and family and child
        // ids; rules are added in this order.
        monitor = new LimitChain(new UsageTracker(familyInfo));
        monitor.addRule(new UploadRule());
        monitor.addRule(new RemainingTimeRule());
        monitor.addRule(new TimeWindowRule());

        // Must follow opened = true, because startCounting returns at once while opened is false.
        startCounting();
    }

    private void startCounting() {
        if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "resumeCounting, open state: " + opened);
        if (!opened) return;
        // Cancels any running interval so repeated onPlay or onAppBringToFront calls never stack
        // timers; each restart also drops the partial period since the last tick.
        SubscriptionUtils.unsubscribe(new rx.Subscription[]{countingSubscription});
        // The first tick fires 5 seconds after subscribing, and each tick records a fixed 5 units
        // of usage.
        countingSubscription = rx.Observable
                .interval(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new rx.functions.Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        //都不在运行状态, 不记录
                        if (!isAppInFront && !isPlaying) {
                            //停止计时
                            stopCounting();
                            // Once both flags are false the timer stops; only onPlay or
                            // onAppBringToFront restart it, because onPause and onAppThrowToBehind
                            // only clear flags.
                            if (monitor != null) {
                                monitor.stop();
                            }
                            return;
                        }
                        //记录使用时长
                        if (monitor != null && monitor.recordUsage(5)) {
                            //达到使用时长
                            stopCounting();
                            // recordUsage returning true means a limit was reached, so counting
                            // stops until a later startCounting.
                            if (monitor != null) {
                                monitor.stop();
                            }
                        }

                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // After an error the timer stays cancelled until the next startCounting.
                        SubscriptionUtils.unsubscribe(new rx.Subscription[]{countingSubscription});
                    }
                });
    }

    private void stopCounting() {
        if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "stopCounting");
        SubscriptionUtils.unsubscribe(new rx.Subscription[]{countingSubscription});
        countingSubscription = null;
    }

    public void close() {
        if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "close, open state: " + opened);
        // Returns early if already closed, so repeated calls are harmless; monitor is left for the
        // next openPlatform to replace.
        if (!opened) return;
        opened = false;
        PlayStateDispatcher.getInstance().removeListener(this);
        AppStateManager.getInstance().removeListener(this);
        stopCounting();
    }

    @Override
    protected void onPlay(KGMusicWrapper playingSong) {
        if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "onPlay");
        isPlaying = true;
        // Restarts the interval even when it is already running.
        startCounting();
    }

    @Override
    protected void onPause(KGMusicWrapper pausingSong) {
        if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "onPause");
        // Does not stop the timer; the next tick sees both flags false and stops it there.
        isPlaying = false;
    }

    @Override
    public void onAppBringToFront(boolean fromOtherApp) {
        if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "onAppBringToFront");
        isAppInFront = true;
        startCounting();
    }

    @Override
    public void onAppThrowToBehind(boolean all) {
        if (KGLog.isDebug) KGLog.debug("ParentChildPlatManager", "onAppThrowToBehind");
        isAppInFront = false;
    }

    public void showLimitDialog(final Activity activity, ChildModeEvent event) {
        // No dialog is built for an activity that is finishing.
        if (activity.isFinishing()) return;
        dismissDialog();
        limitDialog = new PopDialog(activity);
        // Types 1 and 15 are lock events (15 is posted when the daily limit is used up); any other
        // type gets a plain message with button mode 1.
        if (event.getType() != 1 && event.getType() != 15) {
            limitDialog.setMessage(event.getMessage());
            limitDialog.setButtonMode(1);
        } else {
            // A lock stops song and MV playback and clears the play queue before the dialog is
            // shown.
            if (PlaybackServiceUtil.isPlaying()) PlaybackServiceUtil.pause();
            if (MVPlaybackUtil.isMVPlaying()) MVPlaybackUtil.pauseMV();
            PlaybackServiceUtil.clearQueue();
            String msg = event.getMessage() + "\n\n\n" + "如被恶意绑定请点击申述";
            SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().trackClick(view);
                    } catch (Throwable e) {
                    }
                    openAppeal(view);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
                }

                public void openAppeal(View widget) {
                    //打开解绑页面
                    AppNavigator.openUnbindStatement(activity);
                }
            };
            // lastIndexOf finds the appended appeal phrase, because the event message comes before
            // it, even if that message holds the same words.
            ssb.setSpan(clickableSpan, msg.lastIndexOf("点击申述"), msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            limitDialog.setSpannableMessage(ssb);
            limitDialog.getmText().setGravity(Gravity.CENTER_HORIZONTAL);
            // Without LinkMovementMethod the ClickableSpan never receives clicks; the transparent
            // highlight hides the press color.
            limitDialog.getmText().setMovementMethod(new LinkMovementMethod());
            limitDialog.getmText().setHighlightColor(Color.TRANSPARENT);
            limitDialog.setButtonMode(3);

            // Returns the app to the main container and posts the lock event so other screens can
            // react.
            ActivityLauncher.launch(MainFragmentContainer.class, null);
            EventBus.getDefault().post(new ChildModeLockEvent());
        }
        limitDialog.setTitle(event.getTitle());
        // Neither back nor an outside touch can dismiss the dialog; only its buttons can.
        limitDialog.setCancelable(false);
        limitDialog.setCanceledOnTouchOutside(false);
        limitDialog.setPositiveHint(event.getPositiveHint());
        limitDialog.show();
    }

    private void dismissDialog() {
        // Only a dialog that is showing is dismissed; the reference is kept until the next one
        // replaces it.
        if (limitDialog != null && limitDialog.isShowing()) {
            limitDialog.dismiss();
        }
    }
}
