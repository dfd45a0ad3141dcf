/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): what an
 * AnimationView plays.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.service.player;

import com.zaltatro.fanxing.allinone.base.animationrender.service.fasvga.bean.SVGAConfigModel;

public class AnimationItem {

    public String resourcePath;
    public SVGAConfigModel configModel;
}
