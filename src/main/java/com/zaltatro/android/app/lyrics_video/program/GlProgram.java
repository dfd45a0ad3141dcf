/*
 * A plain stand-in for the lyric video's GL shader program that draws a picture (the GL renderer is
 * not rebuilt: the build's host has no GL). It keeps the state the drawer sets and draws nothing.
 */
package com.zaltatro.android.app.lyrics_video.program;

public class GlProgram {

    public int inputTextureId;
    protected final String vertexShader;
    protected final String fragmentShader;
    protected int type;
    protected boolean mirrored;
    protected int width;
    protected int height;
    protected int imageWidth;
    protected int imageHeight;

    public GlProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void init() {
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public void setInputTexture(int textureId) {
        inputTextureId = textureId;
    }

    public void draw() {
    }

    /** The texture its drawing went to: here the input, handed on unchanged. */
    public int getOutputTexture() {
        return inputTextureId;
    }
}
