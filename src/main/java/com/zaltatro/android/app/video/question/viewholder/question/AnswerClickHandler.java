package com.zaltatro.android.app.video.question.viewholder.question;

/**
 * A picture option that answers when tapped or dragged onto the question, while it is enabled (the
 * question is not answered yet).
 */
public interface AnswerClickHandler extends DraggableOptionHolder {

    boolean isEnabled();

    void onItemClick();

    @Override
    default boolean isDraggable() {
        return isEnabled();
    }

    @Override
    default void onDropped() {
        onItemClick();
    }
}
