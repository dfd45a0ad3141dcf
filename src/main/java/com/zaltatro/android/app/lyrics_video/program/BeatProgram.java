/*
 * A plain stand-in for the GL program that moves, scales and fades the background on the song's
 * beats (the GL renderer is not rebuilt). It keeps the state the drawer sets and draws nothing.
 */
package com.zaltatro.android.app.lyrics_video.program;

public class BeatProgram extends GlProgram {

    private float rangeStart;
    private float rangeEnd;
    private long currentTime;
    private int enterType;
    private int exitType;
    private int effectType;
    private boolean blendEnabled;
    private float startAlpha = 1f;
    private float endAlpha = 1f;
    private float holdStartScale = 1f;
    private float holdEndScale = 1f;
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public BeatProgram() {
        super("shader/simple.vert", "shader/beat.frag");
    }

    public void setTimeRange(float start, float end) {
        rangeStart = start;
        rangeEnd = end;
    }

    public void setCurrentTime(long time) {
        currentTime = time;
    }

    public void setEnterType(int type) {
        enterType = type;
    }

    public void setExitType(int type) {
        exitType = type;
    }

    public void setEffectType(int type) {
        effectType = type;
    }

    public void setBlendEnabled(boolean enabled) {
        blendEnabled = enabled;
    }

    public void setAlphaRange(float start, float end) {
        startAlpha = start;
        endAlpha = end;
    }

    public void setHoldScale(float start, float end) {
        holdStartScale = start;
        holdEndScale = end;
    }

    public void setTranslate(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
