/*
 * A RecyclerView adapter that lists poets as ranked rows, each with a title, an author, a cover
 * image and three stage indicators driven by finish_count. The text views are tinted with the
 * constructor's color string when each holder is created. bind fills the row and attaches a tap
 * handler. When the device is online, the handler starts GameWebActivity with the poet's id and
 * finish count; when offline, it shows a notice instead.
 */
package com.zaltatro.android.app.video.category;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.entity.ClassPoetListBean;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.NetworkUtils;

import java.util.List;

public class PoetListAdapter extends VideoListAdapter<ClassPoetListBean.Poet, RecyclerView.ViewHolder> {

    private final int categoryId;
    private final String textColor;
    private final String tag;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from createItemHolder.
        bindViewHolder((PoetViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public PoetListAdapter(List<ClassPoetListBean.Poet> list, String tag, String textColor, int categoryId) {
        setDataList(list);
        this.tag = tag;
        this.textColor = textColor;
        this.categoryId = categoryId;
    }

    public PoetViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww, parent, false);
        return new PoetViewHolder(itemView);
    }

    public void bindViewHolder(PoetViewHolder holder, int position) {
        holder.bind(getDataList().get(position));
    }

    @Override
    public int getItemCount() {
        // The count follows the current data list, so replacing the list through setDataList
        // changes how many rows are shown.
        return getDataList().size();
    }

    class PoetViewHolder extends RecyclerView.ViewHolder {
        private final TextView rankView;
        private final View stageOneView;
        private final View stageTwoView;
        private final View stageThreeView;
        private final TextView titleView;
        private final TextView authorView;
        private final ImageView coverView;

        public PoetViewHolder(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.avk);
            // All three text colors come from one string. An unparseable value makes
            // Color.parseColor throw IllegalArgumentException during holder creation.
            rankView.setTextColor(Color.parseColor(textColor));
            titleView = itemView.findViewById(com.zaltatro.uilib.R.id.title);
            titleView.setTextColor(Color.parseColor(textColor));
            authorView = itemView.findViewById(R.id.fs);
            authorView.setTextColor(Color.parseColor(textColor));
            coverView = itemView.findViewById(com.zaltatro.common.R.id.img);
            stageOneView = itemView.findViewById(R.id.g57);
            stageTwoView = itemView.findViewById(R.id.g58);
            stageThreeView = itemView.findViewById(R.id.g59);
        }

        public void bind(final ClassPoetListBean.Poet poet) {
            // The rank is the first index at which an equal poet appears, plus one. An item at
            // index 4 shows "5", and equal entries share a rank.
            rankView.setText(String.valueOf(getDataList().indexOf(poet) + 1));
            titleView.setText(poet.title);
            authorView.setText(poet.author);
            Glide.with(coverView.getContext())
                    .load(poet.face_url)
                    .placeholder(R.drawable.ox)
                    .into(coverView);
            // One indicator is enabled per finished stage
            switch (poet.finish_count) {
                // Each branch sets all three indicators because recycled rows keep their old
                // enabled state. For example, a count of 2 enables the first two. A count of 0, a
                // negative count or any count above 3 disables all three.
                case 1:
                    stageOneView.setEnabled(true);
                    stageTwoView.setEnabled(false);
                    stageThreeView.setEnabled(false);
                    break;
                case 2:
                    stageOneView.setEnabled(true);
                    stageTwoView.setEnabled(true);
                    stageThreeView.setEnabled(false);
                    break;
                case 3:
                    stageOneView.setEnabled(true);
                    stageTwoView.setEnabled(true);
                    stageThreeView.setEnabled(true);
                    break;
                default:
                    stageOneView.setEnabled(false);
                    stageTwoView.setEnabled(false);
                    stageThreeView.setEnabled(false);
                    break;
            }
            // A new listener is attached on every bind so it captures the poet currently shown in
            // this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().collect(v);
                    } catch (Throwable e) {
                        // collection failures must not block the click
                    }
                    // When there is no connection, the handler shows the network notice and
                    // returns before any activity starts.
                    if (!NetworkUtils.isNetworkAvailable(v.getContext())) {
                        NetworkUtils.showNetworkUnavailable();
                        return;
                    }

                    Intent intent = new Intent(v.getContext(), GameWebActivity.class);
                    // The extras carry the poet's id under "poet_id" and the finish count under
                    // "finish_state".
                    intent.putExtra("poet_id", poet.id);
                    intent.putExtra("finish_state", poet.finish_count);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
