/*
 * Tracks one animation's cell indices, its current frame position, its cell size and its list of
 * particles.
 */
package com.zaltatro.android.app.video.easymutianimview.a;

import java.util.ArrayList;

public class AnimSequence {
    public AnimIndexList indexInfo;     //  当前下标的块信息(位置信息）
    public int frameIndex = 0;          //  当前所在位置
    private final int interval = 20;
    public int cellSize = 160;


    /**
     * Starts as an empty list rather than null, so callers can add particles without a null check.
     */
    public ArrayList<AnimParticle> particles = new ArrayList<>();     //  粒子信息

}
