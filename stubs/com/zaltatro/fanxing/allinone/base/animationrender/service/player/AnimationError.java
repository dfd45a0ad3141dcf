/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): why a play
 * failed, under the name AnimationView's listeners take.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.service.player;

public class AnimationError extends SvgaError {

    public AnimationError(String message) {
        super(message);
    }
}
