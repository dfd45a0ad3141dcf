/*
 * Mutable holder for one upload update: filled through its setters, then read through getters for
 * the dynamic, state, progress and error code.
 */
package com.zaltatro.android.musiccircle.event;

import com.zaltatro.android.musiccircle.bean.DynamicEntity;

/**
 * How a dynamic's upload goes: state 3 started, 2 progress, 1 done, 0 failed (with its error code and message); the
 * progress runs to 100.
 */
public class DynamicUploadEvent {
    private DynamicEntity entity;
    private String message;
    private int state;
    /**
     * Percent, meaningful with state 2; ints default to 0, so an event never given a state reads
     * as state 0, failed, with progress 0.
     */
    private int progress;
    /**
     * Read alongside state 0.
     */
    private int errorCode;
    private String sourceTag;

    public DynamicEntity getEntity() {
        return entity;
    }

    public void setEntity(DynamicEntity entity) {
        this.entity = entity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
