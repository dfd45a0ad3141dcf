/*
 * Draws a thin arc strip whose child container shows the arc image. For pure-colour or simple
 * skins it uses the plain image; for other skins it fills the arc shape with a cropped slice of
 * the current skin background. expand and collapse animate the container height between 0 and
 * ARC_HEIGHT, over 480ms and 320ms. expandedState keeps repeated calls from restarting the
 * animation. location and leftOffset decide which horizontal slice of the skin is used.
 */
package com.zaltatro.android.app.additionalui.playingbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaltatro.common.R;
import com.zaltatro.common.base.interpolator.EaseInterpolator;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.BitmapCropUtils;

public class MainPageBottomArcLayout extends RelativeLayout {

    /**
     * Full height of the strip, 9dp; expand and collapse animate the container height between 0
     * and this value.
     */
    public static final int ARC_HEIGHT = DisplayUtils.dip2px(9);
    // 1代表居中 0代表左边特殊情况
    private int location = 1;
    /**
     * Left x of the crop window in the skin image; it is used only when location is 0, and setting
     * it rebuilds the background.
     */
    private int leftOffset;
    // 子控件
    private LinearLayout arcContainer;
    // 展开状态 1代表收起 0代表打开
    private int expandedState = 1;
    // 动画
    private ValueAnimator expandAnimator, collapseAnimator;

    public MainPageBottomArcLayout(Context context) {
        this(context, null);
    }

    public MainPageBottomArcLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPageBottomArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Drawable drawable = getResources().getDrawable(R.drawable.kg_x_main_page_bottom_bar_arc3);
        int arcWidth = ((BitmapDrawable) drawable).getIntrinsicWidth();

        arcContainer = new LinearLayout(getContext());

        // The height starts at 0, so the arc stays hidden until expand; the width equals the arc
        // image's intrinsic width.
        arcContainer.setLayoutParams(new FrameLayout.LayoutParams(arcWidth, 0));

        updateBackground();

        addView(arcContainer);
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
        updateBackground();
    }

    public void expand() {
        if (expandedState == 0) {
            return;
        }
        // The state changes before the animation, so a second call made during the animation
        // returns early.
        expandedState = 0;

        // The animators are created lazily and reused; cancelAnimations sets them to null, so the
        // next call creates them again.
        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofInt(0, ARC_HEIGHT);
            expandAnimator.setDuration(480);
            expandAnimator.setInterpolator(new EaseInterpolator());
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    ((RelativeLayout.LayoutParams) arcContainer.getLayoutParams()).height = value;
                    arcContainer.requestLayout();
                }
            });
        }

        if (!expandAnimator.isRunning()) {
            expandAnimator.start();
        }
    }

    public void collapse() {
        if (expandedState == 1) {
            return;
        }
        expandedState = 1;

        if (collapseAnimator == null) {
            collapseAnimator = ValueAnimator.ofInt(ARC_HEIGHT, 0);
            collapseAnimator.setDuration(320);
            collapseAnimator.setInterpolator(new EaseInterpolator());
            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    ((RelativeLayout.LayoutParams) arcContainer.getLayoutParams()).height = value;
                    arcContainer.requestLayout();
                }
            });
        }

        // Stops a running expand so the two animators do not write the height at the same time.
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        if (!collapseAnimator.isRunning()) {
            collapseAnimator.start();
        }

    }

    public void cancelAnimations() {
        if (expandAnimator != null) {
            expandAnimator.cancel();
            expandAnimator = null;
        }
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
            collapseAnimator = null;
        }
    }

    private BitmapDrawable getArcBitmapDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.kg_x_main_page_bottom_bar_arc3);
        // A mutable ARGB_8888 copy of the arc, so the SRC_IN draw below can paint into it without
        // changing the resource bitmap.
        Bitmap arc = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        BitmapDrawable tmp;
        boolean isClassicSkin = SkinConfig.isClassicSkin();
        if(isClassicSkin){
            tmp = (BitmapDrawable) SkinManager2.getSkinBackground(getContext(), arc.getHeight() + getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.es));
        }else{
            tmp = (BitmapDrawable) SkinManager2.getInstance().getBackgroundDrawable();
        }
        // When the skin has no bitmap, a solid-colour bitmap of screen width and the same target
        // height is used instead.
        Bitmap src = tmp.getBitmap() == null ?
                BitmapCropUtils.createColorBitmap(-1, DisplayUtils.getScreenWidth(getContext()), arc.getHeight() + getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.es))
                : tmp.getBitmap();
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        // The width is kept, and the height is forced to the arc height plus the es dimension.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), arc.getHeight() + getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.es), true);
        // Classic skins take the top arc-height rows; other skins take the bottom rows.
        Bitmap dst = Bitmap.createBitmap(scaledBitmap, 0, isClassicSkin ? 0 : Math.max(0, scaledBitmap.getHeight() - arc.getHeight()), scaledBitmap.getWidth(), arc.getHeight());

        // 宽度小于弧形图时按比例放大
        if (dst.getWidth() < arc.getWidth()) {
            // Scales up keeping the aspect ratio; for example a 300x27 slice with a 600-wide arc
            // becomes 600x54.
            dst = Bitmap.createScaledBitmap(dst, arc.getWidth(), (int) (dst.getHeight() * (1.0f * arc.getWidth() / dst.getWidth())), true);
        }

        int minX = 0;
        if (location == 1) {
            // Centred crop: a 1080-wide slice with a 600-wide arc gives minX 240.
            minX = (int) (1.0f * (dst.getWidth() - arc.getWidth()) / 2f);
        } else if (location == 0){
            minX = leftOffset;
            int screenWidth = DisplayUtils.getScreenWidth(getContext());
            // The left case rescales to screen width with the same aspect ratio, then crops
            // starting at leftOffset.
            dst = Bitmap.createScaledBitmap(dst, screenWidth, (int) (1.0f * screenWidth / dst.getWidth() * dst.getHeight()), true);
        }
        // The crop takes the bottom arc-height rows of the slice.
        int minY = dst.getHeight() - arc.getHeight();

        dst = Bitmap.createBitmap(dst, Math.max(0, minX), Math.max(0, minY), Math.min(minX + arc.getWidth(), arc.getWidth()), arc.getHeight());


        // Matching densities keep drawBitmap from rescaling dst relative to the arc.
        dst.setDensity(arc.getDensity());

        Canvas canvas = new Canvas(arc);
        Paint paint = new Paint();
        // SRC_IN keeps the arc's alpha and takes the colour from dst, so the skin texture appears
        // in the arc's shape.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        paint.setXfermode(porterDuffXfermode);

        canvas.drawBitmap(dst, 0, 0, paint);

        return new BitmapDrawable(arc);
    }

    public void updateBackground() {
        // Any other skin rebuilds the drawable from the skin background, which allocates several
        // bitmaps on each call.
        if (SkinConfig.isPureColorSkin() || SkinConfig.isSimpleSkin()) {
            arcContainer.setBackground(getResources().getDrawable(R.drawable.kg_x_main_page_bottom_bar_arc3));
        } else {
            arcContainer.setBackground(getArcBitmapDrawable());
        }
    }
}
