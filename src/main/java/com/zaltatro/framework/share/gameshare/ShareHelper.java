/*
 * Creates platform share senders lazily for one activity and routes activity results and
 * main-thread status messages for them. Each getter builds its sender on the first call and
 * returns the same object afterwards. onActivityResult forwards results only to the QQ and weibo
 * senders that already exist. The handler turns integer message codes into hints and finishes the
 * activity for most of them.
 */
package com.zaltatro.framework.share.gameshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.android.child.wxapi.WXAudioHelper;
import com.zaltatro.common.R;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.share.platform.LinkShare;
import com.zaltatro.android.app.video.player.delegate.share.QqShare;
import com.zaltatro.common.share.model.QzoneShare;
import com.zaltatro.framework.share.platform.WechatShareSender;
import com.zaltatro.framework.share.result.ShareResultMessage;
import com.zaltatro.framework.share.result.ShareResultMessage2;

public class ShareHelper<T> {

    private Activity activity;

    protected WXAudioHelper wxApi = null;
    protected WechatShareSender weiboShare = null;
    protected QqShare qqShare = null;
    protected QzoneShare qzoneShare=null;
    protected LinkShare linkShare=null;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public WXAudioHelper getWxApi() {
        if (wxApi == null)
            wxApi = new WXAudioHelper(activity.getApplicationContext());
        return wxApi;
    }

    public WechatShareSender getWeiboShare() {
        if (weiboShare == null)
            weiboShare = new WechatShareSender(this.activity);
        return weiboShare;
    }
    protected QqShare getQqShare() {
        if (qqShare == null)
            qqShare = new QqShare(this.activity);
        return qqShare;
    }
    protected LinkShare getLinkShare() {
        if (linkShare == null)
            linkShare = new LinkShare(this.activity);
        return linkShare;
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Senders never requested are still null and are skipped; no other sender receives results
        // from here.
        if (qqShare != null) {
            qqShare.onActivityResult(requestCode, resultCode, data);
        }

        if (weiboShare != null) {
            weiboShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts the
     * message.
     */
    public Handler handler = new MainThreadHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 1 to 3, 5 and 6 finish the activity; code 4 only shows the no-Qzone hint
                // and leaves the activity open.
                case 1:
                    ToastUtils.showMessage(activity, R.string.share_song_cannot_share);
                    activity.finish();
                    break;
                case 2:
                    ToastUtils.showMessage(activity, R.string.share_list_cannot_share);
                    activity.finish();
                    break;
                case 3:
                    activity.finish();
                    break;
                case 4:
                    ToastUtils.showHint(activity, R.string.share_lyric_no_qzone);
                    break;
                case 5:
                    // For code 5, msg.obj must be a ShareResultMessage.ShareStatus or the cast
                    // throws, and code 6 likewise needs a ShareStatus2.
                    ShareResultMessage.ShareStatus status = (ShareResultMessage.ShareStatus) msg.obj;
                    // Error 2 gives the cannot-share hint, 1 or 3 give a network hint, and any
                    // other code gives no hint; the activity finishes in every case.
                    if (status.errorCode == 2) {
                        ToastUtils.showHint(activity, R.string.share_song_cannot_share);
                    } else if (status.errorCode == 1 || status.errorCode == 3) {
                        ToastUtils.showHint(activity, "网络问题请稍后再试");
                    }
                    activity.finish();
                    break;
                case 6:
                    ShareResultMessage2.ShareStatus2 status2 = (ShareResultMessage2.ShareStatus2) msg.obj;
                    if (status2.errorCode == 2) {
                        ToastUtils.showHint(activity, R.string.share_song_cannot_share);
                    } else if (status2.errorCode == 1 || status2.errorCode == 3) {
                        ToastUtils.showHint(activity, "网络问题请稍后再试");
                    }
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    };
}
