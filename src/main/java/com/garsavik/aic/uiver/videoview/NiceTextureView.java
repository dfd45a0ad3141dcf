/*
 * A TextureView that measures itself to keep the video's aspect ratio inside the parent's
 * constraints, using videoWidth and videoHeight as the source size. When the view is rotated by 90
 * or 270 degrees, the width and height specs are swapped before fitting, so the rotated picture
 * fits the parent's space. A rotation change triggers a new layout.
 */
package com.garsavik.aic.uiver.videoview;

import android.content.Context;
import android.view.TextureView;

/**
 * 自定义TextureView
 * PS:在onMeasure方法里自定义View的大小，解决长宽不一致的问题
 */
public class NiceTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;

    public NiceTextureView(Context context) {
        super(context);
    }

    @Override
    public void setRotation(float rotation) {
        // Re-layout happens only on an actual change, since measurement depends on the current
        // rotation.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float currentRotation = getRotation();
        int w;
        int h;
        if (currentRotation == 90 || currentRotation == 270) {
            w = heightMeasureSpec;
            h = widthMeasureSpec;
        } else {
            w = widthMeasureSpec;
            h = heightMeasureSpec;
        }
        // While either source dimension is 0, these default sizes are kept as the result.
        int width = getDefaultSize(videoWidth, w);
        int height = getDefaultSize(videoHeight, h);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(w);
            width = MeasureSpec.getSize(w);
            int heightSpecMode = MeasureSpec.getMode(h);
            height = MeasureSpec.getSize(h);
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // Both sides fixed: shrink whichever side would break the aspect ratio. For
                // example, a 1920x1080 video in a 1000x1000 box gives 1000x562, with integer
                // division truncating.
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // Width fixed: the height follows the aspect ratio unless an AT_MOST height would
                // be exceeded; in that case the width is reduced instead and the height limit is
                // kept.
                int desiredHeight = width * videoHeight / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && desiredHeight > height) {
                    width = height * videoWidth / videoHeight;
                } else {
                    height = desiredHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                int desiredWidth = height * videoWidth / videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && desiredWidth > width) {
                    height = width * videoHeight / videoWidth;
                } else {
                    width = desiredWidth;
                }
            } else {
                // Neither side fixed: start at the native size and scale down to any AT_MOST
                // limit, height first and then width. For example, 1920x1080 under 960x1000 limits
                // gives 1777 wide after the height check, then 960x540.
                int desiredWidth = videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && videoHeight > height) {
                    desiredWidth = desiredWidth * height / videoHeight;
                } else {
                    height = videoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && desiredWidth > width) {
                    height = videoHeight * width / videoWidth;
                } else {
                    width = desiredWidth;
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
