/*
 * A plain stand-in for the GL program that draws the lyric lines with a moving gradient (the GL
 * renderer is not rebuilt). It keeps the state the drawer sets and draws nothing.
 */
package com.zaltatro.android.app.lyrics_video.program;

public class LyricsProgram extends GlProgram {

    private long currentTime;

    public LyricsProgram(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void setCurrentTime(long time) {
        currentTime = time;
    }
}
