/*
 * Binds sing-list entries into rows. createSingHolder inflates one layout per row and hands it the
 * adapter's click listener, and bindSingHolder passes the entry at each position to
 * SingViewHolder.bind. Each bind stores the entry as the row's tag, which tells the click listener
 * which entry was clicked. The same tag lets the asynchronous cover load drop results for a row
 * that has since been rebound. One loaded cover image fills all three cover views, alongside a
 * join-count badge, a title and an author.
 */
package com.zaltatro.android.child.content.sing;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.audiobook.util.AudioBookUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.base.BaseContentViewHolder;
import com.zaltatro.android.child.content.entity.SingBean;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.skinpro.util.SkinColorUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.glide.RoundCornerTransformation;

public class SingAdapter extends VideoListAdapter {

    private final View.OnClickListener clickListener;

    static class SingViewHolder extends BaseContentViewHolder {

        /**
         * The corner radii are converted to pixels once, when the class loads, so every row shares
         * them.
         */
        private static final float LARGE_CORNER_RADIUS = DisplayUtils.dpToPx(28.0f);
        private static final float SMALL_CORNER_RADIUS = DisplayUtils.dpToPx(14.0f);
        /**
         * One transformation instance, built with the application context, serves every holder.
         * Its eight values form four pairs: the first and last pairs use the 28dp radius, the
         * middle two the 14dp radius.
         */
        private static final RoundCornerTransformation cornerTransform = new RoundCornerTransformation(KGCommonApplication.getContext(), new float[]{LARGE_CORNER_RADIUS, LARGE_CORNER_RADIUS, SMALL_CORNER_RADIUS, SMALL_CORNER_RADIUS, SMALL_CORNER_RADIUS, SMALL_CORNER_RADIUS, LARGE_CORNER_RADIUS, LARGE_CORNER_RADIUS});
        /**
         * Always three views, filled in the constructor; bind gives all three the same image.
         */
        private final ImageView[] coverViews = new ImageView[3];
        private final TextView joinCountView;
        private final TextView titleView;
        private final TextView authorView;

        public SingViewHolder(View view, View.OnClickListener clickListener) {
            super(view);
            this.coverViews[0] = (ImageView) view.findViewById(R.id.f6m);
            this.coverViews[1] = (ImageView) view.findViewById(R.id.f6n);
            this.coverViews[2] = (ImageView) view.findViewById(R.id.f6l);
            this.joinCountView = (TextView) view.findViewById(R.id.f6o);
            this.titleView = (TextView) view.findViewById(R.id.f6r);
            this.authorView = (TextView) view.findViewById(R.id.f6s);
            // The badge background is built per holder: 7dp rounded corners in the cj color at
            // 0.59 alpha.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DisplayUtil.dip2px(itemView.getContext(), 7.0f));
            drawable.setColor(SkinColorUtils.withAlpha(ContextCompat.getColor(itemView.getContext(), R.color.cj), 0.59f));
            this.joinCountView.setBackground(drawable);
            // The whole row is clickable; the tag set in bind is how the listener learns which
            // entry was clicked.
            view.setOnClickListener(clickListener);
        }

        public void bind(SingBean.ListBean content) {
            // A null entry changes nothing, so the row keeps its previous contents and tag.
            if (content != null) {
                final SingBean.ListBean tag = content;
                this.itemView.setTag(tag);
                // With no cover URL, all three views get the placeholder. With a URL, the views
                // keep what they showed until the load delivers, which for a recycled row is the
                // previous entry's image.
                if (TextUtils.isEmpty(tag.cover)) {
                    for (ImageView imageView : this.coverViews) {
                        imageView.setImageResource(R.drawable.asa);
                    }
                } else {
                    // The URL is resized to 400 before loading. A SimpleTarget is used instead of
                    // an ImageView target because one result fills three views.
                    Glide.with(this.itemView.getContext()).load(NumberFormatUtils.resizeUrl(tag.cover, 400)).transform(new BitmapTransformation[]{cornerTransform})
                            .into(new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                                @Override
                                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                                    // A null resource, or a holder since rebound to another item, leaves the views as they were.
                                    if (resource != null && SingViewHolder.this.itemView.getTag() == tag) {
                                        for (ImageView imageView : SingViewHolder.this.coverViews) {
                                            imageView.setImageDrawable(resource);
                                        }
                                    }
                                }
                            });
                }
                // A zero or negative count hides the badge but keeps its space, since INVISIBLE is
                // used rather than GONE. A positive count is shortened by
                // AudioBookUtils.formatCount and put into the join label.
                if (tag.join <= 0) {
                    this.joinCountView.setVisibility(View.INVISIBLE);
                } else {
                    this.joinCountView.setVisibility(View.VISIBLE);
                    this.joinCountView.setText(String.format("%s人加入", new Object[]{AudioBookUtils.formatCount(tag.join)}));
                }
                this.titleView.setText(tag.title);
                this.authorView.setText(tag.author);
            }
        }
    }

    public SingAdapter(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public SingViewHolder createSingHolder(ViewGroup viewGroup, int viewType) {
        return new SingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fk, viewGroup, false), this.clickListener);
    }

    public void bindSingHolder(SingViewHolder singViewHolder, int position) {
        // Items in the data list must be SingBean.ListBean or this cast fails.
        singViewHolder.bind((SingBean.ListBean) getData().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSingHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSingHolder((SingViewHolder) holder, position);
    }
}
