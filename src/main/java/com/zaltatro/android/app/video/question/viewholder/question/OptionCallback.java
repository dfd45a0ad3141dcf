package com.zaltatro.android.app.video.question.viewholder.question;

/**
 * An option of a picture question: it can be dragged onto the answer spot while the question is
 * open, and letting it go there picks it.
 */
public interface OptionCallback extends DraggableOptionHolder {

    /** True while the option can still be picked (the question is not answered yet). */
    boolean isAnswerLocked();

    void onClickOption();

    @Override
    default boolean isDraggable() {
        return isAnswerLocked();
    }

    @Override
    default void onDropped() {
        onClickOption();
    }
}
