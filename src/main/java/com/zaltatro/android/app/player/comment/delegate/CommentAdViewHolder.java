/*
 * Finds the views of an ad row once and sizes the ad layout and ad frame. showAdView and
 * showImageView then switch between the ad frame and the plain image, each leaving one of the two
 * visible and the other gone.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.ads.comment.ad.AdDimens;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.FixScaleFrameLayout;

public class CommentAdViewHolder {
    private View rootView;

    public FixScaleFrameLayout adLayout;
    public FrameLayout imageFrame;
    public View spacer;
    public FrameLayout adImageFrame;
    public TextView contentText;
    public ImageView adImage;
    public TextView actionText;
    public View actionBar;
    public View bottomBar;

    public CommentAdViewHolder(View root) {
        this.rootView = root;

        adLayout = (FixScaleFrameLayout) findViewById(R.id.fqm);
        // The ad layout takes 0.667 of the screen width, cut to an int: a 1080 px screen gives 720
        // px. This view and the ad frame must exist in the root, as their params are used without
        // checks.
        adLayout.getLayoutParams().width = (int) (DisplayUtils.getScreenWidth(root.getContext()) * 0.667F);
        imageFrame = (FrameLayout) findViewById(R.id.g5k);
        spacer = findViewById(R.id.kit);
        adImageFrame = (FrameLayout) findViewById(R.id.glo);
        contentText = (TextView) findViewById(R.id.dyo);
        adImage = (ImageView) findViewById(R.id.g5l);
        actionText = (TextView) findViewById(R.id.kiw);
        actionBar = findViewById(R.id.kiu);
        bottomBar = findViewById(R.id.kiv);

        // The ad frame's size comes from AdDimens rather than from the layout file.
        ViewGroup.LayoutParams params = adImageFrame.getLayoutParams();
        params.width = AdDimens.width;
        params.height = AdDimens.height;
        adImageFrame.setLayoutParams(params);

        // 广告文字最多显示3行
        contentText.setMaxLines(3);
    }

    public void showAdView() {
        adImage.setVisibility(View.GONE);
        adImageFrame.setVisibility(View.VISIBLE);
    }

    public void showImageView() {
        adImageFrame.setVisibility(View.GONE);
        adImage.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when no root is set. The cast is unchecked, so a wrong expected type fails only
     * where the caller uses the result.
     */
    protected <T extends View> T findViewById(int id) {
        if (rootView != null) {
            return (T) rootView.findViewById(id);
        }
        return null;
    }
}
