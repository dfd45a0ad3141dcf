/*
 * Shows the songs available for a PK in a RecyclerView, one row per PKSongList.Info taken from the
 * base adapter's items. On each bind the adapter asks the fragment for its selected song and
 * compares by reference. Only that exact object gets the highlighted background and the visible
 * indicator, and the playing animation runs only while the second player is playing. One click
 * listener is shared by every row and indicator, and each bind tags both views with the row's Info
 * so the listener can tell which song was tapped.
 */
package com.zaltatro.android.child.pk.page;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.BaseListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.base.BaseViewHolder;
import com.zaltatro.android.child.pk.PkSongSelectFragment;
import com.zaltatro.android.child.pk.bean.PKSongList;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

public class PkSongAdapter extends BaseListAdapter {
    private final PkSongSelectFragment pkSongSelectFragment;
    private final View.OnClickListener itemClickListener;
    private final LayoutInflater layoutInflater;

    public PkSongAdapter(PkSongSelectFragment pkSongSelectFragment,
                         View.OnClickListener clickListener) {
        super();

        this.pkSongSelectFragment = pkSongSelectFragment;
        this.itemClickListener = clickListener;
        // The inflater is taken from the fragment once, at construction, and reused for every row.
        this.layoutInflater = pkSongSelectFragment.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes every holder is a SongViewHolder and every item a PKSongList.Info, because both
        // are cast directly.
        bindSongViewHolder((SongViewHolder) holder, position);
    }

    public SongViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.xi, parent, false);
        return new SongViewHolder(view, itemClickListener);
    }

    public void bindSongViewHolder(SongViewHolder viewHolder, int position) {
        PKSongList.Info song = (PKSongList.Info) getItems().get(position);
        viewHolder.bind(song, pkSongSelectFragment.getSelectedSong());
    }

    public static class SongViewHolder extends BaseViewHolder {
        private final View itemView;
        private final ImageView coverImage;
        private final ImageView playingIcon;
        private final TextView songNameText;
        private final TextView songCountText;
        private final View selectedIndicator;

        private Drawable selectedBackground;

        public SongViewHolder(View itemView, View.OnClickListener itemClickListener) {
            super(itemView);

            // This private itemView is the child found by id inside the row, not the root passed
            // to super, and it hides the inherited itemView field. The background and the click
            // listener go on this child.
            this.itemView = itemView.findViewById(R.id.g5j);
            this.coverImage = itemView.findViewById(R.id.g5e);
            this.playingIcon = itemView.findViewById(R.id.g5f);
            this.songNameText = itemView.findViewById(R.id.g5g);
            this.songCountText = itemView.findViewById(R.id.g5h);
            this.selectedIndicator = itemView.findViewById(R.id.g5i);

            this.itemView.setOnClickListener(itemClickListener);
            this.selectedIndicator.setOnClickListener(itemClickListener);
        }

        /**
         * Loaded on the first selected bind and reused by this holder afterwards.
         */
        private Drawable getSelectedBackground() {
            if (selectedBackground == null) {
                selectedBackground = ContextCompat.getDrawable(getContext(), R.drawable.gl);
            }

            return selectedBackground;
        }

        public void bind(PKSongList.Info info, PKSongList.Info selectedSong) {
            if (info == null) {
                return;
            }

            // The tags are reset on every bind because recycled holders move between songs, and
            // the shared listener reads the tag to find the song.
            itemView.setTag(info);
            selectedIndicator.setTag(info);

            Glide.with(getContext())
                    .load(info.getCover())
                    .into(coverImage);

            songNameText.setText(info.song_name);

            // INVISIBLE keeps the text's layout space, unlike GONE; a sing_num of 12 shows 共 12
            // 次演唱.
            if (info.sing_num <= 0) {
                songCountText.setVisibility(View.INVISIBLE);
            } else {
                songCountText.setVisibility(View.VISIBLE);
                songCountText.setText(String.format("共 %d 次演唱", info.sing_num));
            }

            // Identity comparison: an equal song held in a different object is not treated as
            // selected.
            boolean selected = (info == selectedSong);
            updateSelection(selected);
            updatePlayingAnimation(info, selected);
        }

        /**
         * Both branches set the background and the indicator, so a recycled row drops any
         * highlight left from its previous song.
         */
        private void updateSelection(boolean selected) {
            if (selected) {
                itemView.setBackground(getSelectedBackground());
                selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                itemView.setBackground(null);
                selectedIndicator.setVisibility(View.GONE);
            }
        }

        private void updatePlayingAnimation(PKSongList.Info info, boolean selected) {
            Drawable drawable = playingIcon.getDrawable();
            // Does nothing unless the icon's drawable is Animatable. start runs only when the
            // animation is not already running, so repeated binds don't restart it.
            if (drawable instanceof Animatable) {
                Animatable animatable = (Animatable) drawable;
                if (PlaybackServiceUtil.isSecondPlayerPlaying() && selected) {
                    playingIcon.setVisibility(View.VISIBLE);
                    if (!animatable.isRunning()) {
                        animatable.start();
                    }
                } else {
                    playingIcon.setVisibility(View.GONE);
                    animatable.stop();
                }
            }
        }
    }
}
