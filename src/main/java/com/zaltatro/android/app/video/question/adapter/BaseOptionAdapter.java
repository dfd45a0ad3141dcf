package com.zaltatro.android.app.video.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.question.SoundEffectPlayer;
import com.zaltatro.android.app.video.question.VoicePlayer;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.fanxing.entity.VideoQuestion;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;

import java.util.HashMap;

/**
 * The options of one quiz question. Tapping an option answers the question (options count from
 * 1): the adapter redraws with the answer shown, plays the right or wrong sound and tells the
 * listeners. Little children (age_type below 2) may try again after a wrong pick. The first answer
 * of a question is sent as the quiz task (1010), whose coins come back to the listener.
 */
public abstract class BaseOptionAdapter extends RecyclerView.Adapter {

    /** What the question page hears from its options. */
    public interface OptionSelectListener {
        /** A right answer was picked; showCoinAnim when it earned coins (question.coin_num). */
        void onOptionSelected(View view, boolean showCoinAnim, VideoQuestion question);

        void onAnimationEnd();

        /** The answer given by voice: the same as a picked option. */
        default void onAnswer(View view, boolean showCoinAnim, VideoQuestion question) {
            onOptionSelected(view, showCoinAnim, question);
        }

        /** The page's next button: go on as after an answer. */
        default void onNext() {
            onAnimationEnd();
        }
    }

    public interface AnimationEndListener {
        void onAnimationEnd();

        /** The question was answered by voice: the page goes on as after an option's result. */
        default void onAnswered() {
            onAnimationEnd();
        }
    }

    public static class BaseOptionHolder extends RecyclerView.ViewHolder {
        public BaseOptionHolder(View itemView) {
            super(itemView);
        }
    }

    protected VideoQuestion question = new VideoQuestion();
    protected String videoId;
    boolean answered;
    private OptionSelectListener answerListener;
    private AnimationEndListener resultListener;
    private boolean submitting;

    public void setQuestion(VideoQuestion question, String videoId) {
        this.question = question;
        this.videoId = videoId;
        answered = question.had_answer > 0;
        notifyDataSetChanged();
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswerListener(OptionSelectListener answerListener) {
        this.answerListener = answerListener;
    }

    public void setResultListener(AnimationEndListener resultListener) {
        this.resultListener = resultListener;
    }

    public void bindOption(final BaseOptionHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickOption(holder);
            }
        });
    }

    abstract void showAnswerState(BaseOptionHolder holder, boolean isRight);

    void pickOption(BaseOptionHolder holder) {
        VoicePlayer.getInstance().stop();
        int position = holder.getAdapterPosition();
        if (answered || submitting || position < 0) {
            return;
        }
        final View view = holder.itemView;
        if (!EnvironmentHelper.isLogin()) {
            AppNavigator.openLogin(view.getContext());
            return;
        }
        final int picked = position + 1;
        final boolean right = question.answer == picked;
        if (question.age_type < 2 && !right) {
            showAnswerState(holder, false);
            SoundEffectPlayer.getInstance().playFailure();
            return;
        }
        if (question.had_answer == 0 && KGChildUtil.canShowTaskContent() && KGChildUtil.canSubmitTask()) {
            submitting = true;
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("question_id", question.id);
            extras.put("video_id", videoId);
            extras.put("answer", picked);
            TaskSubmitParams params = new TaskSubmitParams();
            params.taskId = 1010;
            params.extras = extras;
            TaskController.getInstance().taskSubmit(params, new TaskController.TaskListener() {
                @Override
                public void onResult(TaskBaseEntity entity) {
                    submitting = false;
                    boolean earned = entity != null && entity.status == 1 && entity instanceof TaskSubmitResult;
                    if (earned) {
                        question.coin_num = ((TaskSubmitResult) entity).coins;
                    }
                    answer(view, picked, right, earned);
                }
            });
        } else {
            answer(view, picked, right, false);
        }
    }

    private void answer(View view, int picked, boolean right, boolean earned) {
        answered = true;
        question.had_answer = 1;
        question.user_answer = picked;
        notifyDataSetChanged();
        if (right) {
            SoundEffectPlayer.getInstance().playSuccess();
        } else {
            SoundEffectPlayer.getInstance().playFailure();
        }
        if (resultListener != null) {
            resultListener.onAnimationEnd();
        }
        if (right && answerListener != null) {
            answerListener.onOptionSelected(view, earned, question);
        }
    }
}
