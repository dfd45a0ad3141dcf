/*
 * Standalone adapter showing at most two picture options. It repeats the answer flow of
 * BaseQuestionAdapter without extending it. Its holders implement AnswerClickHandler: isEnabled
 * reports whether the question is still open, and onItemClick runs login, already-answered, local
 * and submit-task-1010 paths much like BaseQuestionAdapter. Unlike the base flow, this one has no
 * fast-click check, stats report or pulse, and it marks the answer also when submission is
 * skipped. It treats any failure as answered while the task is done. bindHolder loads each picture
 * and redraws the result icons when a row is rebound after answering.
 */
package com.zaltatro.android.app.video.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.LoginHelper;
import com.zaltatro.android.app.video.question.VoicePlayer;
import com.zaltatro.android.app.video.question.AnswerTracker;
import com.zaltatro.android.app.video.question.QuestionTipManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.holder.MixedHolder;
import com.zaltatro.android.common.dialog.LoadingDialog;
import com.zaltatro.android.app.video.question.viewholder.question.AnswerClickHandler;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmErrorReporter;
import com.zaltatro.common.apm.ApmTimer;
import com.zaltatro.common.environment.UserEnvironment;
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

public class ImageQuestionAdapter extends RecyclerView.Adapter {

    protected VideoQuestion question = new VideoQuestion();
    protected String videoId;
    ImageQuestionAdapter.ImageViewHolder correctHolder = null;
    boolean answered = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setData(VideoQuestion question, String videoId) {
        // Answered survives only if the same question object is set again; any other object resets
        // it.
        answered = answered && question == this.question;
        this.question = question;
        this.videoId = videoId;
        notifyDataSetChanged();
    }

    /**
     * Reads the shared flag that markAnswered sets and setData may clear.
     */
    public boolean isAnswered() {
        return answered;
    }
    
    class ImageViewHolder extends RecyclerView.ViewHolder implements AnswerClickHandler {

