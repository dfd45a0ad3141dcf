/*
 * A drawable type whose recycle and setBounds methods have empty bodies.
 */
package com.zaltatro.common.base.drawable;

public class RecyclableDrawable {
    public void recycle() {
    }

    public void setBounds(int left, int top, int w, int h) {
    }
}
