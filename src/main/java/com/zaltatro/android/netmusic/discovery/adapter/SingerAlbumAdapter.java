/*
 * Binds SingerAlbum items to grid cells whose cover box is sized once, in the constructor, from
 * the screen width. getView reuses a cell only when its keyed tag holds an AlbumViewHolder. It
 * then loads the cover through Glide into a target kept on the holder, so the next bind can clear
 * it, and that target shows the full bitmap plus a 5 dp slice cut from its right edge. The action
 * button and moreView carry their position in a tag, which the two click listeners turn back into
 * an album for AlbumActionListener after recording the click.
 */
package com.zaltatro.android.netmusic.discovery.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.android.netmusic.discovery.special.SpecialMenuConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.utils.MusicFeeInflater;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

public class SingerAlbumAdapter extends AbstractKGAdapter<SingerAlbum> {

    /**
     * Glide requests are made with this fragment, so loads follow its lifecycle; context is its
     * activity and is used for resources and sizing.
     */
    private Fragment fragment;
    private Context context;
    private LayoutInflater inflater;
    private AlbumActionListener listener;

    private int itemWidth;

	/**
	 * fragment.getActivity() must be non-null when this runs, since the inflater and itemWidth are
	 * both read from it.
	 */
	public SingerAlbumAdapter(Fragment fragment, AlbumActionListener listener) {
        super();
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Pixel width of each cell's cover box, shared by every holder: on a 1080 px screen where
        // 66 dp comes to 198 px, (1080 - 198) / 3 = 294, with integer division dropping any
        // remainder.
        itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtil.dpToPx(context, 66.0F)) / 3;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder = null;
        // A reused cell is accepted only when its tag under R.id.a4x is an AlbumViewHolder; any
        // other convertView is replaced by a freshly inflated one.
        if (convertView != null) {
            Object tag = convertView.getTag(R.id.a4x);
            if (tag instanceof AlbumViewHolder) {
                holder = (AlbumViewHolder) tag;
            }
        }

        if (holder == null) {
            convertView = inflater.inflate(R.layout.a_d, parent, false);
            holder = new AlbumViewHolder(convertView);
        }

        SingerAlbum album = getItem(position);

        // A null item leaves the cell exactly as previously bound, since all binding sits inside
        // this check.
        if (album != null) {
            String imageUrl = null;
            // Only a non-empty URL is resized; otherwise imageUrl stays null and is passed to
            // Glide as is.
            if (!TextUtils.isEmpty(album.getImgUrl()))
                imageUrl = DisplayUtils.getResizedImageUrl(context, album.getImgUrl(), 1, false);
            try {
                // Copied to a final local so the anonymous target can reach this holder.
                final AlbumViewHolder albumHolder = holder;
                // The reused row's earlier load is cancelled, so it cannot land on this album.
                if (albumHolder.coverTarget != null) {
                    Glide.clear(albumHolder.coverTarget);
                }
                // into() returns the same target, which is stored on the holder so the next bind
                // of this cell can clear it.
                albumHolder.coverTarget = Glide.with(fragment).load(imageUrl).asBitmap().placeholder(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon).centerCrop().into(
                        new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadStarted(android.graphics.drawable.Drawable placeholder) {
                                albumHolder.coverImage.setImageDrawable(placeholder);
                                // The strip is emptied while loading so the previous cover's slice
                                // does not sit beside the placeholder.
                                albumHolder.stripImage.setImageDrawable(null);
                            }

                            @Override
                            public void onResourceReady(Bitmap result, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                                // A null or zero-height bitmap is ignored, leaving the placeholder
                                // showing.
                                if (result != null && result.getHeight() > 0) {
                                    albumHolder.coverImage.setImageBitmap(result);
                                    // Cuts the rightmost 5 dp column at full height: for a 294 px
                                    // wide cover at 3 px per dp, x runs from 279 for 15 px.
                                    Bitmap bitmap = Bitmap.createBitmap(result, result.getWidth() - DisplayUtils.dp2px(5.0F), 0,
                                            DisplayUtils.dp2px(5.0F), result.getHeight());
                                    albumHolder.stripImage.setImageBitmap(bitmap);
                                }
                            }

                        });

                holder.overlayView.setVisibility(View.VISIBLE);
                // The overlay fades left to right from the fx_black_25 color to 0, which as an
                // ARGB int is fully transparent.
                BackgroundDrawableBuilder.create().setRadius(DisplayUtils.dp2px(20.0F), 0.0F, DisplayUtils.dp2px(20.0F), 0.0F)
                        .setGradient(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{context.getResources().getColor(com.zaltatro.common.R.color.fx_black_25), 0}).applyTo(holder.overlayView);

            } catch (OutOfMemoryError e) {
                // Only OutOfMemoryError is caught; it is logged and the text binding below still
                // runs, so the cell keeps its title even when the cover or overlay fails.
                KGLog.logError(e);
            }
            holder.subtitleText.setText(album.getSubtitle());
            // An empty name clears the title from the row's previous binding.
            if (!TextUtils.isEmpty(album.getAlbumName())) {
                holder.titleText.setText(album.getAlbumName());
            } else {
                holder.titleText.setText("");
            }
            // When the more menu is enabled, the button's tag is set to the current position, so a
            // recycled button reports the row it now shows.
            if (SpecialMenuConfig.getInstance().isMoreEnabled()) {// 更多按钮
                holder.actionButton.setTag(position);
                holder.actionButton.setOnClickListener(moreClickListener);
            } else {
                holder.actionButton.setVisibility(View.GONE);
            }

