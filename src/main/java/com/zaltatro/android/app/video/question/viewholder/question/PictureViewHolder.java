/*
 * Question page where picture options are dragged onto the question image in a two-column grid.
 * The constructor attaches a DragTouchListener, with the item view as the parent that stops
 * intercepting. bindQuestion points the drop target at the content view laid out by the base bind.
 * When the answer animation ends, or when a bound question was already answered correctly, the
 * content view is hidden and a cover image loaded from question_pic shows instead.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.question.adapter.BaseOptionAdapter;
import com.zaltatro.android.app.video.question.adapter.QuestionOptionAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.fanxing.entity.VideoQuestion;

public class PictureViewHolder extends QuestionViewHolder {
    private final QuestionOptionAdapter pictureAdapter;
    private final DragTouchListener dragTouchListener;
    /**
     * Field initialisers run after the super constructor, so itemView is already set here.
     */
    DragRecyclerView recyclerView = (DragRecyclerView) itemView.findViewById(R.id.j_0);
    private ImageView coverView;

    public PictureViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bb8, parent, false));
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        dragTouchListener = new DragTouchListener((ViewGroup) itemView);
        dragTouchListener.attach(recyclerView);
        pictureAdapter = new QuestionOptionAdapter();
        pictureAdapter.setResultListener(new BaseOptionAdapter.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                animationListener.onAnimationEnd();
                contentView.setVisibility(View.INVISIBLE);
                coverView.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.setAdapter(pictureAdapter);
    }

    @Override
    public void bindQuestion(VideoQuestion question, String sourceTag, boolean isLast) {
        super.bindQuestion(question, sourceTag, isLast);
        pictureAdapter.setQuestion(question, sourceTag);
        dragTouchListener.setTargetView(contentView);
        // Raising the option grid above the content keeps dragged options drawn over the target.
        recyclerView.bringToFront();

        // coverView is assigned only here, so the animation callback in the constructor needs a
        // bind to have happened first.
        coverView = (ImageView) itemView.findViewById(R.id.j8z);
        Glide.with(coverView.getContext()).load(question.question_pic).into(coverView);

        if (pictureAdapter.isAnswered() && question.had_answer > 0 && question.user_answer == question.answer) {
            contentView.setVisibility(View.INVISIBLE);
            coverView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String getImageUrl() {
        // The base bind loads this URL into the content image, so this page shows
        // question_cover_pic there while question_pic goes to the cover view.
        return question.question_cover_pic;
    }

    @Override
    public void setListener(@Nullable BaseOptionAdapter.OptionSelectListener listener) {
        super.setListener(listener);
        pictureAdapter.setAnswerListener(listener);
    }
}
