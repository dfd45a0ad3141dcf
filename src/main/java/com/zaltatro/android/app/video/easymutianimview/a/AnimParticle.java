/*
 * Describes one particle by its start and end positions, its color, its opacity and its size.
 */
package com.zaltatro.android.app.video.easymutianimview.a;

public class AnimParticle {

    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public int color;           //  粒子颜色
    public float alpha;         //  粒子透明度
    public float scale;         //  粒子大小
}
