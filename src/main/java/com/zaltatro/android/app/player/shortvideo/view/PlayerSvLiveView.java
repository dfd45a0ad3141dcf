package com.zaltatro.android.app.player.shortvideo.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** The GL view of the short-video page's live preview: its renderer draws on it; work for the render thread queues on it. */
public class PlayerSvLiveView extends GLSurfaceView {

    public PlayerSvLiveView(Context context) {
        super(context);
    }

    public PlayerSvLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the task on the render thread. */
    public void queueTask(Runnable task) {
        queueEvent(task);
    }

    public void pauseRender() {
        onPause();
    }

    public void resumeRender() {
        onResume();
    }
}
