/*
 * Shows a list of SingerAlbum items, each as a cover image with a title and subtitle.
 * onMakeViewHolder inflates one item layout per row, and onBoundViewHolder or refresh passes the
 * album to AlbumViewHolder.bind. bind starts a Glide cover load and shows or hides each text view
 * depending on whether its text is empty.
 */
package com.zaltatro.android.app.player.rightpage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.KGCornerImageView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

public class SingerAlbumAdapter extends AbstractKGRecyclerAdapter<SingerAlbum> {

    private LayoutInflater inflater;

    public SingerAlbumAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.aqm, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        ((AlbumViewHolder)holder).bind(getItem(position), position);
    }

    public class AlbumViewHolder extends KGRecyclerView.ViewHolder {

        private KGCornerImageView coverImage;
        private TextView titleText;
        private TextView subtitleText;
        /**
         * Kept from the constructor so that bindViews can look up the child views.
         */
        private View itemView;

        @Override
        public void refresh(Object data, int position) {
            // refresh expects a SingerAlbum; any other object fails the cast.
            bind((SingerAlbum)data, position);
        }

        public AlbumViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            bindViews();
        }

        private void bindViews() {
            coverImage = itemView.findViewById(R.id.esk);
            titleText = itemView.findViewById(R.id.dlx);
            subtitleText = itemView.findViewById(R.id.dib);
        }

        public void bind(SingerAlbum item, int position) {
            // A null album returns early and leaves the row showing whatever it held before.
            if (item == null) {
                return;
            }
            // The URL's {size} token is replaced with 150, so .../{size}/a.jpg becomes
            // .../150/a.jpg, and an empty URL is loaded as an empty string. The image is sized to
            // 85 by 120 dp, converted to pixels.
            Glide.with(coverImage.getContext())
                    .load(TextUtils.isEmpty(item.getImageUrl()) ? "" : item.getImageUrl().replace("{size}", "150"))
                    .placeholder(R.drawable.ec9).override(DisplayUtils.dipToPx(85.0F), DisplayUtils.dipToPx(120.0F))
                    .into(new ViewTarget<KGCornerImageView, GlideDrawable>(coverImage) {
                        // This custom ViewTarget sets the drawables itself: the placeholder when
                        // loading starts, and the result only when it is non-null, so a null
                        // result keeps the placeholder.
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            coverImage.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onResourceReady(GlideDrawable drawable,
                                GlideAnimation<? super GlideDrawable> animation) {
                            if (drawable != null) {
                                coverImage.setImageDrawable(drawable);
                            }
                        }
                    });
            // An empty title or subtitle hides its view with GONE, so the view takes no space in
            // the row.
            if (!TextUtils.isEmpty(item.getAlbumName())) {
                titleText.setText(item.getAlbumName());
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getSubtitle())) {
                subtitleText.setText(item.getSubtitle());
                subtitleText.setVisibility(View.VISIBLE);
            } else {
                subtitleText.setVisibility(View.GONE);
            }
        }
    }
}
