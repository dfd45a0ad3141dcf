/*
 * A plain stand-in for the GL program that draws a camera or video (external OES) texture through a
 * colour look-up (the GL renderer is not rebuilt).
 */
package com.zaltatro.android.app.lyrics_video.program;

public class OesGlProgram extends GlProgram {

    public OesGlProgram(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
