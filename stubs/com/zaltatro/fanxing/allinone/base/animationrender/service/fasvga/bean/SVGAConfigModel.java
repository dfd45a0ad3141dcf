/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): the config
 * of an unpacked SVGA animation. The renderer draws nothing here; see PlayerFactory.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.service.fasvga.bean;

/** An unpacked animation: the folder that holds its frames. Kept as JSON by its callers. */
public class SVGAConfigModel {

    public String dirPath;
}
