/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): makes players
 * and reads an unpacked animation's config.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.core;

import android.content.Context;
import android.view.ViewGroup;

import com.zaltatro.fanxing.allinone.base.animationrender.service.fasvga.bean.SVGAConfigModel;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationPlayer;

import java.io.File;

public class PlayerFactory {

    /** Type 1 is the SVGA player, the only one there is; any other type gives null. */
    public static Object createPlayer(ViewGroup container, int type) {
        return type == 1 ? new AnimationPlayer(container) : null;
    }

    /** The config of the animation unpacked in dirPath, or null when there is no such folder. */
    public static Object parseSvgaConfig(Context context, String dirPath) {
        if (dirPath == null || !new File(dirPath).isDirectory()) {
            return null;
        }
        SVGAConfigModel model = new SVGAConfigModel();
        model.dirPath = dirPath;
        return model;
    }
}