            // moreView is wired to playClickListener, so tapping it reaches onPlayClick, not
            // onMoreClick.
            holder.moreView.setTag(position);
            holder.moreView.setOnClickListener(playClickListener);

            // The tag view is both shown and hidden here, so a reused cell never keeps the
            // previous album's state.
            if (MusicFeeInflater.isSpecialTag(album.getSpecial_tag())) {
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private View.OnClickListener moreClickListener = new View.OnClickListener() {

        // Resolves the position tag to an album at tap time; a non-Integer tag or a null item does
        // nothing.
        public void handleClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int index = (Integer) tag;
                SingerAlbum album = getItem(index);
                if (album != null) {
                    listener.onMoreClick(v, album);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Any Throwable from click tracking is swallowed so handleClick still runs.
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable throwable) {

            }
            handleClick(v);
        }
    };
    /**
     * 播放
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {

        // Same lookup as the more listener, but it ends in onPlayClick with the tapped view.
        public void handleClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int index = (Integer) tag;
                SingerAlbum album = getItem(index);
                if (album != null) {
                    listener.onPlayClick(v, album);
                }
            }
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable throwable) {

            }
            handleClick(v);
        }
    };

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is dropped here and never reaches the superclass.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }

    /**
     * Built once per inflated cell and stored on it under R.id.a4x; its constructor also fixes the
     * cover box size, so resizing happens only at inflation, not on each bind.
     */
    private class AlbumViewHolder {
        public ImageView coverImage;
        public ImageView stripImage;
        public View overlayView;
        public ImageButton actionButton;
        public TextView titleText;
        public TextView subtitleText;
        public View moreView;
        public View tagView;
        /**
         * Last Glide target started for this cell; it is null until the first bind.
         */
        public com.bumptech.glide.request.target.SimpleTarget<Bitmap> coverTarget;

        public AlbumViewHolder(View v) {
            coverImage = (ImageView) v.findViewById(R.id.gcs);
            stripImage = (ImageView) v.findViewById(R.id.gup);
            overlayView = v.findViewById(R.id.esr);
            actionButton = (ImageButton) v.findViewById(R.id.gur);
            titleText = (TextView) v.findViewById(R.id.cd);
            subtitleText = (TextView) v.findViewById(R.id.gus);
            subtitleText.setVisibility(View.GONE);
            moreView = v.findViewById(R.id.gun);
            tagView = v.findViewById(com.zaltatro.common.R.id.commom_special_item_tag_view);
            v.setTag(R.id.a4x, this);
            View view = v.findViewById(R.id.guo);
            ViewGroup.LayoutParams lpFlow2 = view.getLayoutParams();
            // Box height is itemWidth less 15 dp, e.g. 294 - 45 = 249 px at 3 px per dp.
            lpFlow2.height = itemWidth - DisplayUtils.dp2px(15.0F);
            lpFlow2.width = itemWidth;
            view.setLayoutParams(lpFlow2);
        }
    }

    /**
     * Implementations supply the two-argument onPlayClick and onItemClick. The default onMoreClick
     * forwards to onItemClick, and the one-argument onPlayClick passes a null view, so
     * implementations must accept a null view.
     */
    public interface AlbumActionListener {
        public default void onPlayClick(SingerAlbum album) {
            onPlayClick(null, album);
        }

        public default void onMoreClick(View view, SingerAlbum album) {
            onItemClick(album);
        }

        /** The play button, with the view that the play starts from. */
        void onPlayClick(View view, SingerAlbum album);

        /** Opens the album. */
        void onItemClick(SingerAlbum album);
    }

}
