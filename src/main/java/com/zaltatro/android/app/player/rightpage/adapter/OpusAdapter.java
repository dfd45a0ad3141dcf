/*
 * Shows a grid of OpusInfo items, each as a cover image with a play count and a badge. The adapter
 * inflates one item layout per holder and hands each position's item to OpusViewHolder.bindItem,
 * which the base class's refresh path also reaches. The holder sizes its root view once, when it
 * is built, so that three items fit a row. On every bind it loads the cover with Glide and reveals
 * the badge only after a cover drawable arrives.
 */
package com.zaltatro.android.app.player.rightpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.fanxing.entity.OpusInfo;

public class OpusAdapter extends AbstractKGRecyclerAdapter<OpusInfo> {
    private LayoutInflater inflater;

    public OpusAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.aqr, viewGroup, false);
        return new OpusViewHolder(itemView);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        ((OpusViewHolder) holder).bindItem(getItem(position), position);
    }

    public class OpusViewHolder extends KGRecyclerView.ViewHolder {
        private View rootView;
        private ImageView cover;
        private View badge;
        private TextView playCount;

        public OpusViewHolder(View view) {
            super(view);
            rootView = view;
            initViews();
        }

        @Override
        public void refresh(Object data, int position) {
            bindItem((OpusInfo) data, position);
        }

        /**
         * Runs once per holder, so the size fixed here holds for every item the holder later
         * binds. On a 1080 px screen where dip2px(30) and dip2px(9) give 90 and 27, w = (1080 -
         * 180 - 54) / 3 = 282. The height is then 282 * 120 / 85.0 = 398.1, which the int cast
         * truncates to 398.
         */
        private void initViews() {
            // Three items per row with an 85:120 cover ratio
            int w = (DisplayUtils.getScreenWidth(rootView.getContext()) - DisplayUtils.dip2px(30) * 2 - DisplayUtils.dip2px(9) * 2) / 3;
            // Uses the layout params that inflate(..., parent, false) gave the root, edits them in
            // place and sets them back so the new size takes effect.
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            lp.width = w;
            lp.height = (int) (w * 120 / 85.0f);
            rootView.setLayoutParams(lp);
            cover = rootView.findViewById(R.id.axz);
            playCount = rootView.findViewById(R.id.hzk);
            // The cover shows the placeholder before any bind has happened.
            cover.setImageResource(R.drawable.ec9);
            badge = rootView.findViewById(R.id.hze);
        }

        public void bindItem(OpusInfo opusInfo, int position) {
            // The badge is reset first because holders are recycled. Without this, a badge shown
            // for the previous item would stay visible until the new cover loads.
            badge.setVisibility(View.GONE);
            Glide.with(cover.getContext())
                    .load(opusInfo.getListCover())
                    .placeholder(R.drawable.ec9)
                    .override(DisplayUtils.dip2px(85), DisplayUtils.dip2px(120))
                    .into(new GlideDrawableImageViewTarget(cover) {
                        // Glide calls this when the cover is ready. Calling super puts the
                        // drawable into the cover, and the badge appears only on that path.
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                            if (resource != null) {
                                super.onResourceReady(resource, transition);
                                badge.setVisibility(View.VISIBLE);
                            } else {
                                badge.setVisibility(View.GONE);
                            }
                        }
                    });
            // The view count is widened to long for the formatter.
            playCount.setText(NumberFormatUtils.formatCount((long) opusInfo.views));
        }
    }
}
