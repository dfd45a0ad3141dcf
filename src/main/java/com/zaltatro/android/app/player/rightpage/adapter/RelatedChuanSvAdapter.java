/*
 * Shows related short-video items as a row of four cover thumbnails with an optional view count.
 * The adapter hands each position's DataBean to ChuanSvViewHolder.bindItem, which refresh also
 * reaches. The holder works out one cover width when it is built and applies it to all four image
 * views. Each bind first resets the covers the item has no URL for, then loads up to four URLs
 * with Glide at that width and a fixed height, and finally shows or hides the view count.
 */
package com.zaltatro.android.app.player.rightpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.player.rightpage.entity.RelatedChuanSvEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.List;

public class RelatedChuanSvAdapter extends AbstractKGRecyclerAdapter<RelatedChuanSvEntity.DataBean> {
    private LayoutInflater inflater;

    public RelatedChuanSvAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.aqn, viewGroup, false);
        return new ChuanSvViewHolder(itemView);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder viewHolder, int position) {
        ChuanSvViewHolder holder = (ChuanSvViewHolder) viewHolder;
        holder.bindItem(getItem(position), position);
    }

    public class ChuanSvViewHolder extends KGRecyclerView.ViewHolder {

        private ImageView cover1;
        private ImageView cover2;
        private ImageView cover3;
        private ImageView cover4;
        private TextView viewCount;

        /**
         * Width in pixels shared by all four covers. It is fixed once in initViews and reused as
         * the Glide override width on every bind.
         */
        private int coverWidth;

        public ChuanSvViewHolder(View view) {
            super(view);
            initViews(view);
        }

        @Override
        public void refresh(Object data, int position) {
            bindItem((RelatedChuanSvEntity.DataBean) data, position);
        }

        private void initViews(View view) {
            cover1 = view.findViewById(R.id.hza);
            cover2 = view.findViewById(R.id.hzb);
            cover3 = view.findViewById(R.id.hzc);
            cover4 = view.findViewById(R.id.hzd);
            viewCount = view.findViewById(R.id.hzf);
            // Four covers share the screen width minus the margins
            coverWidth = (DisplayUtils.getScreenWidth(view.getContext()) - DisplayUtils.dip2px(60)) / 4;
            // On a 1080 px screen with dip2px(60) giving 180, each cover gets (1080 - 180) / 4 =
            // 225 px. Each view's own params are fetched, changed and set back in turn, so only
            // the widths change and the heights come from the layout.
            ViewGroup.LayoutParams lp = cover1.getLayoutParams();
            lp.width = coverWidth;
            cover1.setLayoutParams(lp);
            lp = cover2.getLayoutParams();
            lp.width = coverWidth;
            cover2.setLayoutParams(lp);
            lp = cover3.getLayoutParams();
            lp.width = coverWidth;
            cover3.setLayoutParams(lp);
            lp = cover4.getLayoutParams();
            lp.width = coverWidth;
            cover4.setLayoutParams(lp);
        }

        public void bindItem(RelatedChuanSvEntity.DataBean data, int position) {
            List<String> imgs = data.video_img_list;
            // Fixed cover height in pixels, passed with coverWidth to override so Glide decodes
            // each image at the size it is displayed.
            int coverHeight = DisplayUtils.dip2px(82);
            // Only the first four entries are used and extra URLs are ignored. Covers without a
            // URL, including all four for a null or empty list, show the placeholder.
            int filled = imgs == null ? 0 : imgs.size();
            // The resets come before the loads because holders are recycled. A holder that showed
            // four covers and is rebound to an item with two URLs would otherwise keep its old
            // third and fourth images. Here two URLs give filled = 2, so only cover3 and cover4
            // are reset.
            if (filled < 1) clearCover(cover1);
            if (filled < 2) clearCover(cover2);
            if (filled < 3) clearCover(cover3);
            if (filled < 4) clearCover(cover4);
            // Each index is guarded by size, so a list shorter than four never calls get on a
            // missing index.
            if (imgs != null) {
                int size = imgs.size();
                if (size > 0) {
                    Glide.with(itemView.getContext())
                            .load(imgs.get(0))
                            .placeholder(R.drawable.ec9)
                            .override(coverWidth, coverHeight)
                            .into(cover1);
                }
                if (size > 1) {
                    Glide.with(itemView.getContext())
                            .load(imgs.get(1))
                            .placeholder(R.drawable.ec9)
                            .override(coverWidth, coverHeight)
                            .into(cover2);
                }
                if (size > 2) {
                    Glide.with(itemView.getContext())
                            .load(imgs.get(2))
                            .placeholder(R.drawable.ec9)
                            .override(coverWidth, coverHeight)
                            .into(cover3);
                }
                if (size > 3) {
                    Glide.with(itemView.getContext())
                            .load(imgs.get(3))
                            .placeholder(R.drawable.ec9)
                            .override(coverWidth, coverHeight)
                            .into(cover4);
                }
            }
            // A zero or negative view count hides the label entirely instead of showing a number.
            if (data.views > 0) {
                viewCount.setVisibility(View.VISIBLE);
                viewCount.setText(NumberFormatUtils.formatCount((long) data.views));
            } else {
                viewCount.setVisibility(View.GONE);
            }
        }

        /**
         * Loading a null model into the view replaces any request the view already had. With no
         * error drawable set, this leaves the placeholder showing, which is how an unused cover is
         * reset.
         */
        private void clearCover(ImageView cover) {
            Glide.with(itemView.getContext())
                    .load((String) null)
                    .placeholder(R.drawable.ec9)
                    .into(cover);
        }
    }
}
