/*
 * Share item that copies the link stored under the bundle's url key to the clipboard, posts a
 * ShareEvent with type 10 and confirms with a toast.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.zaltatro.android.child.R;
import com.zaltatro.fanxing.core.common.utils.ClipboardHelper;
import com.zaltatro.fanxing.core.common.utils.FxToastHelper;

import de.greenrobot.event.EventBus;

public class CopyLinkShare extends ShareItemBase {

    public CopyLinkShare(Activity activity) {
        super(activity);
    }

    @Override
    public int getIconRes() {
        return com.zaltatro.common.R.drawable.fx_comm_share_logo_copy_link;
    }

    @Override
    public String getLabel() {
        return activity.getString(R.string.a62);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void share(Bundle params) {
        // A null bundle does nothing: no copy, no event and no toast.
        if (params == null) {
            return;
        }

        String url = getUrl(params);
        ClipboardHelper.copyText(activity, url);

        // The type argument 10 is the same value that getShareType returns.
        EventBus.getDefault().post(new ShareEvent(
                0, 10, null));

        FxToastHelper.showToast(activity, activity.getString(R.string.a5w));
    }

    @Override
    public int getShareType() {
        return 10;
    }
}
