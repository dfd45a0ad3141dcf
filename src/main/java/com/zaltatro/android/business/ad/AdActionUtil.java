package com.zaltatro.android.business.ad;

import android.text.TextUtils;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;

/** A tapped short-video ad opens its link in the web page, under the ad's title. */
public class AdActionUtil {

    public static void openAd(MediaActivity activity, SvVideoInfoEntity.DataBean dataBean) {
        if (activity == null || dataBean == null || TextUtils.isEmpty(dataBean.adUnifiedUrl)) {
            return;
        }
        KugouWebUtils.openUrl(activity, dataBean.adTitle, dataBean.adUnifiedUrl);
    }
}
