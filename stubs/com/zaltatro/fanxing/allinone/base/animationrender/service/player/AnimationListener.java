/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): hears an
 * AnimationView's play.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.service.player;

public interface AnimationListener {

    void onStart();

    void onRepeat();

    void onError(AnimationError error);

    void onFinishing();

    void onFinish();
}
