package com.zaltatro.android.cpm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of an ad banner: a click runs the view's click listener first, then tells the click
 * callback (which closes what holds the banner).
 */
public class FxCommonCPMBannerImageView extends ImageView {
    private ClickCallback clickCallback;

    public interface ClickCallback {
        void onClicked();
    }

    public FxCommonCPMBannerImageView(Context context) {
        super(context);
    }

    public FxCommonCPMBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (clickCallback != null) {
            clickCallback.onClicked();
        }
        return handled;
    }
}
