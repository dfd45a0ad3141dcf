/*
 * Shows a singer's photos in a row of square cells taken from the layout root's children, where
 * the last shown cell can become a "more" entry. initViews gives each child a side of one third of
 * the screen width less 48dp, wraps it in a PhotoItemHolder and hides all but the first. bindData
 * works out how many cells to show, loads each photo with Glide and wires clicks to the
 * PhotoActionListener carried by the data. Each click is passed to DataCollector first, and a
 * throw there is swallowed so the listener still runs.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.model.item.SingerPhotoData;
import com.zaltatro.android.userCenter.data.UserPhotoData;
import com.zaltatro.android.userCenter.photo.entity.UserPhotoItem;
import com.zaltatro.android.userCenter.utils.ImageUrlUtils;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.UserCenterCornerImageView;
import com.zaltatro.common.widget.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SingerPhotoViewHolder extends BaseDetailHolder {
    /**
     * 100 px is only a default until initViews replaces both values with the computed square side.
     */
    private int itemWidth = 100;
    private int itemHeight = 100;
    private List<PhotoItemHolder> photoItems;

    public SingerPhotoViewHolder(DelegateFragment delegateFragment) {
        super(delegateFragment, R.layout.btw);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // E.g. a 1080 px screen where dip2px(48) gives 144 px: (1080 - 144) / 3 = 312 px per side,
        // with integer division dropping any remainder.
        itemWidth = itemHeight = (DisplayUtil.getScreenWidth(KGApplication.getContext()) -
                DisplayUtil.dip2px(KGApplication.getContext(), 48.0F)) / 3;
        photoItems = new ArrayList<>();
        // The holder's root must itself be the container whose direct children are the photo
        // cells.
        ViewGroup grid = (ViewGroup)itemView;
        PhotoItemHolder photoItemHolder;
        // This local shadows the holder's own itemView field inside the loop.
        View itemView;
        int count = grid.getChildCount();
        for (int i = 0; i < count; i++) {
            itemView = grid.getChildAt(i);
            photoItemHolder = new PhotoItemHolder(itemView);
            photoItems.add(photoItemHolder);
            ViewUtils.setViewSize(photoItemHolder.itemView, itemWidth, itemHeight);
            // Before any data is bound, only the first cell is visible.
            if (i > 0) {
                photoItemHolder.itemView.setVisibility(View.GONE);
            }
        }
    }

    public void bindData(SingerPhotoData data) {

        final PhotoActionListener listener = data.getActionListener();
        final UserPhotoData dataBean = data.getPhotoData();
        // True means no "more" cell is appended.
        boolean isEmpty = data.isHideMore();
        // Missing data or a status other than 1 returns without touching the cells, so they keep
        // what an earlier bind showed.
        if (dataBean == null || dataBean.getStatus() != 1) {
            return;
        }

        int realSize = dataBean.getPhotos() == null ? 0 : dataBean.getPhotos().size();
        int itemHolderSize = photoItems.size();

        // one extra cell for the "more" entry unless it is hidden
        int size = realSize < itemHolderSize ? realSize + (isEmpty ? 0 : 1) : itemHolderSize;
        // With 4 cells, 2 photos and "more" enabled, size is 3: cells 0 and 1 show photos, cell 2
        // is "more" and cell 3 is hidden. With 6 photos, size is 4, so cell 3 becomes "more"
        // unless it is hidden. With no photos and "more" enabled, only the "more" cell shows.
        for (int i = 0; i < itemHolderSize;i ++) {
            final PhotoItemHolder itemHolder = photoItems.get(i);
            if (i >= size) {
                itemHolder.itemView.setVisibility(View.GONE);
                continue;
            }
            itemHolder.itemView.setVisibility(View.VISIBLE);
            // Each visible cell is reset to the photo-cell look first; the "more" branch then
            // swaps the two tags.
            itemHolder.countText.setVisibility(View.GONE);
            itemHolder.moreTagView.setVisibility(View.VISIBLE);
            itemHolder.tagView.setVisibility(View.GONE);
            // A cell shows a photo unless it is the last visible one and "more" is enabled, so i
            // always stays below the photo count here.
            if (isEmpty || i != size - 1) {
                final UserPhotoItem photoItem = dataBean.getPhotos().get(i);
                itemHolder.moreTagView.setVisibility(View.VISIBLE);
                itemHolder.tagView.setVisibility(View.GONE);
                // Animated URLs are decoded as a single bitmap, so only a still frame appears,
                // with the transformed result cached on disk; other URLs load with a placeholder
                // and no fade-in.
                if (ImageUrlUtils.isAnimatedImage(photoItem.getUrl())) {
                    Glide.with(getContext())
                            .load(photoItem.getUrl())
                            .asBitmap()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                            .error(R.drawable.by7)
                            .centerCrop()
                            .into(itemHolder.photoView);
                } else {
                    Glide.with(getContext())
                            .load(photoItem.getUrl())
                            .placeholder(R.drawable.by7)
                            .dontAnimate()
                            .into(itemHolder.photoView);
                }
                // Final copy for the anonymous listener; it equals the photo's index in
                // getPhotos().
                final int position = i;
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable ignored) {
                            // tracking failures must not block the click
                        }
                        if (listener != null) {
                            listener.onPhotoClick(position, dataBean);
                        }
                    }
                });
            } else {
                // The "more" cell hides the photo-cell tag and shows its own tag instead.
                itemHolder.moreTagView.setVisibility(View.GONE);
                itemHolder.tagView.setVisibility(View.VISIBLE);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {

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
            }
        }
    }
    /**
     * Looks up one cell's child views once; every cell must contain all five ids, since both
     * corner image views are used without null checks.
     */
    private static class PhotoItemHolder {
        private View itemView;
        private UserCenterCornerImageView photoView;
        private View tagView;
        private View moreTagView;
        private TextView countText;
        private UserCenterCornerImageView extraPhoto;

        public PhotoItemHolder(View itemView) {
            this.itemView = itemView;
            photoView = (UserCenterCornerImageView) itemView.findViewById(R.id.aqv);
            tagView = itemView.findViewById(R.id.aqu);
            moreTagView = itemView.findViewById(R.id.aqw);
            countText = (TextView) itemView.findViewById(R.id.in1);
            extraPhoto = (UserCenterCornerImageView) itemView.findViewById(R.id.k_z);

            photoView.setCornerSize(DisplayUtil.dip2px(KGApplication.getContext(), 6.0F));
            extraPhoto.setCornerSize(DisplayUtil.dip2px(KGApplication.getContext(), 6.0F));
        }
    }

    /**
     * onPhotoClick receives the index into the data's photo list together with the whole
     * UserPhotoData.
     */
    public interface PhotoActionListener {
        void onMoreClick();

        void onPhotoClick(int pos, UserPhotoData data);
    }
}
