// Stand-in for one ad SDK (ad services are not rebuilt here): the view of a video express ad.
package com.bykv.vk.openvk.core.nativeexpress;

import android.content.Context;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.TTNtExpressObject;

public class NativeExpressVideoView extends FrameLayout {
    private TTNtExpressObject.ExpressVideoListener videoAdListener;

    public NativeExpressVideoView(Context context) {
        super(context);
    }

    public void setVideoAdListener(TTNtExpressObject.ExpressVideoListener listener) {
        videoAdListener = listener;
    }
}
