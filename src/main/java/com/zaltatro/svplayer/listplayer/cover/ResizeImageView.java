/*
 * An ImageView that sizes itself to a video's aspect ratio inside a container, so a cover image
 * can match how the video is laid out. resize computes mViewWidth and mViewHeight under one of
 * four fit modes and requests a layout; onMeasure then forces that size over the normal
 * measurement. Calls with unchanged arguments are ignored.
 */
package com.zaltatro.svplayer.listplayer.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ResizeImageView extends ImageView implements IResizeAble {

    /**
     * This field and the four below hold the last arguments passed to resize, kept to detect
     * unchanged calls.
     */
    private int mFitMode;

    private int mContainerWidth;
    private int mContainerHeight;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Computed size; both stay 0 until a resize in a handled mode sets them.
     */
    private int mViewHeight;
    private int mViewWidth;

    public ResizeImageView(Context context) {
        super(context);
    }

    public ResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void resize(int fitMode, int containerWidth, int containerHeight, int videoWidth, int videoHeight) {
        // Identical arguments skip both the recomputation and the relayout.
        if (fitMode == mFitMode && containerWidth == mContainerWidth && mContainerHeight == containerHeight && mVideoWidth == videoWidth && mVideoHeight == videoHeight) {
            return;
        }
        mFitMode = fitMode;
        mContainerWidth = containerWidth;
        mContainerHeight = containerHeight;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;

        // Aspect ratios are width divided by height for the container and the video.
        final float scw = (float) mContainerWidth / mContainerHeight;
        float svw = (float) mVideoWidth / mVideoHeight;
        switch (mFitMode) {
            // Fits inside the container. Example: container 1080x1920 (0.5625) and video 1920x1080
            // (1.778) give 1080x607.
            case 1://占满父布局，等比例缩放
                if (svw > scw) {//原视频宽高比>父布局宽高比
                    mViewWidth = mContainerWidth;
                    mViewHeight = (int) (mViewWidth / svw);
                } else {
                    mViewHeight = mContainerHeight;
                    mViewWidth = (int) (mViewHeight * svw);
                }
                break;
            // Fills the container and overflows one side. With the same example the result is
            // 3413x1920.
            case 2:
                if (svw > scw) {//原视频宽高比>父布局宽高比
                    mViewHeight = mContainerHeight;
                    mViewWidth = (int) (mViewHeight * svw);
                } else {
                    mViewWidth = mContainerWidth;
                    mViewHeight = (int) (mViewWidth / svw);
                }

                break;
            // Always takes the container width and derives the height from the video ratio.
            case 3:
                mViewWidth = mContainerWidth;
                mViewHeight = (int) (mViewWidth / svw);
                break;
            // Like mode 1, but fills the other dimension when the leftover gap is under a quarter
            // of the container. Example: video 1080x1800 (0.6) first gives 1080x1800; the 120 px
            // gap is less than 480, so the result becomes 1152x1920.
            case 4:
                if (svw > scw) {
                    mViewWidth = mContainerWidth;
                    mViewHeight = (int) (mViewWidth / svw);
                    if ((mContainerHeight - mViewHeight) < mContainerHeight / 4.0f) {
                        mViewHeight = mContainerHeight;
                        mViewWidth = (int) (mViewHeight * svw);
                    }

                } else {
                    mViewHeight = mContainerHeight;
                    mViewWidth = (int) (mViewHeight * svw);
                    if ((mContainerWidth - mViewWidth) < mContainerWidth / 4.0f) {
                        mViewWidth = mContainerWidth;
                        mViewHeight = (int) (mViewWidth / svw);
                    }

                }
            // Other modes keep the previously computed size, but requestLayout still runs.
            default:
                break;
        }
        requestLayout();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Until a size has been computed, the ImageView's normal measurement is kept.
        if (mViewWidth == 0 || mViewHeight == 0) return;
        setMeasuredDimension(mViewWidth, mViewHeight);
    }
}
