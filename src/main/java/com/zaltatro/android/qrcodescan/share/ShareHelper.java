/*
 * Starts a share of a URL to one channel as soon as the delegate is created, and records the
 * result as a trace event plus a toast. shareScene picks the channel: 1 for a WeChat friend, 0 for
 * the WeChat timeline, 3 for QQ and 4 for QQ Zone; each is skipped with a toast when the client is
 * missing. WeChat shares finish the delegate at once and report back through a static callback set
 * on WXEntryActivity. QQ shares stay open until onActivityResult forwards the result to the
 * matching share object and then finishes. Any other scene value neither shares nor finishes.
 */
package com.zaltatro.android.qrcodescan.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.wxapi.WXAudioHelper;
import com.zaltatro.android.child.wxapi.WXEntryActivity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.dialog8.playlist.PlaylistDialog;
import com.zaltatro.common.share.model.QzoneShare;
import com.zaltatro.common.share.model.ShareAvailability;
import com.zaltatro.common.share.model.ShareCancel;
import com.zaltatro.common.share.model.ShareError;
import com.zaltatro.common.share.model.ShareListener;
import com.zaltatro.common.share.model.ShareResult;
import com.zaltatro.common.sharev2.base.BaseShareDelegate;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

public class ShareHelper extends BaseShareDelegate {

    protected Context context;

    private String shareUrl;

    private ShareAvailability qqShare;

    private QzoneShare qzoneShare;

    private int shareScene;

    private String fromOrigin;

    /**
     * Result code 0 counts as success, while -2 and -4 are traced as failures with a toast that
     * says cancelled; any other code produces neither trace nor toast. The channel label is WeChat
     * only when shareScene is 1, otherwise timeline.
     */
    WXEntryActivity.ErrCodeCallback wxCallback = new WXEntryActivity.ErrCodeCallback() {
        @Override
        public void onResult(int result) {
            switch (result) {
                case 0:
                    BackgroundServiceUtil.trace(
                            new EasyTraceTask2(
                                    getContext(), EasyTraceIds.SHARE_RESULT).setSvar1(shareScene == 1 ? "微信" : "朋友圈").setFs("分享成功").setFo(fromOrigin));
                    ToastUtils
                            .show(
                                    getContext(),
                                    "分享成功");
                    break;
                case -2:
                case -4:
                    BackgroundServiceUtil.trace(
                            new EasyTraceTask2(
                                    getContext(), EasyTraceIds.SHARE_RESULT).setSvar1(shareScene == 1 ? "微信" : "朋友圈").setFs("分享失败").setFo(fromOrigin));
                    ToastUtils
                            .show(
                                    getContext(),
                                    "分享取消");
                    break;
            }
        }
    };
    /**
     * Shared by the QQ and QQ Zone paths, with the label QQ only when shareScene is 3. Cancels are
     * traced with the same failure label as errors but show a cancelled toast.
     */
    private ShareListener qqCallback = new ShareListener() {

        @Override
        public void onError(ShareError error) {
            BackgroundServiceUtil.trace(
                    new EasyTraceTask2(
                            getContext(), EasyTraceIds.SHARE_RESULT)
                            .setSvar1(shareScene == 3 ? "QQ" : "QQ空间").setFs(
                            "分享失败").setFo(fromOrigin));
            ToastUtils
                    .show(
                            getContext(), "分享失败");
        }

        @Override
        public void onComplete(ShareResult result) {
            BackgroundServiceUtil.trace(
                    new EasyTraceTask2(
                            getContext(), EasyTraceIds.SHARE_RESULT)
                            .setSvar1(shareScene == 3 ? "QQ" : "QQ空间").setFs(
                            "分享成功").setFo(fromOrigin));
            ToastUtils
                    .show(
                            getContext(), "分享成功");
        }

        @Override
        public void onCancel(ShareCancel cancel) {
            BackgroundServiceUtil.trace(
                    new EasyTraceTask2(
                            getContext(), EasyTraceIds.SHARE_RESULT)
                            .setSvar1(shareScene == 3 ? "QQ" : "QQ空间").setFs(
                            "分享失败").setFo(fromOrigin));
            ToastUtils
                    .show(
                            getContext(),
                            "分享取消");
        }
    };


