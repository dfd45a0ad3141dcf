/*
 * Binds one question's text options into a list and colours each row by answer state. bindHolder
 * sets the option text, then either marks the wrong user pick and the correct answer through
 * highlightAnswer, or paints plain rows. Unanswered rows take a rotating text colour. bindOption
 * and onBindViewHolder both route to bindHolder, and showAnswerState routes to highlightAnswer, so
 * the base class and RecyclerView share one styling path. BaseOptionAdapter must hold a question
 * before binding or counting, since both read question.options.
 */
package com.zaltatro.android.app.video.question.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;

public class OptionAdapter extends BaseOptionAdapter {

    /**
     * Indexed by option position, repeating from the first colour after position 3.
     */
    private final int[] optionColors = {R.color.x8, R.color.x9, R.color.x_, R.color.xa};

    @Override
    public void bindOption(BaseOptionAdapter.BaseOptionHolder holder, int position) {
        bindHolder(((OptionHolder) holder), position);
    }

    @Override
    void showAnswerState(BaseOptionAdapter.BaseOptionHolder holder, boolean isRight) {
        highlightAnswer(((OptionHolder) holder), isRight);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((OptionHolder) holder), position);
    }

    /**
     * Applies the answered look. True gives the right-answer background and icon, and false gives
     * the wrong-answer pair. Both use white text (-1 is the ARGB int for Color.WHITE) and make the
     * status icon visible. A null holder is ignored.
     */
    void highlightAnswer(OptionHolder holder, boolean isHandle) {
        if (holder != null) {
            TextView textView = holder.textView;
            if (isHandle) {
                textView.setBackgroundResource(R.drawable.dne);
                textView.setTextColor(-1);
                holder.statusIcon.setImageResource(R.drawable.dlr);
            } else {
                textView.setBackgroundResource(R.drawable.dng);
                holder.statusIcon.setImageResource(R.drawable.dls);
                textView.setTextColor(-1);
            }
            holder.statusIcon.setVisibility(View.VISIBLE);
        }
    }

    public OptionHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xn, parent, false);
        return new OptionHolder(view);
    }

    public void bindHolder(OptionHolder holder, int position) {
        super.bindOption(holder, position);
        TextView textView = holder.textView;
        textView.setText(question.options.get(position).desc);
        // Answers are 1-based, so the option index is answer - 1, and a user_answer of 0 or less
        // counts as unanswered. Example: with answer 3 and user_answer 1, position 0 is marked
        // wrong, position 2 right, and the rest plain with black text.
        if (answered && question.user_answer > 0) {

            if (position == question.user_answer - 1 &&
                    question.user_answer != question.answer) {
                highlightAnswer(holder, false);
            } else if (position == question.answer - 1) {
                highlightAnswer(holder, true);
            } else {
                textView.setBackgroundResource(R.drawable.dnf);
                textView.setTextColor(Color.BLACK);
            }
        } else {
            textView.setBackgroundResource(R.drawable.dnf);
            // Positions wrap over the four colours: position 5 uses 5 % 4 = 1, the second colour.
            textView.setTextColor(textView.getResources().getColor(optionColors[position % optionColors.length]));
        }
    }

    @Override
    public int getItemCount() {
        return question.options.size();
    }


    class OptionHolder extends BaseOptionAdapter.BaseOptionHolder {
        public final TextView textView;
        public final ImageView statusIcon;

        public OptionHolder(View view) {
            super(view);
            textView = ((TextView) view.findViewById(R.id.g6_));
            statusIcon = ((ImageView) view.findViewById(R.id.g6a));
        }
    }
}
