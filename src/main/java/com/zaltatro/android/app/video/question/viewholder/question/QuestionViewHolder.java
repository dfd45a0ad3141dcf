/*
 * Abstract question page holder that sets up shared chrome and binds a question's prompt. The
 * constructor tints the background, takes the voice frame animation, and wires the next, replay,
 * close and item clicks. bindQuestion stores the question and inflates a prompt layout into the
 * item if it has no content view yet. It then fills the prompt with text or a loaded image and
 * sets the next button. Subclasses call super.bindQuestion before their own binding, and play
 * reads the question aloud while driving the frame animation through the shared VoicePlayer.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.photoLooper.Playable;
import com.zaltatro.android.app.video.player.delegate.PlayerDelegate;
import com.zaltatro.android.app.video.question.VoicePlayer;
import com.zaltatro.android.app.video.question.adapter.BaseOptionAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.fanxing.entity.VideoQuestion;

public abstract class QuestionViewHolder extends RecyclerView.ViewHolder implements Playable {
    /**
     * Background tints as strings for Color.parseColor. The voice page always takes the last entry
     * and other pages a random one.
     */
    public static final String[] bgColors = {
            "#C5C0F1",
            "#83D5F3",
            "#8DE7C4",
            "#F1C0CE",
            "#8B91E9",
            "#6E98EA",
            "#FFD360",
            "#FFDFEFFF"
    };
    protected final AnimationDrawable frameAnimation;
    protected VideoQuestion question;
    private final TextView hintView;
    private final View nextButton;
    /**
     * Looked up during field initialisation, after super(itemView). It stays null when the item
     * layout has no content view, until bindQuestion inflates one.
     */
    protected View contentView = itemView.findViewById(com.zaltatro.uilib.R.id.content);
    @Nullable
    protected BaseOptionAdapter.OptionSelectListener listener;
    protected String sourceTag;
    /**
     * Runs when an option's answer animation finishes. It stops the hint animation and reveals
     * next if more than one question is queued and this page isn't last, which is bindQuestion's
     * rule without the answered check.
     */
    BaseOptionAdapter.AnimationEndListener animationListener = new BaseOptionAdapter.AnimationEndListener() {

        @Override
        public void onAnimationEnd() {
            hintView.clearAnimation();
            hintView.invalidate();
            if (PlayerDelegate.getQuestionList().size() > 1 &&
                    !isLast) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.invalidate();
            }
        }
    };
    private boolean isLast;
    private final View overlayView;

    public QuestionViewHolder(View itemView) {
        super(itemView);
        ImageView bgView = (ImageView) itemView.findViewById(com.zaltatro.common.R.id.bg);
        if (this instanceof VoiceQuestionViewHolder) {
            bgView.setColorFilter(Color.parseColor(bgColors[bgColors.length - 1]));
        } else {
            // Math.random() lies in [0, 1), so the index ranges from 0 to length - 1; e.g. 0.5 * 8
            // = 4 picks the fifth colour.
            bgView.setColorFilter(Color.parseColor(bgColors[((int) (Math.random() * bgColors.length))]));
        }
        frameAnimation = ((AnimationDrawable) ((ImageView) itemView.findViewById(R.id.j9y)).getDrawable());

        hintView = ((TextView) itemView.findViewById(R.id.fg8));
        nextButton = itemView.findViewById(R.id.j9v);
        overlayView = itemView.findViewById(R.id.j9z);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onNextClick(View v) {
                // Advances through the option listener supplied by setListener, then reports the
                // click.
                listener.onNext();
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.QUESTION_CLICK).addParam("svar1", "下一题"));
            }

            @Override
            public void onClick(View view) {
                try {
                    // Click-collection errors are swallowed so they never stop the click's own
                    // action.
                    DataCollector.getInstance().onViewClick(view);
                } catch (Throwable throwable) {}
                onNextClick(view);
            }
        });

        itemView.findViewById(R.id.j9x).setOnClickListener(new View.OnClickListener() {
            public void onReplayClick(View v) {
                try {
                    // Replay needs a network connection and is skipped while the voice player is
                    // already playing; any exception is swallowed.
                    if (!NetworkUtils.isNetworkAvailable(v.getContext())) {
                        NetworkUtils.showNoNetworkTip();
                    } else if (!VoicePlayer.getInstance().isPlaying()) {
                        VoicePlayer.getInstance().playVoice(question.voice_url);
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.QUESTION_CLICK).addParam("svar1", "声音重听"));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().onViewClick(view);
                } catch (Throwable throwable) {

                }
                onReplayClick(view);
            }
        });

        // Setting a click listener makes the card clickable, so taps on its blank areas are
        // consumed here.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ignore item clicks
            }
        });

        itemView.findViewById(com.zaltatro.common.R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onCloseClick(View v) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.QUESTION_CLICK).addParam("svar1", "关闭"));
                // Closing finishes the hosting Activity; any other context is left as is.
                if (v.getContext() instanceof Activity)
                    ((Activity) v.getContext()).finish();
            }

            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().onViewClick(view);
                } catch (Throwable throwable) {
                }
                onCloseClick(view);
            }
        });
    }

    /**
     * 通过question实体类来决定
     */
    public void bindQuestion(VideoQuestion question, String sourceTag, boolean isLast) {
        this.isLast = isLast;
        this.question = question;
        this.sourceTag = sourceTag;

        // Once an inflated layout supplies the content view, the lookup below finds it and later
        // binds skip inflation. Picture pages and questions with question_pic get the image
        // layouts and hide the overlay, and other questions get the text layout. The choice made
        // on the first bind stays for later questions.
        if (contentView == null) {
            if (this instanceof PictureViewHolder) {
                LayoutInflater.from(itemView.getContext()).inflate(R.layout.bau, ((ViewGroup) itemView), true);
                overlayView.setVisibility(View.INVISIBLE);
            } else if (TextUtils.isEmpty(question.question_pic)) {
                LayoutInflater.from(itemView.getContext()).inflate(R.layout.bbj, ((ViewGroup) itemView), true);
            } else {
                LayoutInflater.from(itemView.getContext()).inflate(R.layout.bax, ((ViewGroup) itemView), true);
                overlayView.setVisibility(View.INVISIBLE);
            }
        }
        contentView = itemView.findViewById(com.zaltatro.uilib.R.id.content);
        // This local finds the same view as overlayView, not the nextButton field, and raises it
        // above the newly inflated content.
        View nextButton = itemView.findViewById(R.id.j9z);
        if (nextButton != null)
            nextButton.bringToFront();

        // Text prompts get question_desc. Any other content is treated as an ImageView and gets
        // getImageUrl() as a bitmap, with an APM timing record opened before the load and closed
        // when the bitmap arrives.
        if (contentView instanceof TextView) {
            ((TextView) contentView).setText(question.question_desc);
        } else {
            ApmManager.getInstance().startRecord(ApmDataEnum.APM_QUESTION_PIC, -2L);
            final ImageView imageView = (ImageView) contentView;
            Glide.with(imageView.getContext())
                    .load(getImageUrl()).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                    ApmManager.getInstance().endRecord(ApmDataEnum.APM_QUESTION_PIC, -2L);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {

                }
            });
        }

        // Next shows only for an answered question when more than one question is queued and this
        // page isn't last; otherwise it is GONE and takes no space.
        if (question.had_answer > 0 &&
                PlayerDelegate.getQuestionList().size() > 1 && !isLast) {
            this.nextButton.setVisibility(View.VISIBLE);
        } else {
            this.nextButton.setVisibility(View.GONE);
        }
    }


    /** The dialog's last card: next shows once its question is answered, if there are more. */
    public void showNextButton() {
        // Unlike bindQuestion, this ignores isLast.
        if (question != null && question.had_answer > 0 && PlayerDelegate.getQuestionList().size() > 1) {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    public String getImageUrl() {
        return question.question_pic;
    }

    public void setListener(@Nullable BaseOptionAdapter.OptionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isAnswered() {
        return question.had_answer > 0;
    }

    @Override
    public void play() {
        // The animation is bound before playback starts. A question without voice_url stops any
        // voice still playing instead.
        startVoiceAnimation();
        if (!TextUtils.isEmpty(question.voice_url)) {
            VoicePlayer.getInstance().playVoice(question.voice_url);
        } else {
            VoicePlayer.getInstance().stopVoice();
        }

        switch (question.had_answer) {
            default: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                break;
            }
        }

    }

    /** Binds the voice animation before a question is read out; the voice page adds to it. */
    public void startVoiceAnimation() {
        bindVoiceAnimation();
    }

    /**
     * 控制声音试听的图片动画
     */
    public void bindVoiceAnimation() {
        // Binds this page's frame animation to the shared VoicePlayer instance. When playback
        // completes, the animation stops and returns to its first frame.
        VoicePlayer.getInstance().bindAnimation(frameAnimation);
        VoicePlayer.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                frameAnimation.stop();
                frameAnimation.selectDrawable(0);
            }
        });
    }

    public void reset() {

    }
}
