/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): the renderer
 * under the name the kids' loading dialog uses; it makes the same players as PlayerFactory.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.core;

import android.content.Context;
import android.view.ViewGroup;

import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationView;

public class AnimationRender extends PlayerFactory {

    /** Type 1 is the SVGA view, the only one there is; any other type gives null. */
    public Object createAnimationView(ViewGroup container, int type) {
        return type == 1 ? new AnimationView(container) : null;
    }

    /** The config of the animation unpacked in dirPath, as PlayerFactory reads it. */
    public static Object parseConfig(Context context, String dirPath) {
        return parseSvgaConfig(context, dirPath);
    }
}
