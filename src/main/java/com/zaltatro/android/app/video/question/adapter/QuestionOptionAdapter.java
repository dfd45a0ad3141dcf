/*
 * Shows up to two picture options for one question and handles taps. A tap checks login and plays
 * feedback sounds. It then either submits the answer as task 1010 through TaskController or
 * records it locally. Recording an answer sets the adapter-wide answered flag, marks the chosen
 * and correct options and calls resultListener.onAnimationEnd. answerListener hears only about
 * correct answers, with showCoinAnim true only after a new submission succeeds.
 */
package com.zaltatro.android.app.video.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.question.AnswerTracker;
import com.zaltatro.android.app.video.question.SoundEffectPlayer;
import com.zaltatro.android.app.video.question.VoicePlayer;
import com.zaltatro.android.app.video.question.viewholder.question.OptionCallback;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.state.TaskEvent;
import com.zaltatro.android.common.dialog.LoadingDialog;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmErrorReporter;
import com.zaltatro.common.apm.ApmMonitor;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.fanxing.entity.VideoQuestion;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 答题选项适配器
 */
public class QuestionOptionAdapter extends RecyclerView.Adapter {

    protected VideoQuestion question = new VideoQuestion();
    /** 视频id **/
    protected String videoId;
    private BaseOptionAdapter.OptionSelectListener answerListener;
    private BaseOptionAdapter.AnimationEndListener resultListener;

    /**
     * Rebinds every option; the answered flag is not reset here and carries over to the new
     * question.
     */
    public void setQuestion(VideoQuestion question,String videoId) {
        this.question = question;
        this.videoId = videoId;
        notifyDataSetChanged();
    }

    /**
     * Shared by all holders; isAnswerLocked returns true until an answer has been recorded.
     */
    boolean answered;

    public boolean isAnswered() {
        return answered;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionHolder(parent, viewType);
    }

