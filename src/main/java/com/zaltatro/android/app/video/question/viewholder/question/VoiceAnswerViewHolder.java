/*
 * Presents a spoken-answer question and scores the user's voice against its expected text. A mic
 * click, or the end of the question audio, checks login and audio permission, then starts the
 * speech recognizer while icons and glows animate. Partial results collect in answerMap; on the
 * final callback they are joined and matched, and a match, a third miss or the retry path leads to
 * submitAnswer. submitAnswer either marks the question answered locally or submits task 1010 and
 * reports the outcome to the answer listener. The answered, submitting and wrongAnswerCount fields
 * are shared by these callbacks, and each path that re-enables the mic also calls stopAnimations.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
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

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.zaltatro.android.app.LoginHelper;
import com.zaltatro.android.app.video.question.VoicePlayer;
import com.zaltatro.android.app.video.question.AnswerTracker;
import com.zaltatro.android.app.video.question.QuestionTipManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.holder.MixedHolder;
import com.zaltatro.android.common.dialog.LoadingDialog;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmErrorReporter;
import com.zaltatro.common.apm.ApmTimer;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGCommonUtils;
import com.zaltatro.fanxing.core.common.toast.FanxingToast;
import com.zaltatro.fanxing.entity.VideoQuestion;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class VoiceAnswerViewHolder extends BaseQuestionViewHolder implements View.OnClickListener {
    /**
     * Field initializers run after the super constructor, so itemView is already inflated here;
     * package-private so the permission actions can re-enable the button.
     */
    final ImageView micButton = (ImageView) itemView.findViewById(R.id.j9i);
    private final View leftIcon;
    private final View leftGlow;

    private final View rightIcon;
    private final View rightGlow;
    private final TextView answerView;

    /**
     * True once the question is marked answered; further mic clicks are then ignored and the
     * answer text stays visible.
     */
    private boolean answered;
    /**
     * Set while a task submission is in flight so repeated calls to submitAnswer cannot send a
     * second request; cleared in the callback and by markAnswered.
     */
    private boolean submitting;
    /**
     * Created on the first real submission and reused afterwards.
     */
    private LoadingDialog submitDialog;
    /**
     * Counts misses; it is private and never reset in this class, so it carries over when the
     * holder is rebound.
     */
    private int wrongAnswerCount;

    /**
     * Fallback run 3 s after a start or recognition error; any pending copy is removed before
     * posting, so only one is queued.
     */
    Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            showNoVoiceTip();
        }
    };

    private void showNoVoiceTip() {
        micButton.setEnabled(true);
        stopAnimations();
        // Math.random() lies in [0, 1), so roughly one time in five the user is told to retry;
        // otherwise the answer is submitted as if it were correct.
        if (Math.random() > 0.8) {
            FanxingToast.show(itemView.getContext(), "啊哦，没读对哟~~");
        } else {
            submitAnswer();

        }
    }

    public VoiceAnswerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bbi, parent, false));
        micButton.setOnClickListener(this);
        answerView = (TextView) itemView.findViewById(R.id.j_j);
        leftIcon = itemView.findViewById(R.id.j_h);
        leftGlow = itemView.findViewById(R.id.j_i);
        rightIcon = itemView.findViewById(R.id.j_f);
        rightGlow = itemView.findViewById(R.id.j_g);
        // Initialises the speech SDK before the recognizer is created from it.
        SpeechUtility.createUtility(parent.getContext(), "appid=YOUR_APPID");
        // An init failure is only logged; the recognizer is still stored and used later.
        speechRecognizer = SpeechRecognizer.createRecognizer(parent.getContext(), new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != ErrorCode.SUCCESS) {
                    Log.e("", "onInit:" + code);
                }
            }
        });
    }

    /**
     * One listener instance is reused for every recognition session.
     */
    private final TestRecognizerListener recognizerListener = new TestRecognizerListener();
    private final SpeechRecognizer speechRecognizer;

    @Override
    public void bind(VideoQuestion question, String video_id, boolean useNet) {
        // Reference comparison with the previously bound question: answered survives only when the
        // same question object is bound again, and the check runs before super.bind receives the
        // new one.
        answered = answered && question == this.question;
        super.bind(question, video_id, useNet);

        if (answered) {
            answerView.setVisibility(View.VISIBLE);
        } else {
            answerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void releaseRecognizer() {
        // Cancels any running session before destroying the recognizer.
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
    }

    @Override
    public void playQuestionAudio(){
        VoicePlayer.getInstance().bindAnimation(playAnimation);
        // When the question audio finishes, a simulated mic click starts the answer flow, then the
        // play animation is stopped and reset to its first frame.
        VoicePlayer.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                 micButton.performClick();
                 playAnimation.stop();
                 playAnimation.selectDrawable(0);
            }
        });
    }

    public void onMicClick(View view) {
        // Logged-out users are sent to login instead of recording.
        if (UserEnvironment.isLogin()) {
            if (answered) {
                return;
            }
            // Stops question playback before recording starts so the two do not overlap.
            VoicePlayer.getInstance().stop();
            Context context = view.getContext();
            // The view's context must be an Activity or the cast fails; denial goes to
            // PermissionDeniedAction, and a grant goes to PermissionGrantedAction, which calls
            // startListening.
            KGPermission.with(context).runtime().permission(Manifest.permission.RECORD_AUDIO).rationale(
                    KGCommonRational.newInstance((Activity) context, Manifest.permission.RECORD_AUDIO)).onDenied(new PermissionDeniedAction(this, context)).onGranted(new PermissionGrantedAction(this)).start();
        } else {
            LoginHelper.startLogin(view.getContext());
        }

    }

    public void startListening() {
        configureRecognizer(); //配置科大讯飞
        int res = speechRecognizer.startListening(recognizerListener);  //开始语音识别
        // The mic stays disabled until finishRecognition, onError without network, retryRunnable
        // or the permission-denied path re-enables it.
        micButton.setEnabled(false);
        animateViews(leftIcon, rightIcon);
        // Icons animate at once and the glows join 500 ms later through animateRunnable, which
        // stopAnimations cancels if it has not run yet.
        micButton.postDelayed(animateRunnable, 500);
        // A failed start is handled like a recognition error: retryRunnable fires after 3000 ms.
        if (res != ErrorCode.SUCCESS) {
            Log.e("", "" + res);
            itemView.removeCallbacks(retryRunnable);
            itemView.postDelayed(retryRunnable, 3000);
        } else {
            Log.e("", "" + res);
        }
    }

    /**
     * Runs before every startListening call; clearing the params first keeps settings from an
     * earlier session out of this one.
     */
    public void configureRecognizer() {
        // 清空参数
        speechRecognizer.setParameter("params", null);
        // 设置听写引擎
        speechRecognizer.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "json");
        // lang_type 1 also sets the mandarin accent; any other value sets only the language.
        if (question.lang_type == 1) {
            speechRecognizer.setParameter("language", "");
            speechRecognizer.setParameter("accent", "mandarin");
        } else {
            speechRecognizer.setParameter("language", "");
        }
        speechRecognizer.setParameter("nunum", "1");

        speechRecognizer.setParameter("", "4000");
        speechRecognizer.setParameter("", "1000");

        speechRecognizer.setParameter("", "0");
        // 设置音频保存格式
        speechRecognizer.setParameter("audio_format", "wav");
        // 设置听写结果音频保存路径，保存音频名称为 iat.wav
        speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory().getAbsolutePath() + "/kidtunes/iat.wav");
    }

    //将录音解析的结果保存
    private final HashMap<String, String> answerMap = new LinkedHashMap<>();

    /**
     * Also drops a pending glow start, so the glows cannot begin after the UI has been reset.
     */
    final void stopAnimations() {
        leftIcon.clearAnimation();
        leftGlow.clearAnimation();
        rightIcon.clearAnimation();
        rightGlow.clearAnimation();
        micButton.removeCallbacks(animateRunnable);
    }

    /**
     * Stores one partial result's text under a key read from its JSON; any parse failure is
     * printed and only that fragment is lost.
     */
    private void saveRecognizedText(RecognizerResult recognizerResult) {
        try {
            String answer = AnswerParser.parse(recognizerResult.getResultString());
            JSONObject jsonObject = new JSONObject(recognizerResult.getResultString());
            final String key = jsonObject.optString("");
            // A repeated key replaces the earlier text but keeps its original position in the
            // LinkedHashMap.
            answerMap.put(key, answer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each view gets a one-second move, fade-out and 1.2x scale; repeatCount 5 means six runs,
     * about 6 s in all, with the left view moving 100 pixels left and the right 100 pixels right.
     */
    public void animateViews(View leftView, View rightView) {
        TranslateAnimation leftAnimation = new TranslateAnimation(0, -100, 0, 0);
        leftAnimation.setDuration(1000);
        leftAnimation.setRepeatCount(5);

        AlphaAnimation leftAlphaAnimation = new AlphaAnimation(1.0F, 0F);
        leftAlphaAnimation.setDuration(1000);
        leftAlphaAnimation.setRepeatCount(5);

        // Pivot 0.5 relative to self keeps the scale centred on the view.
        ScaleAnimation leftScaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        leftScaleAnimation.setDuration(1000);
        leftScaleAnimation.setRepeatCount(5);
        // false lets each child animation keep its own interpolator.
        AnimationSet leftSet = new AnimationSet(false);
        leftSet.addAnimation(leftAnimation);
        leftSet.addAnimation(leftAlphaAnimation);
        leftSet.addAnimation(leftScaleAnimation);


        //右边动画
        TranslateAnimation rightAnimation = new TranslateAnimation(0, 100, 0, 0);
        rightAnimation.setDuration(1000);
        rightAnimation.setRepeatCount(5);

        AlphaAnimation rightAlphaAnimation = new AlphaAnimation(1.0F, 0F);
        rightAlphaAnimation.setDuration(1000);
        rightAlphaAnimation.setRepeatCount(5);

        ScaleAnimation rightScaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rightScaleAnimation.setDuration(1000);
        rightScaleAnimation.setRepeatCount(5);
        AnimationSet rightSet = new AnimationSet(false);
        rightSet.addAnimation(rightAnimation);
        rightSet.addAnimation(rightAlphaAnimation);
        rightSet.addAnimation(rightScaleAnimation);

        leftView.startAnimation(leftSet);
        rightView.startAnimation(rightSet);
    }

    /**
     * Receives recognizer callbacks; only onResult and onError drive the answer flow, the rest
     * only log or do nothing.
     */
    private class TestRecognizerListener implements RecognizerListener {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.e("", "" + volume);
        }

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {
            //说话结束
            Log.e("", "onEndOfSpeech");
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Intermediate results are buffered; the final callback triggers evaluation of
            // everything buffered so far.
            if (!isLast) {
                //还在录音过程,写入末尾
                saveRecognizedText(recognizerResult);
                return;
            }
            finishRecognition();
        }


        @Override
        public void onError(SpeechError speechError) {
            // Without network the attempt ends with a toast and reset UI; otherwise retryRunnable
            // runs 3 s later and either asks for a retry or submits the answer.
            if (!KGCommonUtils.isNetworkAvailable(itemView.getContext())) {
                KGCommonUtils.showNoNetworkToast();
                micButton.setEnabled(true);
                stopAnimations();
            } else {
                itemView.removeCallbacks(retryRunnable);
                itemView.postDelayed(retryRunnable, 3000);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    }

    /**
     * Joins buffered fragments in arrival order and compares them case-insensitively with
     * question.voice_answer, which must be non-null.
     */
    private void finishRecognition() {
        micButton.setEnabled(true);
        stopAnimations();
        StringBuilder result = new StringBuilder();
        for (String key2 : answerMap.keySet()) {
            result.append(answerMap.get(key2));
        }
        String result_str = result.toString().toLowerCase();
        String voice_answer_txt = question.voice_answer.toLowerCase();
        //无语音输入
        if (TextUtils.isEmpty(result_str)) {
            FanxingToast.show(itemView.getContext(), "要大声地说出你的答案哟~~");
        } else {
            // A substring test: expected Apple and heard an apple become apple and an apple, which
            // contains apple, so the answer is submitted.
            if (result_str.contains(voice_answer_txt)) {
                submitAnswer();  //答对直接提交问题
            } else {
                //最多错误2次
                if (wrongAnswerCount <= 1) {
                    // Misses move the count from 0 to 1 to 2 with a tip each time; once it is 2,
                    // the next miss falls through to submitAnswer.
                    ++wrongAnswerCount;
                    FanxingToast.show(itemView.getContext(), "啊哦，没读对哟~~");
                    QuestionTipManager.getInstance().onWrongAnswer();
                } else {
                    //第三次直接答题成功
                    submitAnswer();
                }
            }
        }
        // Cleared on every path, including empty input, so the next attempt starts with no
        // fragments.
        answerMap.clear();

    }

    /**
     * The guards run in order: an already answered question is only marked locally and reported
     * with false; an in-flight submission is ignored; missing task user info shows a busy toast
     * and leaves the question open; if task content cannot be shown or submitted, the answer is
     * marked without a request.
     */
    private void submitAnswer() {

        if (question.had_answer > 0) {
            markAnswered();

            if (answerListener != null) {
                answerListener.onAnswer(micButton, false, question);
            }
            QuestionTipManager.getInstance().onAnswerFinished();
            return;
        }
        if (submitting) {
            return;
        }
        if (TaskGlobalVarManager.getInstance().getTaskUserInfoResult() == null) {
            KGCommonUtils.showToast("系统繁忙，请稍后");
            return;
        }
        if (!KGChildUtil.canShowTaskContent() || !KGChildUtil.canSubmitTask()) {
            markAnswered();
            if (answerListener != null) {
                answerListener.onAnswer(micButton, false, question);
            }
            QuestionTipManager.getInstance().onAnswerFinished();
            return;
        }
        // Set before the dialog and the request, so a second call during the request returns
        // early.
        submitting = true;

        if (submitDialog == null) {
            submitDialog = new LoadingDialog(itemView.getContext());
        }
        submitDialog.show();

        HashMap<String, Object> extras = new HashMap<>();
        extras.put("question_id", question.id);
        extras.put("video_id", videoId);
        extras.put("answer", question.voice_answer);
        ApmTimer.getInstance().startRecord(ApmDataEnum.APM_QUESTION_ANSWER, -2);
        ApmTimer.getInstance().startRecord(ApmDataEnum.APM_TASK_SUBMIT, -2);
        TaskSubmitParams params = new TaskSubmitParams();
        // The same task id 1010 is used for the MixedHolder event and the done-task check in the
        // callback.
        params.taskId = 1010;
        params.extras = extras;
        TaskController.getInstance().taskSubmit(params, new TaskController.TaskListener() {
            @Override
            public void onResult(TaskBaseEntity result) {
                // Cleared first so every outcome, including an error, allows another attempt.
                submitting = false;
                submitDialog.dismiss();
                if (result.status == 1) {
                    //答题成功
                    markAnswered();
                    EventBus.getDefault().post(new MixedHolder(1, 1010));
                    try {
                        // Copies the coin count only when the result is a TaskSubmitResult; a
                        // failed cast is swallowed and coin_num keeps its old value.
                        question.coin_num = ((TaskSubmitResult) result).coins;
                    } catch (Exception e) {

                    }
                    if (answerListener != null) {
                        // The only path that passes true, reached when the server reports status
                        // 1.
                        answerListener.onAnswer(micButton, true, question);
                    }
                    ApmTimer.getInstance().endRecord(ApmDataEnum.APM_TASK_SUBMIT, -2);
                } else if (TaskController.getInstance().isTaskDoneService(1010) || result.errcode == 50001) {
                    //任务已做完
                    markAnswered();
                    // Reached when the task is already done or the server returns 50001; the
                    // question counts as answered, but the listener gets false.
                    if (answerListener != null) {
                        answerListener.onAnswer(micButton, false, question);
                        AnswerTracker.onCorrectAnswer();
                    }
                    QuestionTipManager.getInstance().onAnswerFinished();
                } else {
                    // Any other failure shows the server message or a busy toast and reports both
                    // APM records; the question stays unanswered, so the mic can be used again.
                    if (TextUtils.isEmpty(result.error)) {
                        KGCommonUtils.showToast("系统繁忙，请稍后");
                    } else {
                        KGCommonUtils.showToast(result.error);
                    }
                    ApmErrorReporter.reportError(ApmDataEnum.APM_QUESTION_ANSWER, "",
                            result.errcode, true);
                    ApmErrorReporter.reportError(ApmDataEnum.APM_TASK_SUBMIT,
                            "", result.errcode, true);
                }
            }
        });
    }

    /**
     * Starts the glow animation; posted 500 ms after recording starts.
     */
    Runnable animateRunnable = new Runnable() {
        @Override
        public void run() {
            animateViews(leftGlow, rightGlow);
        }
    };

    /**
     * had_answer becomes 1, so a later submitAnswer takes the early path without another request;
     * submitting is cleared and the state callback notified.
     */
    public void markAnswered() {
        question.had_answer = 1;
        answered = true;
        answerView.setVisibility(View.VISIBLE);
        submitting = false;
        stateCallback.onAnswered();
    }

    @Override
    public void onClick(View v) {
        // Tracking failures, errors included, are swallowed so they never block the mic handling
        // below.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {

        }

        onMicClick(v);
    }
}
