/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry): why a play
 * failed.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.service.player;

public class SvgaError {

    private final String message;

    public SvgaError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
