/*
 * A bar type built from one object argument, which it does not keep.
 */
package com.zaltatro.common.base.ktvplayingbar;

public class KtvPlayingBar {
    public KtvPlayingBar(Object a0) {
    }
}
