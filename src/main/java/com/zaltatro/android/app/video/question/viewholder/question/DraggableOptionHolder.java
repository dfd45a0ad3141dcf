package com.zaltatro.android.app.video.question.viewholder.question;

/** A quiz option that may be dragged onto the answer spot. */
public interface DraggableOptionHolder {

    boolean isDraggable();

    /** The option was let go over the answer spot. */
    void onDropped();
}
