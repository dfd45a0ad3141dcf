/*
 * Builds the audiobook detail header at status-bar height plus 219dp and shows its cover and
 * background bitmaps. Where the background bitmap goes depends on the skin: a solid-colour skin or
 * a non-full background puts it on the bottom strip, and a full background puts it behind the
 * whole header. initViews sizes the header from headerHeight, so it relies on initDimensions
 * having set that value first.
 */
package com.zaltatro.android.audiobook.detail.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.util.SkinConfig;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DisplayUtils;

public class AudioBookHeaderHolder extends BaseHeaderHolder {
    private ImageView coverView;
    private View bottomBackground;
    private View backgroundView;
    private View headerView;

    public AudioBookHeaderHolder(View itemView) {
        this.rootView = itemView;
        initViews();
    }

    @Override
    protected void initDimensions() {
        this.statusBarHeight = DisplayUtils.getStatusBarHeight(KGCommonApplication.getContext());
        this.screenWidth = DisplayUtils.getScreenWidth(KGCommonApplication.getContext());
        // For example, at density 3 with a 72 px status bar this is about 657 + 72 = 729 px.
        this.headerHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 219.0f) + this.statusBarHeight;
        this.titleBarHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 50.0f);
        this.bottomBarHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 50.0f);
    }

    /**
     * A usable bitmap is handed to the base processing as sourceBitmap, and the passed view is not
     * touched. Only an unusable bitmap sets that view to the default background.
     */
    public void loadCover(ImageView background, Bitmap bitmap) {
        if (BitmapCropUtils.isAvailable(bitmap)) {
            this.sourceBitmap = bitmap;
            processSourceBitmap();
            return;
        }
        background.setImageResource(getDefaultBackgroundRes());
    }

    private void initViews() {
        this.headerView = findView(R.id.d9b);
        this.coverView = (ImageView) findView(R.id.axi);
        this.headerView.setLayoutParams(new LinearLayout.LayoutParams(-1, this.headerHeight));
        this.backgroundView = findView(R.id.g_0);
        this.bottomBackground = findView(R.id.drz);
    }

    @Override
    protected void applyHeaderData(HeaderData data) {
        if (data != null) {
            if (BitmapCropUtils.isAvailable(data.coverBitmap)) {
                this.coverView.setImageDrawable(new BitmapDrawable(data.coverBitmap));
            }
            if (BitmapCropUtils.isAvailable(data.backgroundBitmap)) {
                BitmapDrawable finalDrawable = new BitmapDrawable(data.backgroundBitmap);
                if (SkinConfig.isSolidColorSkin()) {
                    this.backgroundView.setBackgroundColor(getSkinBackgroundColor());
                    this.bottomBackground.setBackground(finalDrawable);
                } else if (data.fullBackground) {
                    this.backgroundView.setBackground(finalDrawable);
                    this.bottomBackground.setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.TAB));
                } else {
                    this.bottomBackground.setBackground(finalDrawable);
                }
            }
        }
    }

    @Override
    protected int getDefaultBackgroundRes() {
        return com.zaltatro.common.R.drawable.special_playlist_head_bg;
    }
}
