/*
 * Shows a singer's works as a row of covers, one per grid child cell, or an empty view when there
 * is nothing to show. initViews sizes every cover to one third of the screen width less 48dp, with
 * height at 295:221, and wraps each grid child in a WorkItemHolder. bindData fills cells in order
 * from the visible works only and makes the leftover cells invisible. Clicks are passed to
 * DataCollector first, with any throw ignored, and then to the WorkActionListener carried by the
 * data.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.holder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.model.item.SingerWorksData;
import com.zaltatro.android.userCenter.newest.entity.UserWorkEntity;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.UserCenterCornerImageView;
import com.zaltatro.common.widget.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SingerWorksViewHolder extends BaseDetailHolder {
    private int itemWidth = 100;

    private int itemHeight = 100;
    private LinearLayout workGrid;
    private View emptyView;
    private View moreView;
    private List<WorkItemHolder> workItems;

    public SingerWorksViewHolder(DelegateFragment delegateFragment) {
        super(delegateFragment, R.layout.btv);
    }

    @Override
    protected void initViews() {
        itemWidth = (DisplayUtil.getScreenWidth(KGApplication.getContext()) -
                DisplayUtil.dip2px(KGApplication.getContext(), 48.0F)) / 3;
        // Multiplying before dividing keeps precision: a 312 px width gives 312 * 295 / 221 = 416
        // px.
        itemHeight = itemWidth * 295 / 221;
        workGrid = (LinearLayout) findView(R.id.imv);
        emptyView = findView(R.id.imw);
        moreView = findView(R.id.imx);
        workItems = new ArrayList<>();
        int i;
        int count = workGrid.getChildCount();
        for (i = 0; i < count; i++) {
            WorkItemHolder itemHolder = new WorkItemHolder(workGrid.getChildAt(i));
            workItems.add(itemHolder);
            // Only the cover is resized; the cell and its title keep their layout size.
            ViewUtils.setViewSize(itemHolder.coverImage, itemWidth, itemHeight);
        }
    }

    public void bindData(SingerWorksData data) {
        UserWorkEntity dataBean = data.getWorkEntity();
        final WorkActionListener listener = data.getActionListener();
        // On missing data or a status other than 1, the more listener is not set, so one from an
        // earlier bind stays in place.
        if (dataBean == null || dataBean.status != 1) {
            showEmpty(data.isNeedJoin());
        } else {
            // Set whenever the status is 1, even if the works then turn out to be empty.
            moreView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                        // tracking failures must not block the click
                    }
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
            // A total of 0 or less shows the empty view even when the works list has entries.
            if (dataBean.works == null || dataBean.total <= 0) {
                showEmpty(data.isNeedJoin());
            } else {
                WorkItemHolder workItemHolder;
                int index = 0;
                for (UserWorkEntity.UserWorkItem item : dataBean.works) {
                    // Hidden works are skipped without using a cell, so position is the cell
                    // index, not the index in works: for [A visible, B hidden, C visible], A gets
                    // 0 and C gets 1.
                    if (item.visible) {
                        final UserWorkEntity.UserWorkItem workItem = item;
                        workItemHolder = workItems.get(index);
                        workItemHolder.itemView.setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(item.coverUrl)
                                .placeholder(R.drawable.by7)
                                .dontAnimate()
                                .into(workItemHolder.coverImage);
                        final int position = index;
                        workItemHolder.itemView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    DataCollector.getInstance().trackClick(v);
                                } catch (Throwable ignored) {
                                    // tracking failures must not block the click
                                }
                                if (listener != null) {
                                    listener.onWorkClick(position, workItem);
                                }
                            }
                        });
                        workItemHolder.titleText.setText(item.title);
                        index++;
                    }
                    // Stops once every cell has been filled; any further works are not shown.
                    if (index >= workItems.size()) {
                        break;
                    }
                }
                // Leftover cells become INVISIBLE rather than GONE, so they keep their space in
                // the LinearLayout.
                while (index < workItems.size()) {
                    workItemHolder = workItems.get(index);
                    workItemHolder.itemView.setVisibility(View.INVISIBLE);
                    index++;
                }
                // Reached even when no work was visible, in which case the grid shows only
                // invisible cells instead of the empty view.
                workGrid.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the grid and shows the empty view.
     */
    private void showEmpty(boolean needJoin) {
        workGrid.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Gives each cover 6dp rounded corners and a rounded black_14 background with the same radius
     * drawn behind it.
     */
    private static class WorkItemHolder {
        private View itemView;
        private UserCenterCornerImageView coverImage;
        private TextView titleText;

        /**
         * Covers the deprecated getColor(int) and setBackgroundDrawable calls below.
         */
        @SuppressWarnings("deprecation")
        public WorkItemHolder(View itemView) {
            this.itemView = itemView;
            coverImage = (UserCenterCornerImageView) itemView.findViewById(R.id.imy);
            titleText = (TextView) itemView.findViewById(R.id.imz);

            coverImage.setCornerSize(DisplayUtil.dip2px(KGApplication.getContext(), 6.0F));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(DisplayUtils.dip2px(KGApplication.getContext(), 6.0F));
            drawable.setColor(itemView.getResources().getColor(com.zaltatro.common.R.color.black_14));
            coverImage.setBackgroundDrawable(drawable);
        }
    }

    /**
     * onWorkClick receives the cell index together with the work item shown in that cell.
     */
    public interface WorkActionListener {
        void onMoreClick();

        void onWorkClick(int pos, UserWorkEntity.UserWorkItem item);
    }
}
