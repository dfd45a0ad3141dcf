/*
 * Shows options as pictures with a result icon: up to four when the question has no picture of its
 * own, two when it has one. Each BaseOptionAdapter hook casts its holder to PicViewHolder and
 * forwards to an overload. Binding runs the base binding first, loads the option picture and, once
 * answered, marks the chosen and correct options.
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
 * 图片选项适配器，继承 BaseOptionAdapter
 */
public class QuestionPicAdapter extends BaseOptionAdapter {


    class PicViewHolder extends BaseOptionHolder{

        private final ImageView picView;
        private final ImageView iconView;
        public PicViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.g69);
            iconView = (ImageView) itemView.findViewById(com.zaltatro.uilib.R.id.icon);
        }

    }

    @Override
    public void bindOption(BaseOptionAdapter.BaseOptionHolder holder, int position) {
        // The cast holds only because onCreateViewHolder creates PicViewHolder instances.
        bindOption((PicViewHolder)holder,position);
    }

    @Override
    void showAnswerState(BaseOptionAdapter.BaseOptionHolder holder, boolean rightAnswer) {
        showAnswerState((PicViewHolder)holder,rightAnswer);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOption((PicViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPicHolder(parent,viewType);
    }

    public PicViewHolder createPicHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.xm, parent, false);
        PicViewHolder viewHolder = new PicViewHolder(layout);
        return viewHolder;
    }

    public void bindOption(PicViewHolder holder, int position) {
        // Base binding runs first, then the picture is loaded into the holder's own image view.
        super.bindOption(holder,position);
        Glide.with(holder.picView.getContext())
                .load(question.options.get(position).pic_url)
                .into(holder.picView);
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

    /**
     * Unlike QuestionOptionAdapter, a right option stays visible and only the icon changes between
     * dlr for right and dls for wrong; null holders are ignored.
     */
    void showAnswerState(PicViewHolder holder,boolean rightAnswer){
        if(holder != null){
            holder.iconView.setVisibility(View.VISIBLE);
            if(rightAnswer) {
                holder.iconView.setImageResource(R.drawable.dlr);
            } else {
                holder.iconView.setImageResource(R.drawable.dls);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no question picture, 3 options show 3 and 5 show 4; with a picture, 4 options show
        // 2.
        int visibleOptionCount = TextUtils.isEmpty(question.question_pic) ? 4 : 2;
        return Math.min(question.options.size(),visibleOptionCount);
    }
}