        private final ImageView image, icon;
        private boolean submitting;
        private LoadingDialog loadingDialog;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.g5p);
            icon = (ImageView) itemView.findViewById(com.zaltatro.uilib.R.id.icon);
        }

        @Override
        public boolean isEnabled() {
            // Returns false once any option has been answered. Taps are not otherwise guarded
            // inside onItemClick, so the caller is expected to check this first.
            return !answered;
        }

        /**
         * Runs the answer flow for this row, with the option number taken as the 1-based adapter
         * position.
         */
        @Override
        public void onItemClick() {
            VoicePlayer.getInstance().stop();
            if (!UserEnvironment.isLogin()) {
                LoginHelper.login(itemView.getContext());
                return;
            }
            final int position = getAdapterPosition() + 1;
            boolean correct = question.answer == position;
            // For age_type below 2 a wrong tap only shows the wrong tip at the end, and nothing is
            // marked.
            if (question.age_type >= 2 || correct) { // age_type 小于 2 时只有答对才响应
                // An already-answered question is marked locally, and a correct choice notifies
                // the listener with isManual false.
                if (question.had_answer > 0) {
                    markAnswered(position);
                    // 做题完成后
                    if (answerListener != null && position == question.answer) {
                        answerListener.onAnswerSubmitted(itemView, false, question);
                        QuestionTipManager.getInstance().showCorrectTip();
                    }
                } else {
                    // The flag is per holder and is cleared in onResult and in markAnswered.
                    if (submitting) {
                        return;
                    }
                    if (KGChildUtil.canShowTaskContent() && KGChildUtil.canSubmitTask()) {
                        // Returns before the flag and dialog are set, so a later tap can retry.
                        if (TaskGlobalVarManager.getInstance().getTaskUserInfoResult() == null) {
                            KGCommonUtils.showToast("系统繁忙，请稍后");
                            return;
                        }
                        submitting = true;
                        if (loadingDialog == null)
                            loadingDialog = new LoadingDialog(itemView.getContext());
                        loadingDialog.show();
                        HashMap map = new HashMap<>();
                        map.put("question_id", question.id);
                        map.put("video_id", videoId);
                        map.put("answer", position);
                        ApmTimer.getInstance().start(ApmDataEnum.APM_QUESTION_ANSWER, -2L);
                        TaskSubmitParams params = new TaskSubmitParams();
                        params.taskId = 1010;
                        params.extras = map;
                        ApmTimer.getInstance().start(ApmDataEnum.APM_TASK_SUBMIT, -2L);
                        TaskController.getInstance().taskSubmit(params, new TaskController.TaskListener() {
                            @Override
                            public void onResult(TaskBaseEntity entity) {
                                submitting = false;
                                loadingDialog.dismiss();
                                // On success the coins are copied when the entity is a
                                // TaskSubmitResult, and a failed cast is ignored.
                                if (entity.status == 1) {
                                    ApmTimer.getInstance().stop(ApmDataEnum.APM_TASK_SUBMIT, -2L);
                                    markAnswered(position);
                                    EventBus.getDefault().post(new MixedHolder(1, 1010));
                                    try {
                                        TaskSubmitResult result = (TaskSubmitResult) entity;
                                        question.coin_num = result.coins;
                                    } catch (Exception e) {
                                    }
                                    if (answerListener != null && position == question.answer) {
                                        answerListener.onAnswerSubmitted(itemView, true, question);
                                    }
                                } else if (TaskController.getInstance().isTaskDoneService(1010) ||
                                        entity.errcode == 50001) {
                                    markAnswered(position);
                                    // 做题完成后
                                    if (answerListener != null && position == question.answer) {
                                        answerListener.onAnswerSubmitted(itemView, false, question);
                                        QuestionTipManager.getInstance().showCorrectTip();
                                        AnswerTracker.onCorrectAnswer();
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
                        });
                    } else {
                        // When task submission is not allowed, the answer is still marked locally,
                        // so answered becomes true for right and wrong choices alike.
                        markAnswered(position);
                        // 做题完成后
                        if (answerListener != null && position == question.answer) {
                            answerListener.onAnswerSubmitted(itemView, false, question);
                            QuestionTipManager.getInstance().showCorrectTip();
                        }
                    }
                }
            } else {// 答错
                QuestionTipManager.getInstance().showWrongTip();
            }
        }

        /**
         * Writes the choice into the shared question and draws a wrong mark on this row when
         * needed, then the correct mark on correctHolder. It also clears submitting and calls the
         * finished callback.
         */
        public void markAnswered(int userAnswer) {
            answered = true;
            question.had_answer = 1;
            question.user_answer = userAnswer;
            if (userAnswer != question.answer) {
                setHolderState(this, false);
                QuestionTipManager.getInstance().showWrongTip();
            }
            setHolderState(correctHolder, true);
            submitting = false;
            submitCallback.onAnswerFinished();
        }

    }

    /**
     * Every row uses the same layout, and the viewType is ignored.
     */
    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.xk, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Rebinding after an answer restores the marks. Example: answer 2, user_answer 1 gives row 0 a
     * wrong icon and row 1 a correct icon, and other rows keep the icon hidden.
     */
    public void bindHolder(final ImageViewHolder holder, int position) {
        if (question.answer == position + 1) { // 正确选项
            correctHolder = holder;
        }
        // The position indexes options directly, so it relies on getItemCount never exceeding the
        // option list size.
        Glide.with(holder.image.getContext()).load(question.options.get(position).pic_url).into(holder.image);
        holder.itemView.setVisibility(View.VISIBLE);
        holder.icon.setVisibility(View.GONE);
        // 完成后
        if (answered && question.user_answer > 0) {
            if (question.user_answer == position + 1) { // 用户选择
                setHolderState(holder, question.user_answer == question.answer);
            } else if (question.answer == position + 1) { // 不同正确
                setHolderState(holder, true);
            }
        }
    }

    /**
     * Null-safe so markAnswered can pass correctHolder before the correct row has been bound.
     */
    void setHolderState(ImageViewHolder holder, boolean correct) {
        if (holder != null) {
            holder.icon.setVisibility(View.VISIBLE);
            if (correct) {
                holder.icon.setImageResource(R.drawable.dkz);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.dl0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at two: with 3 options only the first 2 are shown, and an empty option
        // list shows none.
        return Math.min(question.options.size(), 2);
    }

    private BaseQuestionAdapter.AnswerListener answerListener;
    private BaseQuestionAdapter.AnswerFinishedCallback submitCallback;

    public void setAnswerListener(BaseQuestionAdapter.AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    public void setSubmitCallback(BaseQuestionAdapter.AnswerFinishedCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

}