    public OptionViewHolder createOptionHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.xm, parent, false);
        OptionViewHolder viewHolder = new OptionViewHolder(layout);
        return viewHolder;
    }

    /**
     * The holder last bound at the correct option's position, so submitAnswer can mark it; null
     * until that position is bound.
     */
    OptionViewHolder correctHolder = null;

    public void bindOption(OptionViewHolder holder, int position) {
        int answer = question.answer;
        // Options are numbered from 1, so position 0 is option 1.
        if (answer == position + 1) {
            correctHolder = holder;
        }
        Glide.with(holder.optionImage.getContext())
                .load(question.options.get(position).pic_url)
                .into(holder.optionImage);

        // Holders are reused and showAnswerState may have hidden this one, so visibility is
        // restored before the answer state is applied again.
        holder.itemView.setVisibility(View.VISIBLE);
        //found user selection
        if (answered && question.user_answer > 0) {
            if (question.user_answer == position + 1) {
                showAnswerState(holder,question.user_answer == question.answer);
            } else {
                if (question.answer == position + 1) {
                    showAnswerState(holder,true);
                }
            }
        }
    }
   class OptionViewHolder extends RecyclerView.ViewHolder implements OptionCallback {

        private final ImageView optionImage;
        private final ImageView answerIcon;

        public OptionViewHolder(View itemView) {
            super(itemView);
            optionImage = (ImageView) itemView.findViewById(R.id.g69);
            answerIcon = (ImageView) itemView.findViewById(com.zaltatro.uilib.R.id.icon);
        }

        @Override
        public boolean isAnswerLocked() {
            return !answered;
        }

        private LoadingDialog loadingDialog;
        private boolean submitting;
       /**
        * Records the answer on the question and marks a wrong choice with the failure sound. It
        * then always marks correctHolder as right and calls resultListener, which must be set
        * before any answer because it is called without a null check.
        */
       public void submitAnswer(int questionAnswer){
           answered = true;
           question.had_answer = 1;
           question.user_answer = questionAnswer;
           if (question.user_answer != question.answer) {
               showAnswerState(this,false);
               SoundEffectPlayer.getInstance().playFailure();
           }
            showAnswerState(correctHolder,true);
           submitting = false;
           resultListener.onAnimationEnd();
       }

       @Override
       public void onClickOption() {
           //点击选项要停止播报
           VoicePlayer.getInstance().stop();
           if (!EnvironmentHelper.isLogin()) {
               AppNavigator.openLogin(itemView.getContext());
               return;
           }
           int position = getAdapterPosition();
           int questionAnswer = position + 1;  //选项 是从1开始的
           boolean right = question.answer == questionAnswer;
           // When age_type is below 2, a wrong tap only plays the failure sound and records
           // nothing, so the child can try again; from 2 up, a wrong answer is recorded like a
           // right one.
           if (question.age_type < 2 && !right) {
               //播放错误选择音
               SoundEffectPlayer.getInstance().playFailure();
           } else {
               // A question answered earlier is re-recorded locally without another submission and
               // never earns coins again.
               if (question.had_answer > 0) { //refresh ui
                   submitAnswer(questionAnswer);
                   if(answerListener != null && questionAnswer == question.answer){
                       answerListener.onOptionSelected(itemView,false,question);
                       SoundEffectPlayer.getInstance().playSuccess();
                   }
               } else { //submit task say answered
                   // Blocks a second submission while one is in flight; the flag is cleared in the
                   // callback and in submitAnswer.
                   if (!submitting) {
                       // Submission happens only when both checks pass; otherwise the answer is
                       // recorded locally further down.
                       if (KGChildUtil.canShowTaskContent() && KGChildUtil.canSubmitTask()) {
                           // Without cached task user info the tap is dropped with a busy toast,
                           // and nothing is recorded.
                           if(TaskGlobalVarManager.getInstance().getTaskUserInfoResult() == null){
                               NetworkUtils.showToast("系统繁忙，请稍后");
                               return;
                           }
                           submitting = true;
                           if(loadingDialog == null){
                               loadingDialog = new LoadingDialog(itemView.getContext());
                           }
                           loadingDialog.show();
                           // Extras carry the question id, the video id and the 1-based answer.
                           HashMap map = new HashMap<>();
                           map.put("question_id", question.id);
                           map.put("video_id", videoId);
                           map.put("answer", questionAnswer);
                           // Two APM timers start here: on success only the task-submit timer is
                           // ended, and on plain failure both are reported as errors.
                           ApmMonitor.getInstance().start(ApmDataEnum.APM_QUESTION_ANSWER, -2L);
                           TaskSubmitParams params = new TaskSubmitParams();
                           params.taskId = 1010;
                           params.extras = map;
                           ApmMonitor.getInstance().start(ApmDataEnum.APM_TASK_SUBMIT, -2L);
                           TaskController.getInstance().taskSubmit(params, new TaskController.TaskListener() {
                               @Override
                               public void onResult(TaskBaseEntity entity) {
                                   // The flag and loading dialog are cleared before the result is
                                   // checked, so every outcome lets the user tap again.
                                   submitting = false;
                                   loadingDialog.dismiss();
                                   // Status 1 records the answer and posts a TaskEvent for task
                                   // 1010. It then copies the awarded coins into coin_num; if the
                                   // cast fails, coin_num keeps its old value. It reports
                                   // showCoinAnim true so the dialog adds the coins.
                                   if (entity.status == 1) { //task submitted
                                       ApmMonitor.getInstance().end(ApmDataEnum.APM_TASK_SUBMIT, -2L);
                                       submitAnswer(questionAnswer);
                                       EventBus.getDefault().post(new TaskEvent(1, 1010));
                                       try {
                                           question.coin_num = ((TaskSubmitResult) entity).coins;
                                       } catch (Exception exception) {
                                       }
                                       if(answerListener != null && questionAnswer == question.answer){
                                           answerListener.onOptionSelected(itemView,true,question);
                                       }
                                   } else { //提交失败的情况
                                       // An already completed task or error code 50001 still
                                       // counts as answered, without coins; the success sound and
                                       // AnswerTracker run only for a correct answer.
                                       if (TaskController.getInstance().isTaskDoneService(1010) || entity.errcode == 50001) {
                                           submitAnswer(questionAnswer);
                                           if(answerListener != null && questionAnswer == question.answer){
                                               answerListener.onOptionSelected(itemView,false,question);
                                               SoundEffectPlayer.getInstance().playSuccess();
                                               AnswerTracker.onCorrectAnswer();
                                           }
                                       } else {
                                           // Any other failure shows the server's message or a
                                           // busy toast and records nothing, so the option can be
                                           // tapped again.
                                           if (TextUtils.isEmpty(entity.error)) {
                                               NetworkUtils.showToast("系统繁忙，请稍后");
                                           } else {
                                               NetworkUtils.showToast(entity.error);
                                           }
                                           ApmErrorReporter.report(ApmDataEnum.APM_QUESTION_ANSWER, "", entity.errcode, true);
                                           ApmErrorReporter.report(ApmDataEnum.APM_TASK_SUBMIT, "", entity.errcode, true);
                                       }
                                   }
                               }
                           });

                       } else {
                           submitAnswer(questionAnswer);
                           if(answerListener != null && questionAnswer == question.answer){
                               answerListener.onOptionSelected(itemView,false,question);
                               SoundEffectPlayer.getInstance().playSuccess();
                           }
                       }
                   }
               }
           }
       }
    }

    void showAnswerState(OptionViewHolder holder,boolean rightAnswer){
       // Null is ignored because correctHolder may not be bound yet. A right option is hidden with
       // INVISIBLE, which keeps its space; a wrong one stays visible with the failure icon.
       if(holder != null){
           holder.answerIcon.setVisibility(View.VISIBLE);
           if(rightAnswer) {
               holder.itemView.setVisibility(View.INVISIBLE);
           } else {
               holder.itemView.setVisibility(View.VISIBLE);
               holder.answerIcon.setImageResource(R.drawable.dls);
           }
       }
    }

    @Override
    public int getItemCount() {
        // At most two options are shown even if the question has more.
        return Math.min(question.options.size(),2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOption((OptionViewHolder) holder, position);
    }

    public void setAnswerListener(BaseOptionAdapter.OptionSelectListener answerListener) {
        this.answerListener = answerListener;
    }


    public void setResultListener(BaseOptionAdapter.AnimationEndListener resultListener) {
        this.resultListener = resultListener;
    }
}
