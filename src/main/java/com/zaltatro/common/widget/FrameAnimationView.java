/*
 * Image view that plays an AnimationDrawable's frames itself by posting handler messages, rather
 * than running the drawable. The frames are copied into FrameDesc entries linked in a ring, in
 * which each entry points to the next and the last points back to the first. start and restart
 * post a what=136 message carrying a frame, and handleMessage shows that frame and posts the next
 * one, delayed by the shown frame's duration. isRunning gates every message, and stop removes the
 * pending ones. Detaching stops playback, while attaching starts it when autoRun is set.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaltatro.common.R;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;

import java.util.ArrayList;

public class FrameAnimationView extends ImageView implements Handler.Callback {
    /**
     * Filled by loadDrawables or setAnimationSrc; each entry's frameIndex equals its position in
     * this list.
     */
    protected ArrayList<FrameDesc> frames = new ArrayList<>();
    private boolean oneShot = false;
    /**
     * Built on the main looper with this view as its callback, so frame messages are handled on
     * the UI thread.
     */
    private Handler uiHandler = new MainThreadHandler(Looper.getMainLooper(), this);
    private boolean isRunning = false;
    /**
     * Index of the frame last shown. start resumes from it, while restart and setAnimationSrc
     * reset it to 0.
     */
    private int currentFrameIndex = 0;
    private boolean autoRun = false;
    private boolean keepLastFrame = false;

    public class FrameDesc {
        private Drawable drawable;
        private int duration;
        private int frameIndex;
        private FrameDesc next;

        public FrameDesc(Drawable drawable, int i, int i2) {
            this.drawable = drawable;
            this.duration = i;
            this.frameIndex = i2;
        }

        public Drawable getDrawable() {
            return this.drawable;
        }

        public int getDuration() {
            return this.duration;
        }

        public FrameDesc getNext() {
            return this.next;
        }

        public void setNext(FrameDesc frameDesc) {
            this.next = frameDesc;
        }

        public int getFrameIndex() {
            return this.frameIndex;
        }
    }

    /**
     * Unlike the two-argument constructor, this one reads no animationSrc attribute, so its frames
     * come only from setAnimationSrc.
     */
    public FrameAnimationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public FrameAnimationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadDrawables(context, attributeSet);
    }

    protected void loadDrawables(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.FrameAnimationView);
        Drawable drawable;
        try {
            drawable = obtainStyledAttributes.getDrawable(R.styleable.FrameAnimationView_animationSrc);
        } catch (OutOfMemoryError e) {
            // A source too large to decode leaves the view without frames
            return;
        } finally {
            obtainStyledAttributes.recycle();
        }
        if (!(drawable instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        int numberOfFrames = animationDrawable.getNumberOfFrames();
        for (int i = 0; i < numberOfFrames; i++) {
            this.frames.add(new FrameDesc(animationDrawable.getFrame(i), animationDrawable.getDuration(i), i));
        }
        for (int i2 = 0; i2 < this.frames.size(); i2++) {
            // Links each frame to its successor: with three frames, 0 links to 1, 1 to 2, and 2
            // back to 0.
            this.frames.get(i2).setNext(this.frames.get(i2 == this.frames.size() - 1 ? 0 : i2 + 1));
        }
        // checkFrames returns true for an empty list, such as an animation with no frames, and the
        // current image then stays as it was.
        if (checkFrames()) {
            return;
        }
        setImageDrawable(this.frames.get(0).getDrawable());
    }

    public void setAnimationSrc(Drawable drawable) {
        // A drawable that is not an AnimationDrawable is ignored, and the current frames stay.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            int numberOfFrames = animationDrawable.getNumberOfFrames();
            this.frames.clear();
            this.currentFrameIndex = 0;
            for (int i = 0; i < numberOfFrames; i++) {
                this.frames.add(new FrameDesc(animationDrawable.getFrame(i), animationDrawable.getDuration(i), i));
            }
            for (int i2 = 0; i2 < this.frames.size(); i2++) {
                this.frames.get(i2).setNext(this.frames.get(i2 == this.frames.size() - 1 ? 0 : i2 + 1));
            }
            if (checkFrames()) {
                return;
            }
            setImageDrawable(this.frames.get(0).getDrawable());
        }
    }

    public void setOneShot(boolean z) {
        this.oneShot = z;
    }

    public void setKeepLastFrame(boolean z) {
        this.keepLastFrame = z;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false leaves messages other than 136 to the handler.
        if (message.what != 136) {
            return false;
        }
        // A message that arrives after stop is dropped, which ends the chain.
        if (this.isRunning) {
            FrameDesc frameDesc = (FrameDesc) message.obj;
            setImageDrawable(frameDesc.getDrawable());
            this.currentFrameIndex = frameDesc.getFrameIndex();
            // With oneShot, the last frame ends the chain without posting another message. If
            // keepLastFrame is false, a transparent drawable replaces that frame; if it is true,
            // the frame stays visible. isRunning stays true either way, so start returns early and
            // restart is needed to play again.
            if (this.oneShot && this.currentFrameIndex == this.frames.size() - 1) {
                if (!this.keepLastFrame) {
                    setImageDrawable(getResources().getDrawable(R.drawable.transparent));
                    return true;
                }
            } else {
                // The delay is the duration of the frame just shown. With frames A at 100 ms and B
                // at 200 ms, A shows at 0, B at 100 and A again at 300 ms.
                this.uiHandler.sendMessageDelayed(this.uiHandler.obtainMessage(136, frameDesc.getNext()), frameDesc.getDuration());
            }
        }
        return true;
    }

    public void start() {
        // Does nothing while running. Otherwise it posts the frame at currentFrameIndex without
        // delay, so after stop the last shown frame is shown again first.
        if (checkFrames() || isRunning()) {
            return;
        }
        this.isRunning = true;
        this.uiHandler.obtainMessage(136, this.frames.get(this.currentFrameIndex)).sendToTarget();
    }

    public void restart() {
        if (checkFrames()) {
            return;
        }
        this.isRunning = true;
        this.currentFrameIndex = 0;
        this.uiHandler.obtainMessage(136, this.frames.get(this.currentFrameIndex)).sendToTarget();
    }

    public void stop() {
        if (checkFrames()) {
            return;
        }
        this.isRunning = false;
        // Pending frame messages are removed, but currentFrameIndex is kept for a later start.
        this.uiHandler.removeMessages(136);
    }

    public boolean isRunning() {
        return this.isRunning;
    }

    public void setAutoRun(boolean z) {
        this.autoRun = z;
    }

    protected boolean checkFrames() {
        return this.frames.size() < 1;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Logs on every call, which includes every frame change during playback.
        KGLog.d("FrameAnimationView", "FrameAnimationView isRunning@" + isRunning() + " instance@" + (getTag() == null ? this : getTag()) + " visibility@" + getVisibility());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.autoRun) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (KGLog.isDebug) {
            KGLog.d("FrameAnimationView", "FrameAnimationView onDetachedFromWindow");
        }
        stop();
        // Goes beyond stop by dropping any message still queued on the handler, whatever its what
        // value.
        this.uiHandler.removeCallbacksAndMessages(null);
    }
}
