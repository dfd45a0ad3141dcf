/*
 * Holds a set of bitmap frames with a play duration, a loop flag and a completion flag.
 */
package com.zaltatro.android.app.video.easymutianimview.a;

import android.graphics.Bitmap;

public class AnimFrameSet {
    public Bitmap frames[];          /*   帧数列表      */
    public long durationMs;     /*     播放时长        */
    public boolean loop;            /*     是否循环        */
    public boolean finished;    /*     是否全部完成    */

}
