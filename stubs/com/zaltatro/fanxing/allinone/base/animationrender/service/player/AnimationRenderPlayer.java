/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): a player that
 * plays again what it was last given.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.service.player;

public interface AnimationRenderPlayer {

    void play();
}
