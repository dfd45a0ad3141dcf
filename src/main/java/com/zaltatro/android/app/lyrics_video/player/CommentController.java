package com.zaltatro.android.app.lyrics_video.player;

/**
 * The base of the lyric video's frame drawers: the viewport's size, the surface a frame is drawn
 * into (handed in by the video player or the exporter) and the texture the decoded picture comes in;
 * a drawer sets itself up in onInit and draws each frame in onDraw2.
 */
public abstract class CommentController {

    /** The window or encoder surface that frames are drawn into. */
    public interface RenderSurface {
        void makeCurrent();

        void setSize(int width, int height);

        int getWidth();

        int getHeight();
    }

    protected int viewportWidth;
    protected int viewportHeight;
    protected RenderSurface renderSurface;
    protected int textureId;

    public abstract void onInit();

    /** Draws the frame at presentationTimeUs (the video's time), with the video's and the audio's times. */
    public abstract void onDraw2(long presentationTimeUs, long videoPts, long audioPts);

    public void setRenderSurface(RenderSurface surface) {
        renderSurface = surface;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public void onSizeChanged(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
        onViewportChanged();
    }

    public void setMirrored(boolean mirrored) {
    }

    public void onViewportChanged() {
    }
}
