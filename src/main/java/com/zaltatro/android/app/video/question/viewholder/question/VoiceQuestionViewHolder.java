/*
 * Runs a voice-answer question card: a tap on the play button, or the end of the voice prompt,
 * checks login and microphone permission, plays wave animations for three seconds, then either
 * shows a retry toast or submits the answer as a task. The flow is checkPermissionAndRecord, then
 * startAnswerAnimation, then timeoutRunnable and onRecordTimeout, then submitAnswer, and it ends
 * in markAnswered. hasAnswered, isSubmitting and question.had_answer are the shared state that
 * stops a second attempt or a second submission, and markAnswered sets all three.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.question.QuestionStatistics;
import com.zaltatro.android.app.video.question.SoundEffectPlayer;
import com.zaltatro.android.app.video.question.VoicePlayer;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.state.TaskCompleteEvent;
import com.zaltatro.android.common.dialog.LoadingDialog;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmErrorReporter;
import com.zaltatro.common.apm.ApmTracker;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.GrantAction;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.fanxing.core.common.toast.FxToastHelper;
import com.zaltatro.fanxing.entity.VideoQuestion;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class VoiceQuestionViewHolder extends QuestionViewHolder implements View.OnClickListener {
    /**
     * Shown only while hasAnswered is true, both on bind and after markAnswered.
     */
    private final TextView resultView;
    private final View leftWaveEnd;
    private final View leftWaveStart;
    private final View rightWaveEnd;
    private final View rightWaveStart;
    final ImageView playButton;
    private LoadingDialog submitDialog;
    /**
     * Set just before the network submit and cleared in its callback or in markAnswered, so
     * repeated timeouts cannot send a duplicate request.
     */
    private boolean isSubmitting;
    /**
     * Once true, checkPermissionAndRecord returns at once, so the card can no longer start
     * recording.
     */
    private boolean hasAnswered;

    public VoiceQuestionViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the holder's owner
        // attaches the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bbm, parent, false));

        playButton = itemView.findViewById(R.id.j_0);
        playButton.setOnClickListener(this);
        resultView = itemView.findViewById(R.id.ja1);

        leftWaveStart = itemView.findViewById(R.id.j_z);
        leftWaveEnd = itemView.findViewById(R.id.ja0);
        rightWaveStart = itemView.findViewById(R.id.j_x);
        rightWaveEnd = itemView.findViewById(R.id.j_y);
    }


    @Override
    public void bindQuestion(VideoQuestion videoQuestion, String sourceTag, boolean showResult) {
        // The flag is compared with the held question before the superclass bind runs. Rebinding
        // the same question instance after answering keeps the result visible, while a holder that
        // gets a different question starts unanswered.
        hasAnswered = hasAnswered && videoQuestion == question;
        super.bindQuestion(videoQuestion, sourceTag, showResult);
        if (hasAnswered) {
            resultView.setVisibility(View.VISIBLE);
        } else {
            resultView.setVisibility(View.GONE);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void onClick(final View v) {
        // A failure in click analytics is swallowed so it can never block the recording flow
        // below.
        try {
            DataCollector.getInstance().recordClick(v);
        } catch (Throwable ignored) {
        }
        checkPermissionAndRecord(v);
    }

    @Override
    public void startVoiceAnimation() {
        VoicePlayer.getInstance().setFrameAnimation(frameAnimation);

        // When the voice prompt finishes, the simulated click goes through onClick, so recording
        // starts automatically. The frame animation is then reset to its first frame.
        VoicePlayer.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.performClick();
                frameAnimation.stop();
                frameAnimation.selectDrawable(0);

            }
        });

    }

    public void prepareRecord() {

    }

    public void checkPermissionAndRecord(final View view) {
        // Logged-out users are sent to login before any playback is stopped or permission is
        // asked.
        if (!EnvironmentHelper.isLoggedIn()) {
            AppNavigator.openLogin(view.getContext());
            return;
        }

        if (hasAnswered) {
            return;
        }

        // Playback is stopped so the prompt does not keep playing during the answer animation.
        VoicePlayer.getInstance().stop();

        final Context context = view.getContext();

        // The view's context is cast to Activity for the rationale dialog, so this holder must be
        // inflated under an Activity context.
        KGPermission.with(context).runtime()
                .permission(Manifest.permission.RECORD_AUDIO)
                .rationale(
                        KGCommonRational.newInstance((Activity) context, Manifest.permission.RECORD_AUDIO, ""))
                .onDenied(
                        new Action() {
                            @Override
                            public void onAction(Object data) {
                                FxToastHelper.show(context, "不允许录制音频，小助手听不到你的答案哦");
                                // Undoes any disabled or animated state so the user can tap again
                                // after a denial.
                                playButton.setEnabled(true);
                                clearAnimations();
                            }
                        }
                )
                .onGranted(new GrantAction() {
                    @Override
                    public void onTokenAction(String tokenId, Object data) {
                        startAnswerAnimation();

                    }
                })
                .start();
    }

    public void startAnswerAnimation() {
        prepareRecord();

        // The button stays disabled until onRecordTimeout or the denial path turns it back on,
        // which blocks overlapping attempts.
        playButton.setEnabled(false);
        animateWaves(leftWaveStart, rightWaveStart);

        // At 0 ms the start waves run and at 500 ms the end waves join, so the two pairs pulse out
        // of step.
        playButton.postDelayed(animateRunnable, 500);

        Log.e("", "" + -1);

        // Removing first means a repeated start replaces the pending timeout, so onRecordTimeout
        // still fires only once.
        itemView.removeCallbacks(timeoutRunnable);
        itemView.postDelayed(timeoutRunnable, 3000);
    }

    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onRecordTimeout();
        }
    };

    // Randomly rejects about one in five attempts, otherwise submits the answer
    private void onRecordTimeout() {
        playButton.setEnabled(true);
        clearAnimations();
        // Math.random returns a value in [0, 1), so the check passes for values above 0.8, about
        // 20% of calls.
        if (Math.random() > 0.8) {
            FxToastHelper.show(itemView.getContext(), "啊哦，没读对哟~~");
        } else {
            submitAnswer();
        }
    }

    final void clearAnimations() {
        leftWaveStart.clearAnimation();
        leftWaveEnd.clearAnimation();
        rightWaveStart.clearAnimation();
        rightWaveEnd.clearAnimation();
        // The delayed end-wave start is cancelled too, otherwise a clear within the first 500 ms
        // would be followed by new waves.
        playButton.removeCallbacks(animateRunnable);
    }

    Runnable animateRunnable = new Runnable() {

        @Override
        public void run() {
            animateWaves(leftWaveEnd, rightWaveEnd);
        }
    };

    /**
     * Checks run in order: already answered on the server, then in-flight guard, then missing task
     * user info, then whether the task may be submitted. Only the last path makes a network call.
     */
    private void submitAnswer() {
        // A server-side answer is shown as answered with no reward, which the false passed to
        // onAnswer signals.
        if (question.had_answer > 0) {
            markAnswered();

            if (listener != null) {
                listener.onAnswer(playButton, false, question);
            }
            SoundEffectPlayer.getInstance().playSuccess();

            return;
        }

        if (isSubmitting) {
            return;
        }

        if (TaskGlobalVarManager.getInstance().getTaskUserInfoResult() == null) {
            NetworkUtils.showToast("系统繁忙，请稍后");
            return;
        }

        if (KGChildUtil.canShowTaskContent() && KGChildUtil.canSubmitTask()) {
            isSubmitting = true;
            if (submitDialog == null) {
                // The dialog is created once per holder and reused on later submits.
                submitDialog = new LoadingDialog(itemView.getContext());
            }
            submitDialog.show();

            HashMap<String, String> mapData = new HashMap<>();
            mapData.put("question_id", question.id);//问题id
            mapData.put("video_id", sourceTag);// 视频id
            mapData.put("answer", question.voice_answer);// 语音答案

            ApmTracker.getInstance().start(ApmDataEnum.APM_QUESTION_ANSWER, -2L);
            ApmTracker.getInstance().start(ApmDataEnum.APM_TASK_SUBMIT, -2L);

            TaskSubmitParams params = new TaskSubmitParams();
            params.taskId = 1010;
            params.extras = mapData;
            TaskController.getInstance().taskSubmit(params, new TaskController.TaskListener() {
                @Override
                public void onResult(TaskBaseEntity entity) {
                    // Both the flag and the dialog are reset before the status is checked, so
                    // every result branch leaves the card ready again.
                    isSubmitting = false;
                    submitDialog.dismiss();

                    if (entity.status == 1) { //成功
                        markAnswered();

                        EventBus.getDefault().post(new TaskCompleteEvent(1, 1010));

                        try {
                            // If the entity is not a TaskSubmitResult, the cast exception is
                            // swallowed and coin_num keeps its old value.
                            question.coin_num = ((TaskSubmitResult) entity).coins;
                        } catch (Exception ignored) {
                        }

                        if (listener != null) {
                            listener.onAnswer(playButton, true, question);
                        }

                        ApmTracker.getInstance().end(ApmDataEnum.APM_TASK_SUBMIT, -2L);
                    } else if (
                            !TaskController.getInstance().isTaskDoneService(1010)
                                    && entity.errcode != 50001) {
                        //失败且任务未完成过，显示原因
                        if (TextUtils.isEmpty(entity.error)) {
                            // Falls back to the generic busy toast when the server sends no error
                            // text.
                            NetworkUtils.showToast("系统繁忙，请稍后");
                        } else {
                            NetworkUtils.showToast(entity.error);
                        }
                        ApmErrorReporter.report(ApmDataEnum.APM_QUESTION_ANSWER, "", entity.errcode, true);
                        ApmErrorReporter.report(ApmDataEnum.APM_TASK_SUBMIT, "", entity.errcode, true);
                    } else {
                        // Other failures are treated as answered without a reward.
                        // QuestionStatistics is reported only when a listener is set.
                        markAnswered();
                        if (listener != null) {
                            listener.onAnswer(playButton, false, question);
                            QuestionStatistics.report();
                        }
                        SoundEffectPlayer.getInstance().playSuccess();
                    }
                }
            });

        } else {
            // When task content or submission is not allowed, the answer is accepted locally with
            // no network call.
            markAnswered();
            if (listener != null) {
                listener.onAnswer(playButton, false, question);
            }
            SoundEffectPlayer.getInstance().playSuccess();
        }
    }

    public void markAnswered() {
        // had_answer is set to 1 so that a later submitAnswer takes the early already-answered
        // branch.
        question.had_answer = 1;
        hasAnswered = true;
        resultView.setVisibility(View.VISIBLE);
        // Also clears the in-flight guard, which the early already-answered path relies on.
        isSubmitting = false;
        // animationListener is dereferenced without a null check, so it must be set before any
        // answer is marked.
        animationListener.onAnswered();
    }

    /**
     * view1 moves 100 px left and view2 moves 100 px right, each fading from 1 to 0 and growing to
     * 1.2x around its centre. Each animation runs 1000 ms with 5 repeats, six runs or 6000 ms in
     * all, but the 3000 ms timeout clears them well before that.
     */
    public void animateWaves(View view1, View view2) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -100, 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(5);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(5);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.2f, 1,
                1.2f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(5);

        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 100, 0, 0);
        translateAnimation2.setDuration(1000);
        translateAnimation2.setRepeatCount(5);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1, 0);
        alphaAnimation2.setDuration(1000);
        alphaAnimation2.setRepeatCount(5);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1, 1.2f, 1,
                1.2f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        scaleAnimation2.setDuration(1000);
        scaleAnimation2.setRepeatCount(5);

        // A second set is built for view2 because it needs the opposite translation.
        AnimationSet animationSet2 = new AnimationSet(false);
        animationSet2.addAnimation(translateAnimation2);
        animationSet2.addAnimation(alphaAnimation2);
        animationSet2.addAnimation(scaleAnimation2);

        view1.startAnimation(animationSet);
        view2.startAnimation(animationSet2);
    }

    /**
     * Declared as HashMap but backed by LinkedHashMap, so iteration follows insertion order.
     */
    private final HashMap<String, String> extraParams = new LinkedHashMap<>();

}
