/*
 * Builds a recommendation panel from an inflated layout: a grid of video cards plus three control
 * views, whose clicks all go to one listener given at construction. The listener must be set
 * before init() wires it; the XML constructors leave it null, so those controls get no handler.
 * setData hands one page of entries to the inner adapter. The adapter sizes each cover for two
 * columns at 16:9, loads it with Glide, and tags each card with its entry so the listener can read
 * it back.
 */
package com.zaltatro.android.mv.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.child.R;
import com.zaltatro.common.settings.CommonSettings;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.widget.SkinCommonIconText;
import com.zaltatro.common.utils.CountFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import java.util.List;

/**
 * Description: 视频推荐的通用布局
 */

public class VideoRecommendLayout extends LinearLayout {

    /**
     * Shared by the three control views and by every grid card.
     */
    private View.OnClickListener clickListener;
    private VideoAdapter adapter;
    private View rootView;
    private View closeView;
    private LinearLayout contentLayout;

    public VideoRecommendLayout(Context context, View.OnClickListener listener) {
        super(context);
        // Assigned before init() because init() hands this listener to the controls; in the other
        // order they would be wired to null.
        clickListener = listener;
        init();
    }

    public VideoRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoRecommendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        // Inflated without a parent, so the LayoutParams passed to addView at the end of init()
        // decide its size; it starts GONE and stays hidden until setData gets a non-empty list.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.b51, null);
        rootView.setVisibility(GONE);
        closeView = rootView.findViewById(R.id.ipk);
        contentLayout = rootView.findViewById(R.id.ipi);
        View next = rootView.findViewById(R.id.ipj);
        GridView gridView = rootView.findViewById(R.id.ipl);
        SkinCommonIconText more = rootView.findViewById(R.id.ipm);
        more.setSkinColorType(SkinColorType.COMMON_WIDGET);
        closeView.setOnClickListener(clickListener);
        next.setOnClickListener(clickListener);
        more.setOnClickListener(clickListener);
        adapter = new VideoAdapter();
        gridView.setAdapter(adapter);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Null or empty input returns early and leaves the current page and visibility as they were.
     * Otherwise visibility follows the CommonSettings switch on every call, so the panel can hide
     * again even with data, and the adapter is refreshed with the given page.
     */
    public void setData(List<SpvVideoEntry> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        boolean canShow = CommonSettings.getInstance().isVideoRecommendEnabled();
        rootView.setVisibility(canShow ? VISIBLE : GONE);
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles the view with id ipk; the manager shows it only when there are more than four
     * entries.
     */
    public void setCloseVisible(boolean visible) {
        closeView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Drops all padding of the inner content layout; the manager calls this when its mode is 0.
     */
    public void resetPadding() {
        contentLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Holds the page list by reference; setData replaces it, and the caller must then call
     * notifyDataSetChanged, as the outer setData does.
     */
    private class VideoAdapter extends BaseAdapter {

        private List<SpvVideoEntry> items;
        private RelativeLayout.LayoutParams itemParams;

        /**
         * Computes one cover size from the screen width at creation: on a 1080 px screen where
         * dip2px(24) gives 72, this yields (1080 - 72) / 2 = 504 px wide and 504 * 9 / 16 = 283 px
         * high after integer division. The same LayoutParams object is applied to every cover.
         */
        VideoAdapter() {
            // two columns, 16:9 covers
            int width = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(24.0F)) / 2;
            int height = width * 9 / 16;
            itemParams = new RelativeLayout.LayoutParams(width, height);
        }

        public void setData(List<SpvVideoEntry> data) {
            items = data;
        }

        @Override
        public int getCount() {
            // A null or empty list reports zero rows, so the grid asks getView for no position.
            return CollectionUtils.isNotEmpty(items) ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return CollectionUtils.isNotEmpty(items) ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder;
            // Rows are recycled: a new row is inflated and its child views cached in a ViewHolder2
            // tag, while a reused row gets its holder back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.b50, null);
                viewHolder = new ViewHolder2();
                viewHolder.container = convertView.findViewById(R.id.ipc);
                viewHolder.cover = convertView.findViewById(R.id.ipd);
                viewHolder.placeholder = convertView.findViewById(R.id.ipe);
                viewHolder.playCount = convertView.findViewById(R.id.ipf);
                viewHolder.title = convertView.findViewById(R.id.ipg);
                viewHolder.subtitle = convertView.findViewById(R.id.iph);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder2) convertView.getTag();
            }
            viewHolder.cover.setLayoutParams(itemParams);

            SpvVideoEntry item = (SpvVideoEntry) getItem(position);

            // Clears the Glide request left on a recycled row, so a late bitmap for its previous
            // position cannot land on this item's cover.
            if (viewHolder.coverTarget != null) {
                Glide.clear(viewHolder.coverTarget);
            }
            viewHolder.coverTarget = Glide.with(getContext())
                    .load(item.getCoverUrl(getContext()))
                    .asBitmap()
                    .placeholder(com.zaltatro.common.R.drawable.kg_kan_all_default_img)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                            viewHolder.cover.setImageBitmap(resource);
                            viewHolder.placeholder.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable drawable) {
                            super.onLoadFailed(e, drawable);
                            viewHolder.cover.setImageResource(com.zaltatro.common.R.drawable.kg_kan_all_default_img);
                            viewHolder.placeholder.setVisibility(GONE);
                        }
                    });
            viewHolder.playCount.setText(CountFormatUtils.formatCount(new StringBuilder(), (int) item.getPlayCount()));
            viewHolder.title.setText(item.getTitle());
            // useAltSubtitle picks which of the entry's two subtitle getters fills the second text
            // line.
            if (item.useAltSubtitle) {
                viewHolder.subtitle.setText(item.getAltSubtitle());
            } else {
                viewHolder.subtitle.setText(item.getSubtitle());
            }

            // Stores the entry under the uilib container id key; the manager's listener reads it
            // back from this view when a card with id ipc is clicked.
            viewHolder.container.setTag(com.zaltatro.uilib.R.id.container, item);
            viewHolder.container.setOnClickListener(clickListener);

            return convertView;
        }

        /**
         * Caches a row's child views and the Glide target of its last cover request, so the next
         * bind of that row can cancel the request.
         */
        private class ViewHolder2 {

            View container;
            ImageView cover;
            SimpleTarget<Bitmap> coverTarget;
            View placeholder;
            TextView playCount;
            TextView title;
            TextView subtitle;
        }
    }
}
