/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): hears a play.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.service.player;

public interface SvgaListener {

    void onStart();

    void onRepeat();

    void onFinishing();

    void onFinish();

    void onError(SvgaError svgaError);
}
