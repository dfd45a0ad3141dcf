package com.zaltatro.android.app.video.question;

/**
 * The open question dialog as VideoQuestionHelper drives it: it shows the helper's questions
 * again when they change, and tells when it is done.
 */
public interface QuestionDialogController {

    void reload();

    boolean isFinished();
}
