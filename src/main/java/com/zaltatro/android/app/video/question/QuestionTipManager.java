package com.zaltatro.android.app.video.question;

/**
 * Tells the child how an answer went: the right-answer or the wrong-answer sound.
 */
public class QuestionTipManager {

    private static QuestionTipManager instance;

    public static synchronized QuestionTipManager getInstance() {
        if (instance == null) {
            instance = new QuestionTipManager();
        }
        return instance;
    }

    public void showCorrectTip() {
        SoundEffectPlayer.getInstance().playSuccess();
    }

    public void showWrongTip() {
        SoundEffectPlayer.getInstance().playFailure();
    }

    public void onWrongAnswer() {
        showWrongTip();
    }

    /** The question is done with (answered, or its coin task already done). */
    public void onAnswerFinished() {
        showCorrectTip();
    }
}
