/*
 * Shares to Qzone. share() turns the caller's bundle into a Qzone request bundle and hands it to a
 * QqShareHelper, created lazily. The helper's callback then reports the outcome through toasts and
 * EventBus events. The host must forward onActivityResult here, because the Qzone screen sends its
 * result back that way, and only the helper that started the share can take it.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.event.ShareStatusEvent;
import com.zaltatro.fanxing.core.common.utils.FxToastHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class QzoneShareTemplate extends ShareItemBase {

    private QqShareHelper helper = null;

    public QzoneShareTemplate(Activity context) {
        super(context);
    }

    @Override
    public String getLabel() {
        return activity.getString(R.string.a65);
    }

    @Override
    public int getIconRes() {
        return com.zaltatro.common.R.drawable.comm_share_logo_qzone;
    }

    @Override
    public int getShareType() {
        // Type 2 is the key ShareTemplateRegistry uses to create this class, and the value the
        // dialog reports for it.
        return 2;
    }

    @Override
    public void share(Bundle param) {
        if (param == null) return;
        if (helper == null) {
            helper = new QqShareHelper();
        }
        Bundle bundle = buildShareBundle(param);
        helper.shareToQzone(activity, bundle, new QqShareHelper.QzoneCallback() {

            @Override
            public void onComplete3() {
                EventBus.getDefault().post(new ShareStatusEvent(2));
            }

            @Override
            public void onError3(String msg) {
                // A null or empty SDK message falls back to a string resource, so the toast and
                // the posted ShareEvent always carry text.
                msg = TextUtils.isEmpty(msg) ? activity.getString(R.string.a5x) : msg;
                FxToastHelper.showToast(activity, msg);
                EventBus.getDefault().post(new ShareEvent(1, msg));
            }

            @Override
            public void onCancel3() {
                FxToastHelper.showToastById(activity, R.string.a5v);
                EventBus.getDefault().post(new ShareEvent(2));
            }
        });
    }

    private Bundle buildShareBundle(Bundle param) {
        ArrayList<String> imageList = new ArrayList<>();
        String imgUrl = getImgUrl(param);

        if (!TextUtils.isEmpty(imgUrl)) {
            imageList.add(imgUrl);
        }
        // The image list is never empty. With no image URL, a single empty string is added, so
        // "imageUrl" always holds exactly one entry.
        if (imageList.isEmpty()) {
            imageList.add("");
        }
        Bundle bundle = new Bundle();
        // These keys and values are the request that shareToQzone receives. Title, summary, target
        // URL and image all come from the caller's bundle through the ShareItemBase getters.
        bundle.putInt("req_type", 1);
        bundle.putString("title", getTitle(param));
        bundle.putString("summary", getDesc(param));
        bundle.putString("targetUrl", getUrl(param));
        bundle.putStringArrayList("imageUrl", imageList);
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the Qzone share activity
        if (requestCode == 10104) {
            // helper stays null until the first share(), so a result that arrives before any share
            // is ignored.
            if (helper != null) {
                helper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
