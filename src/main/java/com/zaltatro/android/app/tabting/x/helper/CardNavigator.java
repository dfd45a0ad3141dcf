package com.zaltatro.android.app.tabting.x.helper;

import com.zaltatro.android.app.fanxing.fxshortvideo.source.ShortVideoSource;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.tingtab.TingSvVideoEntity;

import java.util.List;

/**
 * Opens what a listen-tab card's video rows lead to. The short-video player is part of the live
 * plug-in, which is not in this app, so opening a short video says so.
 */
public class CardNavigator {

    public static void openShortVideo(DelegateFragment fragment, ShortVideoSource source, TingSvVideoEntity video,
                                      int position, List<TingSvVideoEntity> videos) {
        ToastUtils.show(fragment.getContext(), "暂不支持该功能");
    }
}
