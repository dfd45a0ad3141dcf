/*
 * Stand-in for the live SDK's SVGA animation renderer (not served by any registry). It draws no
 * frames: a play whose folder exists reports start and finish at once, one whose folder is
 * missing reports an error, so the callers' retry and clean-up paths run as they would.
 */
package com.zaltatro.fanxing.allinone.base.animationrender.service.player;

import android.view.ViewGroup;

import java.io.File;

public class AnimationPlayer implements AnimationRenderPlayer {

    private SvgaParams params;
    private SvgaListener listener;
    private boolean paused;

    /** The animation would be drawn in container; the stand-in draws nothing. */
    public AnimationPlayer(ViewGroup container) {
    }

    /** repeat is how many times to play; the stand-in plays each at once. */
    public void play(SvgaParams params, int repeat, SvgaListener listener) {
        this.params = params;
        this.listener = listener;
        play();
    }

    /** The same play, heard by an AnimationListener: its start and finish, or its error. */
    public void play(final AnimationPlayInfo info, int repeat, final AnimationListener listener) {
        SvgaParams params = new SvgaParams();
        params.dirPath = info.resourcePath;
        params.model = info.config;
        play(params, repeat, new SvgaListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onRepeat() {
                listener.onRepeat();
            }

            @Override
            public void onFinishing() {
                listener.onFinishing();
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onError(SvgaError error) {
                listener.onError(new AnimationError(error.getMessage()));
            }
        });
    }

    @Override
    public void play() {
        paused = false;
        if (params == null || listener == null) {
            return;
        }
        if (params.dirPath == null || !new File(params.dirPath).isDirectory()) {
            listener.onError(new SvgaError("no animation at " + params.dirPath));
            return;
        }
        listener.onStart();
        listener.onFinishing();
        listener.onFinish();
    }

    public void pause() {
        paused = true;
    }

    /** Plays again only what a pause stopped. */
    public void resume() {
        if (paused) {
            play();
        }
    }

    public void stop() {
        paused = false;
    }

    public void release() {
        params = null;
        listener = null;
    }
}
