/*
 * Shows related songs, each with a cover, title, singer and an optional language version label.
 * The adapter passes each position's RelatedMusicEntity to MusicViewHolder.bindItem, which refresh
 * also calls. Each bind builds a thumbnail URL from the song's image template and cancels the
 * holder's previous image request. It then starts a new request into a SimpleTarget that puts both
 * the placeholder and the result on the cover, fills in the text fields and decides whether the
 * version label shows.
 */
package com.zaltatro.android.app.player.rightpage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zaltatro.android.app.player.rightpage.entity.RelatedMusicEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.KGCornerImageView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

public class RelatedMusicAdapter extends AbstractKGRecyclerAdapter<RelatedMusicEntity> {
    private LayoutInflater inflater;

    public RelatedMusicAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.aqq, viewGroup, false);
        return new MusicViewHolder(itemView);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder viewHolder, int position) {
        MusicViewHolder holder = (MusicViewHolder) viewHolder;
        holder.bindItem(getItem(position), position);
    }

    public class MusicViewHolder extends KGRecyclerView.ViewHolder {

        private View rootView;
        private KGCornerImageView cover;
        private TextView title;
        private TextView singer;
        private TextView versionLabel;
        /**
         * Target of the holder's current cover request, kept so the next bind can cancel it.
         */
        private SimpleTarget<GlideDrawable> coverTarget;

        public MusicViewHolder(View view) {
            super(view);
            rootView = view;
            initViews();
        }

        @Override
        public void refresh(Object data, int position) {
            bindItem((RelatedMusicEntity)data, position);
        }

        private void initViews() {
            cover = rootView.findViewById(R.id.esk);
            title = rootView.findViewById(R.id.dlx);
            singer = rootView.findViewById(R.id.dib);
            versionLabel = rootView.findViewById(R.id.hz8);
        }

        public void bindItem(RelatedMusicEntity item, int position) {
            // item.music and its image URL must be non-null, since both are used without a check.
            KGMusic m = item.music;
            // Fills the size slot of the image URL template with 150, so a template such as
            // img/{size}/a.jpg becomes img/150/a.jpg. A URL without the token passes through
            // unchanged.
            String imgThumbUrl = m.getImageUrl().replace("{size}", "150");
            // A SimpleTarget is not tied to the view, so Glide does not cancel the prior request
            // when the holder is rebound. Clearing it stops an earlier item's cover from
            // overwriting this one.
            if (coverTarget != null) {
                Glide.clear(coverTarget);
            }
            coverTarget = Glide.with(cover.getContext())
                    .load(imgThumbUrl)
                    .placeholder(R.drawable.ec9)
                    .override(DisplayUtils.dip2px(85), DisplayUtils.dip2px(120))
                    .into(new SimpleTarget<GlideDrawable>() {
                        // SimpleTarget ignores the placeholder by default, so without this
                        // override the cover would keep the previous item's image until the new
                        // one loads.
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            cover.setImageDrawable(placeholder);
                        }

                        // A null resource leaves the placeholder set by onLoadStarted in place.
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                            if (resource != null) {
                                cover.setImageDrawable(resource);
                            }
                        }
                    });
            title.setText(m.getSongName());
            singer.setText(m.getSingerName());
            // The guard skips building the log string when debug logging is off.
            if (KGLog.DEBUG) {
                KGLog.d("RelativeMusicAdapter", "refresh: Language=" + m.getLanguage() + " DisplayName=" + m.getDisplayName());
            }
            // The label text is the song's language followed by a fixed suffix. It shows only when
            // the entity's showVersion flag is set; otherwise GONE removes it from the layout.
            if (item.showVersion) {
                versionLabel.setVisibility(View.VISIBLE);
                versionLabel.setText(m.getLanguage() + "版");
            } else {
                versionLabel.setVisibility(View.GONE);
            }
        }
    }
}
