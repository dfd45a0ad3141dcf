package com.zaltatro.android.app.video.question.viewholder.question;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.video.question.VoicePlayer;
import com.zaltatro.android.app.video.question.adapter.BaseQuestionAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.fanxing.entity.VideoQuestion;

/**
 * A card of the question list (QuestionListAdapter): the question's text, its read-out voice with
 * the voice mark's frame animation, and the listener told of each answer.
 */
public abstract class BaseQuestionViewHolder extends RecyclerView.ViewHolder {

    /** Told when the card's question is answered. */
    public interface StateCallback {
        void onAnswered();
    }

    protected VideoQuestion question;
    protected String videoId;
    protected boolean isLast;
    protected BaseQuestionAdapter.AnswerListener answerListener;
    protected final AnimationDrawable playAnimation;
    private final TextView titleView;

    /** Once answered, the card's voice stops: the child has moved on. */
    protected StateCallback stateCallback = new StateCallback() {
        @Override
        public void onAnswered() {
            VoicePlayer.getInstance().stop();
        }
    };

    public BaseQuestionViewHolder(View itemView) {
        super(itemView);
        playAnimation = (AnimationDrawable) ((ImageView) itemView.findViewById(R.id.j9y)).getDrawable();
        titleView = (TextView) itemView.findViewById(R.id.fg8);
        itemView.findViewById(R.id.j9y).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playQuestionAudio();
            }
        });
    }

    public void bind(VideoQuestion question, String videoId, boolean isLast) {
        this.question = question;
        this.videoId = videoId;
        this.isLast = isLast;
        titleView.setText(question.question_desc);
    }

    public void setAnswerListener(BaseQuestionAdapter.AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    /** Reads the question out, the voice mark animating while it plays. */
    public void playQuestionAudio() {
        VoicePlayer.getInstance().bindAnimation(playAnimation);
        if (!TextUtils.isEmpty(question.voice_url)) {
            VoicePlayer.getInstance().playVoice(question.voice_url);
        }
    }

    /** Frees the speech recognizer of a card that answers by voice. */
    public void releaseRecognizer() {
    }
}
