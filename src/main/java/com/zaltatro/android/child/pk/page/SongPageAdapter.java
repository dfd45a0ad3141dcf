/*
 * Binds one page of PK songs to RecyclerView rows, using VideoListAdapter's getItems as the
 * backing list and a single row type. At bind time each row compares itself by reference with the
 * host fragment's selected song. Selection changes therefore appear only after a rebind triggered
 * by the page fragment through notifyDataSetChanged or refreshItem. The selected row gets a
 * highlight background, a selection mark and, while the second player is playing, an animated
 * playing icon. Each row tags its container and selection mark with its Info and sends clicks on
 * both to one shared listener.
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
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.base.BaseViewHolder;
import com.zaltatro.android.child.pk.PkSongSelectFragment;
import com.zaltatro.android.child.pk.bean.PKSongList;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

public class SongPageAdapter extends VideoListAdapter<PKSongList.Info, RecyclerView.ViewHolder> {
    private final PkSongSelectFragment fragment;
    private final LayoutInflater inflater;
    private final View.OnClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds SongViewHolder, so this cast holds.
        bindSongViewHolder((SongViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongViewHolder(parent, viewType);
    }

    public SongPageAdapter(PkSongSelectFragment fragment, View.OnClickListener clickListener) {
        this.fragment = fragment;
        this.clickListener = clickListener;
        // The inflater is taken from the host fragment once, at construction.
        this.inflater = fragment.getLayoutInflater();
    }

    public SongViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.xk, parent, false);
        return new SongViewHolder(itemView, clickListener);
    }

    public void bindSongViewHolder(SongViewHolder holder, int position) {
        // The host selection is read per bind, so a rebind is enough to move the highlight.
        holder.bind((PKSongList.Info) getItems().get(position), fragment.getSelectedSong());
    }

    public static class SongViewHolder extends BaseViewHolder {
        private final ImageView coverView;
        private final ImageView playingView;
        private final TextView titleView;
        private final TextView countView;
        private final View container;
        private final View selectedMarkView;

        public SongViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            container = itemView.findViewById(R.id.g63);
            coverView = (ImageView) itemView.findViewById(R.id.g5y);
            playingView = (ImageView) itemView.findViewById(R.id.g5z);
            titleView = (TextView) itemView.findViewById(R.id.g60);
            countView = (TextView) itemView.findViewById(R.id.g61);
            selectedMarkView = itemView.findViewById(R.id.g62);
            // Both views share the listener; the tags set in bind tell it which song was clicked.
            container.setOnClickListener(clickListener);
            selectedMarkView.setOnClickListener(clickListener);
        }

        /**
         * Loaded lazily on the first selected bind and reused by this holder afterwards.
         */
        private Drawable placeholder;

        private Drawable getPlaceholder() {
            if (placeholder == null) {
                placeholder = ContextCompat.getDrawable(getContext(), R.drawable.gm);
            }
            return placeholder;
        }

        public void bind(PKSongList.Info item, PKSongList.Info currentSelected) {
            // A null item returns before any view is touched.
            if (item == null) return;
            container.setTag(item);
            selectedMarkView.setTag(item);
            Glide.with(getContext())
                    .load(item.getCover())
                    .into(coverView);
            titleView.setText(item.song_name);
            int singNum = item.sing_num;
            // Counts of zero or less are hidden with INVISIBLE, which keeps the view's layout
            // space. A count of 12 renders as "共 12 次演唱".
            if (singNum <= 0) {
                countView.setVisibility(View.INVISIBLE);
            } else {
                countView.setVisibility(View.VISIBLE);
                countView.setText(String.format("共 %d 次演唱", item.sing_num));
            }
            // This is a reference comparison, so an equal but distinct Info object is not shown as
            // selected.
            boolean isSelected = item == currentSelected;
            setSelectedState(isSelected);
            updatePlayingIcon(item, isSelected);
        }

        private void setSelectedState(boolean selected) {
            if (selected) {
                container.setBackground(getPlaceholder());
                selectedMarkView.setVisibility(View.VISIBLE);
            } else {
                container.setBackground(null);
                selectedMarkView.setVisibility(View.GONE);
            }
        }

        private void updatePlayingIcon(PKSongList.Info item, boolean selected) {
            Drawable background = playingView.getDrawable();
            // When the drawable is not Animatable, the playing icon's visibility is left as it
            // was.
            if (!(background instanceof Animatable)) {
                return;
            }
            Animatable animatable = (Animatable) background;
            // The icon shows only for the selected row while the second player is playing; start
            // is skipped if already running so the animation does not restart on rebind, and every
            // other case hides and stops it.
            if (PlaybackServiceUtil.isSecondPlayerPlaying() && selected) {
                playingView.setVisibility(View.VISIBLE);
                if (!animatable.isRunning()) {
                    animatable.start();
                }
            } else {
                playingView.setVisibility(View.GONE);
                animatable.stop();
            }
        }
    }
}
