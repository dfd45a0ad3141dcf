/*
 * Mutable pair of integer width and height values, both defaulting to zero.
 */
package com.zaltatro.android.app.player.c;

public class Dimension {
    public int width;
    public int height;
}
