/*
 * Binds DiscoveryEntry items to square grid cells sized once from the screen width, reusing a cell
 * only when its tag under R.id.a4x holds a SongViewHolder. Each bind loads the cover through Glide
 * with a center crop followed by a dark overlay, then sets the title and play count. It also picks
 * one of three badge states from the entry's special tag. The action button and playView carry
 * their position in a tag, which the two click listeners turn back into an entry for
 * SongActionListener after recording the click.
 */
package com.zaltatro.android.netmusic.discovery.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.util.CountFormatter;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.android.netmusic.discovery.special.SpecialMenuConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.PlaylistTagView;
import com.zaltatro.framework.musicfees.utils.MusicFeeInflater;
import com.zaltatro.framework.netmusic.loader.SpecialSongLoader;
import com.zaltatro.glide.OverlayTransformation;

/**
 * Grid adapter for discovery playlist entries. It implements SpecialSongLoader.OnSongDataListener with no-op
 * bodies.
 */
public class SongListAdapter extends AbstractKGAdapter<DiscoveryModel.DiscoveryEntry>
        implements SpecialSongLoader.OnSongDataListener {

    private Fragment fragment;
    private Context context;
    private LayoutInflater inflater;
    private SongActionListener listener;
    private int itemWidth;

    /**
     * fragment.getActivity() must be non-null here, since the inflater and itemWidth depend on it.
     */
    public SongListAdapter(Fragment fragment, SongActionListener listener) {
        super();
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same sizing rule as the album grid, (screen width - 66 dp) / 3, e.g. (1080 - 198) / 3 =
        // 294 px; here the cover box is made square from it.
        itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtil.dpToPx(context, 66.0F)) / 3;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SongViewHolder holder = null;
        if (convertView != null) {
            // Only a convertView whose R.id.a4x tag is a SongViewHolder is reused; anything else
            // is re-inflated.
            Object tag = convertView.getTag(com.zaltatro.android.child.R.id.a4x);
            if (tag instanceof SongViewHolder) {
                holder = (SongViewHolder) tag;
            }
        }

        if (holder == null) {
            convertView = inflater.inflate(com.zaltatro.android.child.R.layout.a_h, parent, false);
            holder = new SongViewHolder(convertView);
        }

        DiscoveryModel.DiscoveryEntry song = getItem(position);
        if (song != null) {
            // The bound entry is attached to the row under a fixed numeric key, replaced on every
            // non-null bind.
            convertView.setTag(1879048191, song);

            String imageUrl = null;
            if (!TextUtils.isEmpty(song.imgUrl))
                imageUrl = DisplayUtils.getResizedImageUrl(context, song.imgUrl, 1, false);
            // A new overlay is built on each bind; in the array below CenterCrop runs first and
            // the overlay is drawn on the cropped bitmap, as Glide applies the transformations in
            // order.
            OverlayTransformation blur = new OverlayTransformation(context)
                    .setOverlay(0.36F, Color.parseColor("#80000000"), 0);
            try {
                // Loading straight into the ImageView lets Glide replace any earlier request on
                // that view, so unlike the album adapter no target is kept on the holder.
                Glide
                        .with(fragment)
                        .load(imageUrl)
                        .placeholder(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon)
                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                                blur}).into(holder.coverImage);
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError is logged and the text fields are still bound.
                KGLog.logError(e);
            }
            // An empty name clears the title from the row's previous binding.
            if (!TextUtils.isEmpty(song.name))
                holder.titleText.setText(song.name);
            else
                holder.titleText.setText("");
            // Hidden first so a reused cell drops the previous entry's count; it is shown again
            // only for a count above 0, so zero or negative counts show nothing.
            holder.durationText.setVisibility(View.GONE);
            if (song.playCount > 0) {
                holder.durationText.setVisibility(View.VISIBLE);
                Drawable bmp = context
                        .getResources()
                        .getDrawable(com.zaltatro.common.R.drawable.ic_child_tag_item_play);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first; without them the icon would not appear.
                bmp.setBounds(0, 0, bmp.getMinimumWidth(), bmp.getMinimumHeight());
                holder.durationText.setCompoundDrawables(bmp, null, null, null);
                holder.durationText.setCompoundDrawablePadding(DisplayUtils.dip2px(context, 5.0f));
                holder.durationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                holder.durationText.setText(CountFormatter.formatCount(song.playCount));
            }
            // With the more menu enabled, the button's tag becomes the current position so a
            // recycled button reports the row it now shows.
            if (SpecialMenuConfig.getInstance().isMoreEnabled()) {// 更多按钮
                holder.actionButton.setTag(position);
                holder.actionButton.setOnClickListener(moreClickListener);
            } else {
                holder.actionButton.setVisibility(View.GONE);
            }

            // Taps on playView go to playClickListener and end in onPlayClick with the tapped
            // view.
            holder.playView.setTag(position);
            holder.playView.setOnClickListener(playClickListener);

            // VIP takes precedence over special: an entry with both tags shows only the VIP icon.
            // Every branch sets all three badge views, so nothing carries over from a recycled
            // cell.
            if (MusicFeeInflater.isVipTag(song.getSpecial_tag())) {
                PlayerViewUtils.showViews(new View[]{holder.vipIcon});
                PlayerViewUtils.hideViews(new View[]{holder.tagIcon});
                holder.tagLabelView.setVisibility(View.GONE);
            } else if (MusicFeeInflater.isSpecialTag(song.getSpecial_tag())) {
                PlayerViewUtils.hideViews(new View[]{holder.vipIcon});
                PlayerViewUtils.showViews(new View[]{holder.tagIcon});
                holder.tagLabelView.setVisibility(View.GONE);
            } else {
                PlayerViewUtils.hideViews(new View[]{holder.vipIcon});
                PlayerViewUtils.hideViews(new View[]{holder.tagIcon});
                // The label needs a playlist tag with tagLevel 2 or higher. VIP and special
                // entries always hide it.
                holder.tagLabelView.setVisibility(
                        (song.hasPlaylistTag() && song.tagLevel >= 2) ? View.VISIBLE : View.GONE);
            }
        }
        return convertView;
    }

    private View.OnClickListener moreClickListener = new View.OnClickListener() {

        // Resolves the Integer position tag to an entry at tap time; a missing tag or null entry
        // does nothing.
        public void handleClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int index = (Integer) tag;
                DiscoveryModel.DiscoveryEntry special = getItem(index);
                if (special != null) {
                    listener.onMoreClick(v, special);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Any Throwable from click tracking is swallowed so the click is still handled.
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
        // Same lookup as the more listener, ending in onPlayClick with the tapped view so the play
        // can start from it.
        public void handleClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int index = (Integer) tag;
                DiscoveryModel.DiscoveryEntry song = getItem(index);
                if (song != null) {
                    listener.onPlayClick(v, song);
                }
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // Tracking failures are swallowed here as well.
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable throwable) {

            }
            handleClick(v);
        }
    };

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is dropped rather than passed to the superclass.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }

    /**
     * Created once per inflation and stored under R.id.a4x; it calls tagLabelView.init() and sizes
     * the cover box, so both happen only when a cell is first built.
     */
    private class SongViewHolder {
        public ImageView coverImage;
        public ImageButton actionButton;
        public TextView titleText;
        public TextView durationText;
        public View playView;
        public ImageView tagIcon;
        public ImageView vipIcon;
        public PlaylistTagView tagLabelView;

        public SongViewHolder(View v) {
            coverImage = (ImageView) v.findViewById(com.zaltatro.android.child.R.id.do7);
            actionButton = (ImageButton) v.findViewById(com.zaltatro.android.child.R.id.dof);
            titleText = (TextView) v.findViewById(com.zaltatro.android.child.R.id.doe);
            durationText = (TextView) v.findViewById(com.zaltatro.android.child.R.id.cjl);
            playView = v.findViewById(com.zaltatro.android.child.R.id.dsn);
            tagIcon = (ImageView) v.findViewById(com.zaltatro.common.R.id.commom_special_item_tag_view);
            tagLabelView = (PlaylistTagView) v.findViewById(com.zaltatro.android.child.R.id.gr0);
            tagLabelView.init();
            vipIcon = (ImageView) v.findViewById(com.zaltatro.android.child.R.id.ieo);
            v.setTag(com.zaltatro.android.child.R.id.a4x, this);

            View view = v.findViewById(com.zaltatro.android.child.R.id.gtt);
            ViewGroup.LayoutParams lpFlow = view.getLayoutParams();
            // Width and height are both itemWidth, giving a square box, e.g. 294 x 294 px.
            lpFlow.height = itemWidth;
            lpFlow.width = itemWidth;
            view.setLayoutParams(lpFlow);
        }
    }

    /**
     * Implementations supply the two-argument onPlayClick and onItemClick; the default onMoreClick
     * opens the entry through onItemClick, and the one-argument onPlayClick passes a null view.
     */
    public interface SongActionListener {
        default void onPlayClick(DiscoveryModel.DiscoveryEntry song) {
            onPlayClick(null, song);
        }

        default void onMoreClick(View view, DiscoveryModel.DiscoveryEntry song) {//更多按钮
            onItemClick(song);
        }

        /** The play button, with the view that the play starts from. */
        void onPlayClick(View view, DiscoveryModel.DiscoveryEntry song);

        /** Opens the entry. */
        void onItemClick(DiscoveryModel.DiscoveryEntry song);
    }

    @Override
    public void onGetSongDataComplete(KGSong[] songs) {
    }

    @Override
    public void onGetRadioSongDataComplete(KGSong[] songs, int offset, int size, Channel channel) {
    }

    @Override
    public void onGetSongDataCompleteWithList(KGSong[] songs, long listId, int type) {
    }
}
