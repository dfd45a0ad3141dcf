package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.android.app.player.PlayerPageController;
import com.zaltatro.android.app.player.domain.ad.entity.PlayerAdEntity;

/**
 * The player page's picture: the singer full screen, or the album cover as a round disc with a border. A cover-side
 * ad (CD ad) replaces nothing here; it is kept so that a refresh shows it again.
 */
public class PlayerImageLayout extends FrameLayout {
    private final ImageView imageView;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private boolean roundImage;
    private boolean showImageFullCover = true;
    private int coverColor;
    private Bitmap bitmap;
    private PlayerAdEntity.ADBean adBean;

    public PlayerImageLayout(Context context) {
        this(context, null);
    }

    public PlayerImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderPaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    /** Shows the bitmap with a short fade in. */
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmapWithNoAnim(bitmap);
        imageView.setAlpha(0f);
        imageView.animate().alpha(1f).setDuration(300L).start();
    }

    public void setImageBitmapWithNoAnim(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.animate().cancel();
        imageView.setAlpha(1f);
        imageView.setImageBitmap(bitmap);
    }

    public boolean isRoundImage() {
        return roundImage;
    }

    public void setIsRoundImage(boolean round) {
        if (roundImage != round) {
            roundImage = round;
            invalidate();
        }
    }

    /** Whether the picture shows (true) or only the cover colour under it. */
    public void setShowImageFullCover(boolean show) {
        showImageFullCover = show;
        imageView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public boolean isShowImageFullCover() {
        return showImageFullCover;
    }

    /** A click on the picture is the album page's click, a long press its long click. */
    public void setRoundAlbumViewClickListener(final PlayerPageController.AlbumPageListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumClick();
            }
        });
        setOnLongClickListener(listener == null ? null : new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onAlbumLongClick();
                return true;
            }
        });
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderThickness(int thickness) {
        borderPaint.setStrokeWidth(thickness);
        invalidate();
    }

    /** The colour drawn under the picture where it leaves room (the cover's main colour). */
    public void setImageCoverColor(int color) {
        coverColor = color;
        invalidate();
    }

    public void setCDADEntity(PlayerAdEntity.ADBean adBean) {
        this.adBean = adBean;
    }

    /** Draws the kept picture again. */
    public void refresh() {
        imageView.setImageBitmap(bitmap);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!roundImage) {
            canvas.drawColor(coverColor);
            super.dispatchDraw(canvas);
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderPaint.getStrokeWidth() / 2f, borderPaint);
        }
    }
}
