package com.zaltatro.android.denpant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.zaltatro.android.child.R;

/**
 * A user's avatar (the layout's own children) with the user's pendant drawn over it, and the pendant's label
 * below. No pendant url, no pendant shown.
 */
public class AvatorPendantLayout extends FrameLayout {

    private final ImageView pendantView;
    private final TextView labelView;
    private boolean showLabel = true;

    public AvatorPendantLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pendantView = new ImageView(context);
        pendantView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pendantView.setVisibility(View.GONE);
        addView(pendantView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        labelView = new TextView(context);
        labelView.setText(R.string.avator_pendant_label);
        labelView.setVisibility(View.GONE);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pendantView.bringToFront();
        labelView.bringToFront();
    }

    /** Shows the pendant at url over the avatar (loaded through the page's Glide), or hides it for none. */
    public void loadPendant(String url, RequestManager glide) {
        if (TextUtils.isEmpty(url)) {
            pendantView.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
            return;
        }
        pendantView.setVisibility(View.VISIBLE);
        labelView.setVisibility(showLabel ? View.VISIBLE : View.GONE);
        glide.load(url).into(pendantView);
    }

    public void setPendant(String url, RequestManager glide) {
        loadPendant(url, glide);
    }

    /** Whether the pendant's label shows under a shown pendant. */
    public void setIsShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        if (!showLabel) {
            labelView.setVisibility(View.GONE);
        } else if (pendantView.getVisibility() == View.VISIBLE) {
            labelView.setVisibility(View.VISIBLE);
        }
    }
}
