/*
 * Share item that sends a link or a local image to QQ through a QqShareHelper created on first
 * use. share(Bundle) maps the app's bundle keys to the SDK's keys in buildParams. The helper's
 * callbacks turn the outcome into a ShareStateEvent or a ShareEvent on the default EventBus, with
 * a toast on error and on cancel. The SDK's result comes back through onActivityResult, which must
 * be forwarded to this item so the helper can deliver it.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.state.ShareStateEvent;
import com.zaltatro.fanxing.core.common.utils.FxToastHelper;

import de.greenrobot.event.EventBus;

public class QqShare extends ShareItemBase implements com.zaltatro.framework.share.platform.QqShare {

    /**
     * Created on the first share and reused afterwards, so onActivityResult reaches the listener
     * of the latest share.
     */
    private QqShareHelper qqHelper = null;

    public QqShare(Activity activity) {
        super(activity);
    }

    @Override
    public String getLabel() {
        return activity.getString(R.string.a64);
    }

    @Override
    public int getIconRes() {
        return com.zaltatro.common.R.drawable.comm_share_logo_qq;
    }

    @Override
    public int getShareType() {
        return 1;
    }

    @Override
    public void share(Bundle params) {
        if (params == null) {
            return;
        }

        if (qqHelper == null) {
            qqHelper = new QqShareHelper();
        }

        Bundle shareParams = buildParams(params);
        qqHelper.shareToQq(activity, shareParams, new QqShareHelper.QqCallback() {
            @Override
            public void onComplete2() {
                EventBus.getDefault().post(new ShareStateEvent(2));
            }

            @Override
            public void onError2(String errorMsg) {
                // An empty message from the SDK is replaced with a string resource, so the toast
                // and the event carry readable text.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = activity.getString(R.string.a5x);
                }
                FxToastHelper.showToast(activity, errorMsg);
                EventBus.getDefault().post(new ShareEvent(1, errorMsg));
            }

            @Override
            public void onCancel2() {
                FxToastHelper.showToast(activity, R.string.a5v);
                EventBus.getDefault().post(new ShareEvent(2));
            }
        });
    }

    /** The result reaches the app as the share events above, not through a listener. */
    @Override
    public void setResultListener(com.zaltatro.framework.share.platform.ShareResultListener listener) {
    }

    /** A link share of the content's title, text, page and picture. */
    @Override
    public void share(com.zaltatro.common.share.model.ShareCustomContent content) {
        // No type key is put in the bundle, so getType reads 0 and buildParams takes the link
        // branch.
        Bundle params = new Bundle();
        params.putString("title", content.getTitle());
        params.putString("desc", content.getDescription());
        params.putString("url", content.getPageUrl());
        params.putString("imgUrl", content.getImageUrl());
        share(params);
    }

    private Bundle buildParams(Bundle params) {
        Bundle shareParams = new Bundle();
        // type 2 shares a local image, anything else shares a link
        if (getType(params) == 2) {
            // A local image share passes only the file path from imgPath; the title, description
            // and link are not sent.
            shareParams.putInt("req_type", 5);
            shareParams.putString("imageLocalUrl", getImgPath(params));

        } else {
            shareParams.putInt("req_type", 1);
            shareParams.putString("title", getTitle(params));
            shareParams.putString("summary", getDesc(params));
            shareParams.putString("targetUrl", getUrl(params));
            String imgUrl = getImgUrl(params);
            // The image key is left out when there is no image URL, instead of being sent empty.
            if (!TextUtils.isEmpty(imgUrl)) {
                shareParams.putString("imageUrl", imgUrl);
            }
        }

        return shareParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request code of the QQ share activity
        if (requestCode == 10103) {
            // A result that arrives before the first share, when there is no helper yet, is
            // ignored.
            if (qqHelper != null) {
                qqHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
