/*
 * Lays out a moment's pictures as child ImageViews built by setPictures. That method clears the
 * old children, keeps at most nine and loads each address through the given Glide RequestManager.
 * onMeasure and onLayout share one rule through single(): with simple match on and exactly one
 * child, that child fills the width at three quarters of it. Otherwise the children sit in a
 * three-column grid of square cells with a 3dp gap. The click listener and local preview are read
 * while children are built, so they take effect only if set before setPictures.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.widget;

import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.denpant.helper.PendantHelper;
import com.zaltatro.android.userCenter.newest.UserCenterStatusListFragment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import java.util.List;

/**
 * The pictures of a moment: up to nine, three to a row, each a square; a single picture in simple
 * match mode takes the whole width at 4:3. A gif's address ends in ".gif".
 */
public class PictureLayout extends ViewGroup {
    private static final int MAX_PICTURES = 9;
    private static final int COLUMNS = 3;
    private static final int THUMBNAIL_SIZE = 200;

    private final int gap;
    private boolean simpleMatch;
    private boolean previewLocal;
    private OnClickListener clickListener;
    private PendantHelper pendantHelper;
    private UserCenterStatusListFragment.GifPhotoInterface gifPhotoInterface;

    public PictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public static boolean isGif(String url) {
        if (url == null) {
            return false;
        }
        // The query is cut before the suffix test, so a/b.GIF?w=1 counts as a gif while
        // a/b.gif.png does not.
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.toLowerCase().endsWith(".gif");
    }

    public void setSimpleMatch(boolean simpleMatch) {
        this.simpleMatch = simpleMatch;
        // A layout is requested because the single-picture rule depends on this flag even when the
        // children stay the same.
        requestLayout();
    }

    /**
     * Shows the pictures (their addresses, or a dynamic's pictures: the thumbnail's address, else the
     * uploaded, else the local file); thumbnail loads each at a small size.
     */
    public void setPictures(List<?> pictures, RequestManager requestManager, boolean thumbnail) {
        removeAllViews();
        if (pictures == null) {
            return;
        }
        // Pictures past the ninth are ignored; an empty list leaves no children and a height of
        // zero.
        for (int i = 0; i < pictures.size() && i < MAX_PICTURES; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
            String url = addressOf(pictures.get(i));
            final String address = url;
            if (clickListener != null) {
                // The tag carries the address so the one shared listener can tell which picture
                // was tapped.
                image.setTag(address);
                image.setOnClickListener(clickListener);
            }
            if (thumbnail) {
                // Thumbnails load at 200 by 200 pixels, and CENTER_CROP then fills the cell.
                requestManager.load(url).override(THUMBNAIL_SIZE, THUMBNAIL_SIZE).into(image);
            } else {
                requestManager.load(url).into(image);
            }
        }
    }

    private String addressOf(Object picture) {
        if (picture instanceof ImageItem) {
            ImageItem item = (ImageItem) picture;
            // An ImageItem prefers its thumbnail, then its uploaded address, then its local path;
            // preview mode goes straight to the local path.
            if (item.getThumbnailUrl() != null && !previewLocal) {
                return item.getThumbnailUrl();
            }
            return item.uploadFileUrl != null && !previewLocal ? item.uploadFileUrl : item.getPath();
        }
        return picture == null ? null : picture.toString();
    }

    /** A tap on a picture (its address in the view's tag). */
    public void setOnClickListenerForBI(OnClickListener listener) {
        clickListener = listener;
    }

    /** The pendants of the page's rows play and stop with the page. */
    public void setPendantLifeCycleMgr(PendantHelper pendantHelper) {
        this.pendantHelper = pendantHelper;
    }

    public void setGifPhotoInterface(UserCenterStatusListFragment.GifPhotoInterface gifPhotoInterface) {
        this.gifPhotoInterface = gifPhotoInterface;
    }

    /** Shows a dynamic's pictures from the device while they are not uploaded yet. */
    public void setPreviewLocal(boolean previewLocal) {
        this.previewLocal = previewLocal;
    }

    private boolean single() {
        return simpleMatch && getChildCount() == 1;
    }

    private int cellSize(int width) {
        // Integer division leaves any remainder unused at the right edge, e.g. width 1080 with a
        // 9px gap gives (1080 - 18) / 3 = 354.
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height;
        if (single()) {
            // E.g. width 1080 gives height 810; the incoming height spec is not consulted.
            height = width * 3 / 4;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            int cell = cellSize(width);
            // Rows round up: 5 pictures make 2 rows, so with cell 354 and gap 9 the height is 2 *
            // 354 + 9 = 717.
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (single()) {
            View child = getChildAt(0);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            return;
        }
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 lands in column 1, row 1, so left and top both equal cell + gap.
            int left = (i % COLUMNS) * (cell + gap);
            int top = (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
