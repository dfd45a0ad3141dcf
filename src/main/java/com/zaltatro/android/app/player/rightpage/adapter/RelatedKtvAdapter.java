/*
 * Shows recommended opus items as square tiles with an image taken from the item's player base, a
 * nickname, a score icon and a badge. The adapter passes each position's item to
 * KtvViewHolder.bindItem, which refresh also calls. The holder makes its cover container square
 * once, based on the screen width. Each bind cancels the holder's previous image request and
 * starts a new one into a SimpleTarget, which writes the drawable into the cover and reveals the
 * badge. It then sets the nickname and picks the score icon.
 */
package com.zaltatro.android.app.player.rightpage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zaltatro.android.app.player.rightpage.entity.RelatedKtvEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.ktv.android.record.helper.ScoreUtils;

public class RelatedKtvAdapter extends AbstractKGRecyclerAdapter<RelatedKtvEntity.DataBean.RecommendOpusListBean> {
    private LayoutInflater inflater;

    public RelatedKtvAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.aqo, viewGroup, false);
        return new KtvViewHolder(itemView);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder viewHolder, int position) {
        KtvViewHolder holder = (KtvViewHolder) viewHolder;
        holder.bindItem(getItem(position), position);
    }

    public class KtvViewHolder extends KGRecyclerView.ViewHolder {

        private ImageView cover;
        private TextView nickname;
        private ImageView scoreIcon;
        private RelativeLayout coverContainer;
        private View badge;
        /**
         * Target of the holder's current image request, kept so the next bind can cancel it before
         * starting another.
         */
        private SimpleTarget<GlideDrawable> coverTarget;

        public KtvViewHolder(View view) {
            super(view);
            initViews(view);
        }

        @Override
        public void refresh(Object data, int position) {
            bindItem((RelatedKtvEntity.DataBean.RecommendOpusListBean) data, position);
        }

        private void initViews(View view) {
            // Three square items per row, minus side margins and gaps
            int w = (DisplayUtils.getScreenWidth(view.getContext()) - DisplayUtils.dip2px(30) * 2 - DisplayUtils.dip2px(9) * 2) / 3;
            // w uses the same three-per-row formula as the opus grid: a 1080 px screen with
            // dip2px(30) and dip2px(9) at 90 and 27 gives 282 px. The root takes only the width,
            // while the cover container below becomes a w by w square.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = w;
            view.setLayoutParams(lp);
            coverContainer = view.findViewById(R.id.hzg);
            lp = coverContainer.getLayoutParams();
            lp.width = w;
            lp.height = w;
            coverContainer.setLayoutParams(lp);
            cover = view.findViewById(R.id.axz);
            nickname = view.findViewById(R.id.e27);
            scoreIcon = view.findViewById(R.id.hzh);
            badge = view.findViewById(R.id.hze);
        }

        public void bindItem(RelatedKtvEntity.DataBean.RecommendOpusListBean data, int position) {
            // A SimpleTarget is not bound to the view, so Glide does not cancel the old request
            // when a recycled holder is rebound. Clearing it stops a slow load for the previous
            // item from landing on this cover. coverTarget is null only on the first bind.
            if (coverTarget != null) {
                Glide.clear(coverTarget);
            }
            coverTarget = Glide.with(cover.getContext())
                    .load(data.playerBase.headImg)
                    .placeholder(R.drawable.ec9)
                    .override(DisplayUtils.dip2px(75), DisplayUtils.dip2px(75))
                    .into(new SimpleTarget<GlideDrawable>() {
                        // The drawable is set by hand because SimpleTarget does nothing with it by
                        // itself. The badge follows the same null check.
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                            if (resource != null) {
                                cover.setImageDrawable(resource);
                                badge.setVisibility(View.VISIBLE);
                            } else {
                                badge.setVisibility(View.GONE);
                            }
                        }
                    });
            // data.playerBase is used here and above without a check, so it must be non-null for
            // every item.
            nickname.setText(data.playerBase.nickname);
            // The icon is hidden only when there is no score at all: score 0 together with a null
            // or empty level. INVISIBLE keeps the icon's space in the layout. Any other
            // combination, such as score 0 with a level, asks ScoreUtils for an icon.
            if (data.score == 0 && TextUtils.isEmpty(data.scoreLevel)) {
                scoreIcon.setVisibility(View.INVISIBLE);
            } else {
                scoreIcon.setVisibility(View.VISIBLE);
                scoreIcon.setImageResource(ScoreUtils.getScoreIcon(data.score, data.scoreLevel));
            }
        }
    }
}
