/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): what to play.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.service.player;

import com.zaltatro.fanxing.allinone.base.animationrender.service.fasvga.bean.SVGAConfigModel;

public class SvgaParams {

    public String dirPath;
    public SVGAConfigModel model;
}
