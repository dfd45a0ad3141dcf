/*
 * Answer-option adapter that shows each option as a picture. It uses BaseQuestionAdapter's click
 * and submit flow, and this class only handles binding and drawing the results. Binding loads the
 * option image, hides the result icon, and after an answer redraws the icon for the chosen row and
 * the correct row.
 */
package com.zaltatro.android.app.video.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;

/**
 * Holders come from createHolder, and binding goes through the overridden checkCorrect.
 */
public class PicQuestionAdapter extends BaseQuestionAdapter<PicQuestionAdapter.PicViewHolder> {

    class PicViewHolder extends BaseQuestionAdapter.QuestionViewHolder {

        private final ImageView pic, icon;

        public PicViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.g5p);
            icon = (ImageView) itemView.findViewById(com.zaltatro.uilib.R.id.icon);
        }

    }

    public PicViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.xk, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void checkCorrect(final PicViewHolder holder, int position) {
        super.checkCorrect(holder, position);
        Glide.with(holder.pic.getContext()).load(question.options.get(position).pic_url).into(holder.pic);
        holder.icon.setVisibility(View.GONE);
        // 完成后
        if (answered && question.user_answer > 0) {
            if (question.user_answer == position + 1) { // 用户选择
                showResult(holder, question.user_answer == question.answer);
            } else if (question.answer == position + 1) { // 不同正确
                showResult(holder, true);
            }
        }
    }

    @Override
    void showResult(PicViewHolder holder, boolean correct) {
        if (holder != null) {
            holder.icon.setVisibility(View.VISIBLE);
            if (correct) {
                holder.icon.setImageResource(R.drawable.dkz);
            } else {
                holder.icon.setImageResource(R.drawable.dl0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A question with its own picture shows at most 2 options, otherwise 4. With 5 options and
        // no question picture, 4 rows are shown.
        int max = !TextUtils.isEmpty(question.question_pic) ? 2 : 4;
        return Math.min(question.options.size(), max);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        checkCorrect((PicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
