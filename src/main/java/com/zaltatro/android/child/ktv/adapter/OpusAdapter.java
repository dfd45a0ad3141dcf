/*
 * Lists reading opuses as rows showing the author's avatar, nickname and system score, taken from
 * the inherited items list cast to SongOpus. A row click records the view with DataCollector and
 * opens the opus through AppNavigator with the adapter's type and the author's user id. It then
 * forwards the click to the optional listener passed to the constructor.
 */
package com.zaltatro.android.child.ktv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.entity.SongOpusList;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class OpusAdapter extends VideoListAdapter {
    private final int type;
    private final long id;
    /**
     * May be null; it is called only after the opus page has been opened, never for rows missing
     * info or author data.
     */
    private View.OnClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOpus((OpusViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public OpusAdapter(int type, long id, View.OnClickListener onClickListener) {
        this.type = type;
        this.id = id;
        clickListener = onClickListener;
    }

    public OpusViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.x9, parent, false);
        return new OpusViewHolder(view);
    }

    public void bindOpus(OpusViewHolder holder, int position) {
        SongOpusList.SongOpus opus = (SongOpusList.SongOpus) items.get(position);
        // Rows get new content only when the opus, its author and its info all pass the check;
        // otherwise the recycled holder keeps the avatar, name and score from its previous
        // binding.
        if (ArrayUtils.isAllNonNull(new BaseEntity[]{opus, opus.author_info, opus.info})) {
            Glide.with(holder.avatarView.getContext())
                    .load(opus.author_info.avatar).placeholder(R.drawable.drv).into(holder.avatarView);
            holder.nicknameView.setText(opus.author_info.getNickname());
            holder.scoreView.setText(String.valueOf(opus.info.system_score));
        }
    }

    public class OpusViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarView;
        private final TextView nicknameView;
        private final TextView scoreView;

        public OpusViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View view) {
                    // A negative adapter position means the holder is no longer bound, so the
                    // click is dropped.
                    if (getAdapterPosition() >= 0) {
                        final SongOpusList.SongOpus opus = (SongOpusList.SongOpus) items.get(getAdapterPosition());
                        // Entries lacking info or author data are skipped, so neither the
                        // navigator nor the listener is called for them.
                        if (opus == null || opus.info == null || opus.author_info == null) {
                            return;
                        }
                        AppNavigator.openReadOpus(opus.info.id, type, opus.author_info.userid);
                        if (null != clickListener) {
                            clickListener.onClick(view);
                        }
                    }
                }

                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().track(view);
                    } catch (Throwable t) {
                        // tracking failures must not block the click
                    }
                    handleClick(view);
                }
            });
            avatarView = (ImageView) itemView.findViewById(R.id.au3);
            nicknameView = (TextView) itemView.findViewById(R.id.che);
            scoreView = (TextView) itemView.findViewById(R.id.g1s);
        }
    }
}
