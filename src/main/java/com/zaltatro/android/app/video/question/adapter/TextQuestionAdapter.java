/*
 * Answer-option adapter that shows each option as coloured text. It uses BaseQuestionAdapter's
 * click and submit flow, and this class handles binding and drawing the results. Before an answer,
 * rows cycle through four text colours. After one, the wrong choice and the correct option get
 * result backgrounds, white text and icons, and all other rows turn plain black.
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

public class TextQuestionAdapter extends BaseQuestionAdapter<TextQuestionAdapter.TextViewHolder> {

    class TextViewHolder extends BaseQuestionAdapter.QuestionViewHolder {

        public final TextView text;
        public final ImageView icon;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.g5q);
            icon = (ImageView) itemView.findViewById(R.id.g5r);
        }

    }

    public TextViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.xl, parent, false);
        return new TextViewHolder(view);
    }

    /**
     * Indexed by position modulo its length, so position 5 uses the second colour.
     */
    private final int[] optionColors = new int[]{R.color.wz, R.color.x0, R.color.x1, R.color.x2};

    @Override
    public void checkCorrect(final TextViewHolder holder, final int position) {
        // Super runs first so correctHolder is recorded before this row is styled.
        super.checkCorrect(holder, position);
        TextView text = holder.text;
        text.setText(question.options.get(position).desc);
        holder.icon.setVisibility(View.GONE);
        // 完成后
        if (answered && question.user_answer > 0) {
            // A wrong pick is drawn wrong. When the pick is correct, that row falls to the next
            // branch and is drawn correct. Example: answer 2, user_answer 4 gives row 3 wrong, row
            // 1 correct and other rows black.
            if (position == question.user_answer - 1 && question.user_answer != question.answer) {
                // 用户选择并错误
                showResult(holder, false);
            } else if (position == question.answer - 1) {
                // 正确答案
                showResult(holder, true);
            } else {
                text.setBackgroundResource(R.drawable.dmn);
                text.setTextColor(Color.BLACK);
            }
        } else {
            text.setBackgroundResource(R.drawable.dmn);
            text.setTextColor(text.getResources().getColor(optionColors[position % optionColors.length]));
        }
    }

    @Override
    void showResult(TextViewHolder holder, boolean correct) {
        if (holder != null) {
            TextView text = holder.text;
            if (correct) {
                text.setBackgroundResource(R.drawable.dmm);
                text.setTextColor(Color.WHITE);
                holder.icon.setImageResource(R.drawable.dkz);
            } else {
                text.setBackgroundResource(R.drawable.dmo);
                holder.icon.setImageResource(R.drawable.dl0);
                text.setTextColor(Color.WHITE);
            }
            holder.icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the picture adapters, every option gets a row with no cap.
        return question.options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        checkCorrect((TextViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
