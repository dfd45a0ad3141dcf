/*
 * Base adapter for a question's answer options, where each row is one option and tapping a row
 * answers the question. Rows are bound through checkCorrect, which remembers the holder of the
 * correct option. A tap runs the holder's handleClick. That method checks login and prior answers,
 * then either marks the answer locally or submits task 1010 through TaskController and marks it
 * when the result arrives. markAnswered writes the choice into the shared question and has the
 * subclass's showResult draw the wrong and correct marks. It then pulses the tapped view and tells
 * the AnswerFinishedCallback. The holders are inner classes, so they read and write the adapter's
 * question, answered and correctHolder directly.
 */
package com.zaltatro.android.app.video.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import com.zaltatro.android.app.LoginHelper;
import com.zaltatro.android.app.video.question.VoicePlayer;
import com.zaltatro.android.app.video.question.AnswerTracker;
import com.zaltatro.android.app.video.question.QuestionTipManager;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.holder.MixedHolder;
import com.zaltatro.android.common.dialog.LoadingDialog;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmErrorReporter;
import com.zaltatro.common.apm.ApmTimer;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.statistics.trace.event.StatEvent;
import com.zaltatro.common.statistics.trace.event.StatKeys;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGCommonUtils;
import com.zaltatro.fanxing.entity.VideoQuestion;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public abstract class BaseQuestionAdapter<T extends BaseQuestionAdapter.QuestionViewHolder> extends RecyclerView.Adapter {

    /**
     * Shared by every holder; replaced by setData, and its answer, had_answer and user_answer
     * fields are written by the answer flow.
     */
    protected VideoQuestion question = new VideoQuestion();
    protected String videoId;
    /**
     * Holder of the row whose 1-based position equals question.answer, captured during binding; it
     * stays null until that row has been bound.
     */
    T correctHolder = null;
    /**
     * Set by markAnswered; once true, further taps are ignored.
     */
    boolean answered = false;

    abstract void showResult(T holder, boolean isCorrect);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast to T; the shown subclasses override this with the same call on their own
        // holder type.
        checkCorrect((T) holder, position);
    }

    public void setData(VideoQuestion question, String videoId) {
        // The answered state survives only when the very same question object is set again. Any
        // other object, even one with equal contents, resets it to false.
        answered = answered && question == this.question;
        this.question = question;
        this.videoId = videoId;
        notifyDataSetChanged();
    }

    protected void shakeView(View holder) {
        holder.clearAnimation();
        // The animation is cleared first so a repeated wrong tap restarts it rather than stacking.
        Animation shakeAnimation = AnimationUtils.loadAnimation(holder.getContext(), R.anim.x);
        holder.startAnimation(shakeAnimation);
        QuestionTipManager.getInstance().showWrongTip();
    }

    /**
     * Adapter positions are 0-based and question.answer is 1-based, so answer 3 matches the row at
     * position 2.
     */
    public void checkCorrect(T viewHolder, int position) {
        if (question.answer == position + 1) {
           correctHolder = viewHolder;
        }
    }

    /**
     * Non-static inner class, so each holder works on the owning adapter's question, flags and
     * listeners.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {

        private boolean submitting;
        private LoadingDialog loadingDialog;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(clickListener);
        }

        /**
         * Field initializers run before the constructor body after super(), so this listener is
         * already set when the constructor attaches it to itemView.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void handleClick(View v) {
                // Qualified with QuestionViewHolder.this because the bare call would resolve to
                // this anonymous class's own handleClick and recurse.
                QuestionViewHolder.this.handleClick(v);
            }

            @Override
            public void onClick(View v) {
                // Any failure in data collection is swallowed so the tap is still handled.
                try {
                    DataCollector.getInstance().collect(v);
                } catch (Throwable t) {
                }
                handleClick(v);
            }
        };

        public void handleClick(final View view) {
            // A fast repeat tap is dropped before any stats are reported or any state changes.
            if (DisplayUtil.isFastClick())
                return;
            StatisticsManager.report(new StatEvent(StatKeys.QUESTION_ANSWER).addParam("svar1", ""));
            VoicePlayer.getInstance().stop();
            // Stats are reported and the voice is stopped even for a logged-out user, who is then
            // sent to login without answering.
            if (!UserEnvironment.isLogin()) {
                LoginHelper.login(view.getContext());
                return;
            }
            if (answered) { // 已经完成答题，点击不操作
                return;
            }
            // Converted to the 1-based option number used by question.answer and user_answer.
            final int position = getAdapterPosition() + 1;
            boolean correct = question.answer == position;
            if (question.age_type >= 2 || correct) { // age_type 小于 2 时只有答对才响应
                // A question already answered before is marked at once without a server
                // submission, and only a correct choice notifies the listener.
                if (question.had_answer > 0) {
                    markAnswered(view, position);
                    // 做题完成后
                    if (answerListener != null && position == question.answer) {
                        question.had_answer = 1;
                        answerListener.onAnswerSubmitted(view, false, question);
                        QuestionTipManager.getInstance().showCorrectTip();
                    }
                } else {
                    // The flag belongs to this holder and blocks a second submission from the same
                    // row while a request is in flight.
                    if (submitting) {
                        return;
                    }
                    // Without both checks the answer is not submitted and markAnswered is not
                    // called here, so answered stays false; only a correct choice notifies the
                    // listener.
                    if (KGChildUtil.canShowTaskContent() && KGChildUtil.canSubmitTask()) {
                        HashMap map = new HashMap<>();
                        map.put("question_id", question.id);
                        map.put("video_id", videoId);
                        map.put("answer", position);
                        // Returns before submitting is set, so the user can tap again once the
                        // user info is available.
                        if (TaskGlobalVarManager.getInstance().getTaskUserInfoResult() == null) {
                            KGCommonUtils.showToast("系统繁忙，请稍后");
                            return;
                        }
                        submitting = true;
                        if (loadingDialog == null)
                            loadingDialog = new LoadingDialog(itemView.getContext());
                        loadingDialog.show();
                        // Both timers are stopped in onSubmitSuccess; on failure they are reported
                        // through ApmErrorReporter instead.
                        ApmTimer.getInstance().start(ApmDataEnum.APM_QUESTION_ANSWER, -2L);
                        ApmTimer.getInstance().start(ApmDataEnum.APM_TASK_SUBMIT, -2L);

                        TaskSubmitParams params = new TaskSubmitParams();
                        params.taskId = 1010;
                        params.extras = map;
                        TaskController.getInstance().taskSubmit(params, new TaskController.TaskListener() {
                            @Override
                            public void onResult(TaskBaseEntity entity) {
                                // The flag and dialog are reset before branching, so either
                                // outcome leaves the row tappable again.
                                submitting = false;
                                loadingDialog.dismiss();
                                if (entity.status == 1) {
                                    onSubmitSuccess(entity, position, view);
                                } else {
                                    onSubmitFailure(entity, position, view);
                                }
                            }
                        });
                    } else {
                        // 做题完成后
                        if (answerListener != null && position == question.answer) {
                            question.had_answer = 1;
                            answerListener.onAnswerSubmitted(view, false, question);
                            QuestionTipManager.getInstance().showCorrectTip();
                        }
                    }
                }
            } else {// 答错，震动
                shakeView(view);
            }
        }

        /**
         * The listener gets isManual true only on this path, after a successful submission of the
         * correct option.
         */
        public void onSubmitSuccess(TaskBaseEntity entity, int position, View view) {
            ApmTimer.getInstance().stop(ApmDataEnum.APM_QUESTION_ANSWER, -2L);
            ApmTimer.getInstance().stop(ApmDataEnum.APM_TASK_SUBMIT, -2L);
            markAnswered(view, position);

            EventBus.getDefault().post(new MixedHolder(1, 1010));
            // The coin count is copied only when the entity really is a TaskSubmitResult; a failed
            // cast is swallowed and coin_num keeps its previous value.
            try {
                TaskSubmitResult result = (TaskSubmitResult) entity;
                question.coin_num = result.coins;
            } catch (Exception e) {
            }
            if (answerListener != null && position == question.answer) {
                answerListener.onAnswerSubmitted(view, true, question);
            }
        }

        /**
         * When the task service reports task 1010 done, errcode 50001 marks the answer as if
         * submitted, and errcode 1002 sets had_answer and re-runs handleClick so it takes the
         * already-answered branch. Other codes in that state do nothing. If the task is not done,
         * the server error text, or the fallback text when it is empty, is shown and both timers
         * report the failure.
         */
        public void onSubmitFailure(TaskBaseEntity entity, int position, View view) {
            // 任务已完成时仍显示答题结果
            if (TaskController.getInstance().isTaskDoneService(1010)) {
                if (entity.errcode == 50001) {
                    markAnswered(view, position);
                    // 做题完成后
                    if (answerListener != null && position == question.answer) {
                        answerListener.onAnswerSubmitted(view, false, question);
                        QuestionTipManager.getInstance().showCorrectTip();
                        AnswerTracker.onCorrectAnswer();
                    }
                } else if (entity.errcode == 1002) {
                    question.had_answer = 1;
                    handleClick(view);
                }
            } else {
                if (TextUtils.isEmpty(entity.error)) {
                    KGCommonUtils.showToast("系统繁忙，请稍后");
                } else {
                    KGCommonUtils.showToast(entity.error);
                }
                ApmErrorReporter.report(ApmDataEnum.APM_QUESTION_ANSWER, "", entity.errcode, true);
                ApmErrorReporter.report(ApmDataEnum.APM_TASK_SUBMIT, "", entity.errcode, true);
            }
        }

        /**
         * Example: answer 2, user taps 3, so this holder is drawn wrong and correctHolder (row 1)
         * is drawn correct. On a correct tap this holder is correctHolder, so only the correct
         * mark is drawn.
         */
        protected void markAnswered(View view, int userAnswer) {
            answered = true;
            question.had_answer = 1;
            question.user_answer = userAnswer;
            if (userAnswer != question.answer) {
                showResult((T) this, false);
                QuestionTipManager.getInstance().showWrongTip();
            }
            showResult(correctHolder, true);
            animatePulse(view);
            submitCallback.onAnswerFinished();
        }

    }

    /**
     * Shrinks the view to 80% around its centre over 200 ms, then the end listener grows it back
     * over another 200 ms.
     */
    protected void animatePulse(final View view) {
        view.clearAnimation();
        final ScaleAnimation scaleSmall = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        final ScaleAnimation scaleBig = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleSmall.setDuration(200);
        scaleBig.setDuration(200);
        scaleBig.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.startAnimation(scaleSmall);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(scaleBig);
    }

    private AnswerListener answerListener;
    private AnswerFinishedCallback submitCallback;

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    public void setSubmitCallback(AnswerFinishedCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    /**
     * In the shown code isManual is true only after a successful server submission and false for
     * local or already-answered results.
     */
    public interface AnswerListener {
        void onAnswerSubmitted(View v, boolean isManual, VideoQuestion question);

        /** The question list's cards report an answer under this name. */
        default void onAnswer(View v, boolean isManual, VideoQuestion question) {
            onAnswerSubmitted(v, isManual, question);
        }

        void onAnswerDismissed();
    }

    public interface AnswerFinishedCallback {
        void onAnswerFinished();
    }

}