    @Override
    public boolean needShowDialog() {
        return false;
    }

    @Override
    protected PlaylistDialog getPlaylistDialog() {
        return null;
    }

    /**
     * The activity is kept as the context; the share does not start until onCreate runs.
     */
    public ShareHelper(Activity activity, String shareUrl, int shareScene, String fromOrigin) {
        context = activity;
        this.shareUrl = shareUrl;
        this.shareScene = shareScene;
        this.fromOrigin = fromOrigin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Sharing begins directly from onCreate, after the base class has done its own setup.
        shareByChannel(shareScene);
    }

    private void shareByChannel(int mShareScene) {
        // Stays true when the share is handed to WeChat or when a client is missing. The QQ paths
        // and unknown scenes clear it because they either wait for a result or do nothing.
        boolean finish = true;
        if (mShareScene == 1) {
            // 微信好友
            WXAudioHelper helper = new WXAudioHelper(getActivity());
            boolean isInstalled = helper.isInstalled();
            if (!isInstalled) {
                ToastUtil.makeText(context, context.getResources().getString(R.string.cb7), 1).show();
            } else {
                // Registered on WXEntryActivity before sharing so the result can still reach this
                // callback after the delegate finishes right away.
                WXEntryActivity.setErrCallback(wxCallback);
                helper.share(shareUrl, getActivity(), null, null, 8, false);
            }
        } else if (mShareScene == 0) {
            // 微信朋友圈
            WXAudioHelper helper = new WXAudioHelper(getActivity());
            // The timeline path checks timeline support rather than plain installation, and passes
            // true as the last share argument where the friend path passes false.
            boolean isInstalled = helper.isTimelineSupported();
            if (!isInstalled) {
                ToastUtil.makeText(context, context.getResources().getString(R.string.cb7), 1).show();
            } else {
                WXEntryActivity.setErrCallback(wxCallback);
                helper.share(shareUrl, getActivity(), null, null, 8, true);
            }
        } else if (mShareScene == 3) {
            // QQ
            if (!isQqInstalled()) {
                ToastUtils.show(
                                KGCommonApplication.getContext(),
                                "请安装QQ客户端");
            } else {
                getQqShare().share(activity, qqCallback, null, null, null, shareUrl);
                // Kept open because the QQ result comes back through onActivityResult.
                finish = false;
            }
        } else if (mShareScene == 4) {
            // QQ空间
            if (!isQqInstalled()) {
                ToastUtils.show(KGCommonApplication.getContext(), "请安装QQ客户端");
            } else {
                getQzoneShare().share(getActivity(), "",
                        qqCallback, "示例应用", "", null,
                        shareUrl, 3);
                finish = false;
            }
        } else {
            finish = false;
        }
        if (finish) {
            finish();
        }
    }

    /**
     * Created, initialised and enabled once, then reused, so onActivityResult reaches the same
     * instance that started the share.
     */
    private ShareAvailability getQqShare() {
        if (qqShare != null)
            return qqShare;
        qqShare = new ShareAvailability();
        qqShare.init();
        qqShare.setEnabled(true);
        return qqShare;
    }

    /**
     * Created lazily like getQqShare, but without setEnabled.
     */
    private QzoneShare getQzoneShare() {
        if (qzoneShare != null)
            return qzoneShare;
        qzoneShare = new QzoneShare();
        qzoneShare.init();
        return qzoneShare;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Routes by request code to the share object that owns it. Every request code finishes the
        // delegate, including unrelated ones, and a missing share object is created here on
        // demand.
        if (requestCode == 10104) {
            getQzoneShare().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 10103) {
            getQqShare().onActivityResult(requestCode, resultCode, data);
        }
        finish();
    }

    /**
     * Returns just the result of ShareAvailability.isInstalled for the host activity.
     */
    protected boolean isQqInstalled() {
        boolean isInstalled = ShareAvailability.isInstalled(
                activity);
        if (!isInstalled) {
            return false;
        }
        return true;
    }

}
