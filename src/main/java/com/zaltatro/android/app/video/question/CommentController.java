package com.zaltatro.android.app.video.question;

/**
 * The open question dialog, as the player sees it: it shows the player's current questions again
 * when they change, and tells whether it is closing.
 */
public interface CommentController {

    void reloadQuestions();

    boolean isDialogFinishing();
}
