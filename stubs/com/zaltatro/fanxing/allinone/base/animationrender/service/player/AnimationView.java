/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): the player
 * under the name the kids' loading dialog uses. It plays through AnimationPlayer (which draws no
 * frames) and hands its events to the callback set last.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.service.player;

import android.view.ViewGroup;

public class AnimationView extends AnimationPlayer {

    private AnimationListener callback;

    public AnimationView(ViewGroup container) {
        super(container);
    }

    public void play(AnimationItem item, int repeat, AnimationListener listener) {
        callback = listener;
        SvgaParams params = new SvgaParams();
        params.dirPath = item.resourcePath;
        params.model = item.configModel;
        play(params, repeat, new SvgaListener() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onRepeat() {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onFinishing() {
                if (callback != null) {
                    callback.onFinishing();
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(SvgaError svgaError) {
                if (callback != null) {
                    callback.onError(new AnimationError(svgaError.getMessage()));
                }
            }
        });
    }

    /** The listener that hears this view from now on; null silences it. */
    public void setCallback(AnimationListener callback) {
        this.callback = callback;
    }

    public void destroy() {
        callback = null;
        release();
    }
}
