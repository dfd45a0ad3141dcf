/*
 * Saves the bind info and uploads the avatar when WeChat user info arrives through the WeChat bind
 * flow. onUserInfoReceived requires an attached view and non-null info. It shows a progress
 * dialog, saves the bind info including the union id, and, if the avatar URL is non-empty, hands
 * that URL to AvatarUploadUtil on the main thread through an Rx subscription. The upload callback
 * closes the dialog, shows a toast, notifies listeners and sends trace events. avatarSubscription
 * is replaced on each new user info and cancelled in onDestroy.
 */
package com.zaltatro.android.useraccount;

import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.android.app.fanxing.live.util.RxUtil;
import com.zaltatro.android.userCenter.avatar.AvatarUpdateEvent;
import com.zaltatro.android.userCenter.util.UserVipUtil;
import com.zaltatro.common.R;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.trace.TraceSender;
import com.zaltatro.common.useraccount.app.bind.AccountBindModel;
import com.zaltatro.common.useraccount.app.bind.AccountBindView;
import com.zaltatro.common.useraccount.app.bind.WeixinBindPresenter;
import com.zaltatro.common.useraccount.entity.UserInfoUpdateEvent;
import com.zaltatro.common.useraccount.entity.WeixinUserInfo;
import com.zaltatro.common.utils.AvatarUploadUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.statistics.easytrace.TraceTasks;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WeChatAvatarUploadPresenter extends WeixinBindPresenter {
    /**
     * Holds the pending avatar emission, so a newer user info or onDestroy can cancel one not yet
     * delivered.
     */
    private  Subscription avatarSubscription;


    public WeChatAvatarUploadPresenter(AccountBindModel model, AccountBindView view) {
        super(model, view);
    }

    @Override
    public void onUserInfoReceived(WeixinUserInfo weiXinUserInfo) {
        // Assigned before the checks, so a null argument clears the stored info and then nothing
        // else happens.
        this.userInfo = weiXinUserInfo;

        if (attached && this.userInfo != null) {
            view.showProgressDialog();
            model.setBinding(true);
            // Unlike the QQ presenter, this passes the WeChat union id as the fourth argument.
            model.saveBindInfo(this.userInfo.getOpenId(), String.valueOf(accountType), this.userInfo.getNickName(), this.userInfo.getUnionId(), this.userInfo.getGender());

            // Not declared final but never reassigned, so the callbacks can capture it. It records
            // VIP status when the info arrived, not when the upload ends.
            boolean vip = UserVipUtil.isVip(SettingsManager.getInstance().getUserId());
            final String url = this.userInfo.getAvatarUrl();
            if (!TextUtils.isEmpty(url)) {
                // Cancels an earlier emission still waiting for the main thread before a new one
                // starts.
                RxUtil.unsubscribe(avatarSubscription);
                // observeOn delivers the value on the main thread; the value arriving as localPath
                // is the avatar URL itself.
                avatarSubscription = Observable.just(url).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String localPath) {
                        AvatarUploadUtil.upload(view.getAttachActivity(), localPath, true, null, new AvatarUploadUtil.Callback() {
                            @Override
                            public void onSuccess() {
                                view.dismissProgressDialog();
                                ToastUtils.show(view.getAttachActivity(), R.string.upload_image_success);
                                Intent intent = new Intent("com.zaltatro.android.action.user_avatar_update");
                                BroadcastUtil.sendBroadcast(intent);
                                de.greenrobot.event.EventBus.getDefault().post(new UserInfoUpdateEvent(1));
                                // Success is announced as one broadcast and two EventBus events,
                                // so listeners of either mechanism can refresh.
                                EventBus.getDefault().post(new AvatarUpdateEvent(SettingsManager.getInstance().getUserId(), 0));

                                if (vip)
                                    TraceSender.send(TraceTasks.WECHAT_AVATAR_UPLOAD_VIP);
                                else
                                    TraceSender.send(TraceTasks.WECHAT_AVATAR_UPLOAD);

                            }

                            @Override
                            public void onFail(int code, String errorMsg) {
                                view.dismissProgressDialog();
                                // A trace is sent only for failure code 34236, and it is the same
                                // event a success sends.
                                if (code == 34236) {
                                    if (vip)
                                        TraceSender.send(TraceTasks.WECHAT_AVATAR_UPLOAD_VIP);
                                    else
                                        TraceSender.send(TraceTasks.WECHAT_AVATAR_UPLOAD);
                                }
                                // Posted on failure as well as on success, so avatar listeners are
                                // notified either way.
                                EventBus.getDefault().post(new AvatarUpdateEvent(SettingsManager.getInstance().getUserId(), 0));
                                //显示错误提示
                                if (TextUtils.isEmpty(errorMsg)) {
                                    // Falls back to a string resource when no message text came
                                    // back.
                                    ToastUtils.show(view.getAttachActivity(), com.zaltatro.android.child.R.string.bw_);
                                } else {
                                    ToastUtils.show(view.getAttachActivity(), errorMsg);
                                }
                            }
                        });
                    }
                });

            } else {
                // With no avatar URL nothing is uploaded, but the bind info saved above is kept
                // and the dialog is closed.
                view.dismissProgressDialog();
                ToastUtils.show(view.getAttachActivity(), "微信头像为空，更换头像失败");
            }

        }

    }

    @Override
    public void onAuthFailed() {
        // Only needs the view to be attached, so an auth failure before any user info arrives still shows a toast.
        if (attached) {
            ToastUtils.show(view.getAttachActivity(), com.zaltatro.android.child.R.string.bw_);
        }
    }

    @Override
    public void onPause() {
        // Only sets the paused flag; the superclass onPause is not called here.
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and stops an avatar emission that has not yet reached
        // the main thread.
        RxUtil.unsubscribe(avatarSubscription);
    }
}
