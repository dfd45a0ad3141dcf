/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): what an
 * AnimationPlayer plays, with a listener of AnimationListener.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.service.player;

import com.zaltatro.fanxing.allinone.base.animationrender.service.fasvga.bean.SVGAConfigModel;

public class AnimationPlayInfo {

    public String resourcePath;
    public SVGAConfigModel config;
}
