// Stand-in for the status/navigation bar library's BarHide flags (not served without androidx): which bars to hide.
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
