/*
 * A plain stand-in for the GL program that draws the photo, the lyric lines, the effect and the
 * overlay over the background (the GL renderer is not rebuilt). It keeps what the drawer hands it and
 * draws nothing.
 */
package com.zaltatro.android.app.lyrics_video.program;

import android.graphics.Bitmap;

import com.zaltatro.android.app.lyrics_video.model.LyricsLineLayout;

import java.util.ArrayList;
import java.util.List;

public class PhotoProgram extends GlProgram {

    private int photoTexture;
    private Bitmap photo;
    private Bitmap overlay;
    private Bitmap mask;
    private Bitmap effect;
    private List<Bitmap> lyricsBitmaps = new ArrayList<>();
    private List<LyricsLineLayout> lyricsLayouts = new ArrayList<>();
    private int lyricsViewWidth;
    private int lyricsViewHeight;

    public PhotoProgram(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void beginPhotoPass() {
    }

    public void drawPhotos() {
    }

    public void drawEffect() {
    }

    public void drawOverlay() {
    }

    public void setTexture(int textureId) {
        photoTexture = textureId;
    }

    public void setPhotoBitmap(Bitmap bitmap) {
        photo = bitmap;
    }

    public void setOverlayBitmap(Bitmap bitmap) {
        overlay = bitmap;
    }

    public void setMaskBitmap(Bitmap bitmap) {
        mask = bitmap;
    }

    public void setEffectBitmap(Bitmap bitmap) {
        effect = bitmap;
    }

    public void setLyricsBitmaps(List<Bitmap> bitmaps) {
        lyricsBitmaps = bitmaps;
    }

    public void setLyricsLayouts(List<LyricsLineLayout> layouts) {
        lyricsLayouts = layouts;
    }

    public void setLyricsViewWidth(int width) {
        lyricsViewWidth = width;
    }

    public void setLyricsViewHeight(int height) {
        lyricsViewHeight = height;
    }

    @Override
    public int getOutputTexture() {
        return photoTexture;
    }
}
