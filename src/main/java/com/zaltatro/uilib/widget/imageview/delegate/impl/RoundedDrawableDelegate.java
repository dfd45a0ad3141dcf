package com.zaltatro.uilib.widget.imageview.delegate.impl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.zaltatro.uilib.R;
import com.zaltatro.uilib.widget.imageview.delegate.base.AbsImageViewDelegate;
import com.makeramen.roundedimageview.Corner;
import com.makeramen.roundedimageview.RoundedDrawable;

public class RoundedDrawableDelegate extends AbsImageViewDelegate {

  public static final float DEFAULT_RADIUS = 0f;
  public static final float DEFAULT_BORDER_WIDTH = 0f;
  public static final TileMode DEFAULT_TILE_MODE = TileMode.CLAMP;

  private int mResource;
  private Drawable mDrawable;
  private int mBackgroundResource;
  private Drawable mBackgroundDrawable;

  private ColorStateList mBorderColor =
      ColorStateList.valueOf(Color.BLACK);
  /**
   * Indices are 0 top left, 1 top right, 2 bottom right, 3 bottom left, matching the order used in
   * updateAttrs.
   */
  private final float[] mCornerRadii = new float[] { DEFAULT_RADIUS, DEFAULT_RADIUS,
      DEFAULT_RADIUS, DEFAULT_RADIUS };
  private float mBorderWidth = DEFAULT_BORDER_WIDTH;
  private ColorFilter mColorFilter = null;
  private boolean mColorMod = false;
  private boolean mHasColorFilter = false;
  private boolean mIsOval = false;
  private boolean mMutateBackground = false;

  private static final int TILE_MODE_UNDEFINED = -2;
  private static final int TILE_MODE_CLAMP = 0;
  private static final int TILE_MODE_REPEAT = 1;
  private static final int TILE_MODE_MIRROR = 2;

  private TileMode mTileModeX = DEFAULT_TILE_MODE;
  private TileMode mTileModeY = DEFAULT_TILE_MODE;

  private ScaleType mScaleType = ScaleType.CENTER_CROP;

  @Override
  public void init(ImageView view, TypedArray array) {
    mView = view;
    // -1 marks an attribute that was not set, since any real dimension is at least 0.
    float cornerRadius = array
        .getDimensionPixelSize(R.styleable.KGBaseImageView_kgui_corner_radius, -1);
    mCornerRadii[0] = array
        .getDimensionPixelSize(R.styleable.KGBaseImageView_kgui_corner_radius_top_left, -1);
    mCornerRadii[1] = array
        .getDimensionPixelSize(R.styleable.KGBaseImageView_kgui_corner_radius_top_right, -1);
    mCornerRadii[2] = array
        .getDimensionPixelSize(R.styleable.KGBaseImageView_kgui_corner_radius_bottom_right, -1);
    mCornerRadii[3] = array
        .getDimensionPixelSize(R.styleable.KGBaseImageView_kgui_corner_radius_bottom_left, -1);

    // Per-corner values win over kgui_corner_radius. If any corner is set, unset corners become 0
    // and the shared radius is ignored. For example, top_left=8 with radius=4 gives {8,0,0,0};
    // with no corner set, radius=4 gives {4,4,4,4}.
    boolean anyCornerRadiusSet = false;
    int length = mCornerRadii.length;
    for (int i = 0; i < length; i++) {
      if (mCornerRadii[i] < 0) {
        mCornerRadii[i] = 0;
      } else {
        anyCornerRadiusSet = true;
      }
    }
    if (!anyCornerRadiusSet) {
      if (cornerRadius < 0) {
        cornerRadius = DEFAULT_RADIUS;
      }
      int _length = mCornerRadii.length;
      for (int i = 0; i < _length; i++) {
        mCornerRadii[i] = cornerRadius;
      }
    }

    mBorderWidth = array.getDimensionPixelSize(R.styleable.KGBaseImageView_kgui_border_width, -1);
    if (mBorderWidth < 0) {
      mBorderWidth = DEFAULT_BORDER_WIDTH;
    }
    mBorderColor = array.getColorStateList(R.styleable.KGBaseImageView_kgui_border_color);
    if (mBorderColor == null) {
      mBorderColor = ColorStateList.valueOf(Color.BLACK);
    }

    mMutateBackground = array.getBoolean(R.styleable.KGBaseImageView_kgui_mutate_background, false);
    mIsOval = array.getBoolean(R.styleable.KGBaseImageView_kgui_oval, false);
    // kgui_tile_mode sets both axes first, so kgui_tile_mode_x and _y read afterwards override it
    // per axis.
    final int tileMode = array.getInt(R.styleable.KGBaseImageView_kgui_tile_mode,
        TILE_MODE_UNDEFINED);
    if (tileMode != TILE_MODE_UNDEFINED) {
      mTileModeX = parseTileMode(tileMode);
      mTileModeY = parseTileMode(tileMode);
    }

    final int tileModeX = array.getInt(R.styleable.KGBaseImageView_kgui_tile_mode_x,
        TILE_MODE_UNDEFINED);
    if (tileModeX != TILE_MODE_UNDEFINED) {
      mTileModeX = parseTileMode(tileModeX);
    }

    final int tileModeY = array.getInt(R.styleable.KGBaseImageView_kgui_tile_mode_y,
        TILE_MODE_UNDEFINED);
    if (tileModeY != TILE_MODE_UNDEFINED) {
      mTileModeY = parseTileMode(tileModeY);
    }

    // The scale type must be read before the drawables are updated, because updateAttrs passes it
    // on to them.
    mScaleType = view.getScaleType();
    updateDrawableAttrs();
    updateBackgroundDrawableAttrs(true);
  }

  @Override
  public void init(ImageView view) {
    super.init(view);
    mScaleType = view.getScaleType();
    // A drawable that is already a RoundedDrawable only gets the current attributes. Anything else
    // is wrapped through onFinishInflate.
    if (view.getDrawable() instanceof RoundedDrawable) {
      updateDrawableAttrs();
      updateBackgroundDrawableAttrs(true);
    } else {
      onFinishInflate();
    }
  }

  /**
   * The requested type is stored and pushed to the drawables, but the view itself is always given
   * FIT_XY.
   */
  @Override
  public ScaleType getScaleType(ScaleType scaleType) {
    if (mScaleType != scaleType) {
      mScaleType = scaleType;
      updateDrawableAttrs();
      updateBackgroundDrawableAttrs(false);
      mView.invalidate();
    }
    return ScaleType.FIT_XY;
  }

  @Override
  public Drawable getWarpDrawable(Bitmap bitmap) {
    mResource = 0;
    mDrawable = RoundedDrawable.fromBitmap(bitmap);
    updateDrawableAttrs();
    return mDrawable;
  }

  @Override
  public Drawable getWarpDrawable(int drawable) {
    // A repeated id returns null and leaves the current drawable untouched.
    if (mResource != drawable) {
      mResource = drawable;
      mDrawable = resolveResource(mView.getContext(), mResource);
      if (mDrawable == null) {
        mResource = 0;
      }
      updateDrawableAttrs();
      return mDrawable;
    }
    return null;
  }

  @Override
  public Drawable getWarpDrawable(Drawable drawable) {
    mResource = 0;
    mDrawable = RoundedDrawable.fromDrawable(drawable);
    updateDrawableAttrs();
    return mDrawable;
  }

  @Override
  public Drawable getWarpDrawable(Uri uri) {
    mView.setImageURI(uri);
    return getWarpDrawable(mView.getDrawable());
  }

  /**
   * Returns fromDrawable(null) when resId is 0 or loading fails, and a failed load is logged.
   */
  private Drawable resolveResource(Context context, int resId) {
    Resources rsrc = context.getResources();
    if (rsrc == null) {
      return null;
    }
    Drawable d = null;
    if (resId != 0) {
      try {
        d = rsrc.getDrawable(resId);
      } catch (Exception e) {
        Log.w("RoundedDrawableDelegate", "Unable to find resource: " + resId, e);
      }
    }
    return RoundedDrawable.fromDrawable(d);
  }

  @Override
  public Drawable getWarpBackground(int background) {
    if (mBackgroundResource != background) {
      mBackgroundResource = background;
      mBackgroundDrawable = resolveResource(mView.getContext(), mBackgroundResource);
      if (mBackgroundDrawable == null) {
        mBackgroundResource = 0;
      }
      updateBackgroundDrawableAttrs(true);
      return mBackgroundDrawable;
    }
    return null;
  }

  @Override
  public Drawable getWarpBackgroundFromColor(int color) {
    mBackgroundDrawable = new ColorDrawable(color);
    // getWarpBackground stores its result in mBackgroundDrawable, so that field, possibly
    // converted, is what is returned.
    getWarpBackground(mBackgroundDrawable);
    return mBackgroundDrawable;
  }

  private void updateDrawableAttrs() {
    updateAttrs(mDrawable, mScaleType);
  }

  /**
   * Does nothing unless mutateBackground is on. With convert false, an already wrapped background
   * is reused. The background is always given FIT_XY.
   */
  private void updateBackgroundDrawableAttrs(boolean convert) {
    if (mMutateBackground) {
      if (convert) {
        mBackgroundDrawable = RoundedDrawable.fromDrawable(mBackgroundDrawable);
      }
      updateAttrs(mBackgroundDrawable, ScaleType.FIT_XY);
    }
  }

  @Override
  public ColorFilter getColorFilter(ColorFilter cf) {
    if (mColorFilter != cf) {
      mColorFilter = cf;
      mHasColorFilter = true;
      mColorMod = true;
      applyColorMod();
      mView.invalidate();
    }
    return null;
  }

  /**
   * This always targets mDrawable, whichever drawable updateAttrs was called with.
   */
  private void applyColorMod() {
    // Only mutate and apply when modifications have occurred. This should
    // not reset the mColorMod flag, since these filters need to be
    // re-applied if the Drawable is changed.
    if (mDrawable != null && mColorMod) {
      mDrawable = mDrawable.mutate();
      if (mHasColorFilter) {
        mDrawable.setColorFilter(mColorFilter);
      }
    }
  }

  private void updateAttrs(Drawable drawable, ScaleType scaleType) {
    if (drawable == null) {
      return;
    }

    if (drawable instanceof RoundedDrawable) {
      ((RoundedDrawable) drawable).setScaleType(scaleType).setBorderWidth(mBorderWidth)
          .setBorderColor(mBorderColor).setOval(mIsOval).setTileModeX(mTileModeX)
          .setTileModeY(mTileModeY);

      ((RoundedDrawable) drawable).setCornerRadius(mCornerRadii[0], mCornerRadii[1],
          mCornerRadii[2], mCornerRadii[3]);

      applyColorMod();
    } else if (drawable instanceof LayerDrawable) {
      // loop through layers and set drawable attrs
      LayerDrawable ld = ((LayerDrawable) drawable);
      // Nested LayerDrawables are handled by recursion, and only RoundedDrawable layers take the
      // attributes.
      for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
        updateAttrs(ld.getDrawable(i), scaleType);
      }
    }
  }

  @Override
  public Drawable getWarpBackground(Drawable bg) {
    mBackgroundDrawable = bg;
    updateBackgroundDrawableAttrs(true);
    return mBackgroundDrawable;
  }

  /**
   * @return the largest corner radius.
   * @see #getCornerRadius(int)
   */
  public float getCornerRadius() {
    return getMaxCornerRadius();
  }

  /**
   * @return the largest corner radius.
   */
  public float getMaxCornerRadius() {
    // Starting at 0 means the result is never negative. {8,0,0,4} gives 8.
    float maxRadius = 0;
    for (float r : mCornerRadii) {
      maxRadius = Math.max(r, maxRadius);
    }
    return maxRadius;
  }

  /**
   * @return the specified corner's radius.
   * @see #getCornerRadius()
   */
  public float getCornerRadius(@Corner int corner) {
    // corner must be 0 to 3, otherwise this throws ArrayIndexOutOfBoundsException.
    return mCornerRadii[corner];
  }

  /**
   * Uses getDimension, so the radius keeps its fraction. The per-corner overload rounds to whole
   * pixels.
   */
  public void setCornerRadiusDimen(int resId) {
    float radius = mView.getResources().getDimension(resId);
    setCornerRadius(radius, radius, radius, radius);
  }

  public void setCornerRadiusDimen(@Corner int corner, int resId) {
    setCornerRadius(corner, mView.getResources().getDimensionPixelSize(resId));
  }

  public void setCornerRadius(float radius) {
    setCornerRadius(radius, radius, radius, radius);
  }

  public void setCornerRadius(@Corner int corner, float radius) {
    if (mCornerRadii[corner] == radius) {
      return;
    }
    mCornerRadii[corner] = radius;
    updateDrawableAttrs();
    updateBackgroundDrawableAttrs(false);
    mView.invalidate();
  }

  /**
   * The parameters are listed TL, TR, BL, BR but stored by array index, so bottomLeft goes to 3
   * and bottomRight to 2.
   */
  public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
    // indices: 0 top left, 1 top right, 2 bottom right, 3 bottom left
    if (mCornerRadii[0] == topLeft &&
        mCornerRadii[1] == topRight &&
        mCornerRadii[2] == bottomRight &&
        mCornerRadii[3] == bottomLeft) {
      return;
    }
    mCornerRadii[0] = topLeft;
    mCornerRadii[1] = topRight;
    mCornerRadii[3] = bottomLeft;
    mCornerRadii[2] = bottomRight;
    updateDrawableAttrs();
    updateBackgroundDrawableAttrs(false);
    mView.invalidate();
  }

  /**
   * @return the border width in pixels.
   */
  public float getBorderWidth() {
    return mBorderWidth;
  }

  /**
   * Sets the width of the border.
   *
   * @param width The width in pixels of the border.
   */
  public void setBorderWidth(int width) {
    if (mBorderWidth == width) {
      return;
    }

    mBorderWidth = width;
    updateDrawableAttrs();
    updateBackgroundDrawableAttrs(false);
    mView.invalidate();
  }

  /**
   * @return The color of the border.
   */
  public int getBorderColor() {
    return mBorderColor.getDefaultColor();
  }

  /**
   * Sets the color of the border.
   * This method is same with {@link #setBorderColor(ColorStateList)}.
   *
   * @param borderColor The ColorInt of the border.
   */
  public void setBorderColor(int borderColor) {
    setBorderColor(ColorStateList.valueOf(borderColor));
  }

  /**
   * @return The color of the ColorStateList of your border.
   */
  public ColorStateList getBorderColors() {
    return mBorderColor;
  }

  /**
   * Sets the color of the border. A null value falls back to black.
   *
   * @param colors colors The ColorStateList of the border.
   */
  public void setBorderColor(ColorStateList colors) {
    // equals(null) is false, so passing null always continues and falls back to black.
    if (mBorderColor.equals(colors)) {
      return;
    }

    mBorderColor =
        (colors != null) ? colors : ColorStateList.valueOf(Color.BLACK);
    updateDrawableAttrs();
    updateBackgroundDrawableAttrs(false);
    // The color cannot be seen without a border, so there is no redraw when the width is 0.
    if (mBorderWidth > 0) {
      mView.invalidate();
    }
  }

  /**
   * @return true if this view displays as a circle.
   */
  public boolean isOval() {
    return mIsOval;
  }

  /**
   * Set whether this view should display as a circle.
   *
   * @param oval Whether this should display as a circle.
   */
  public void setOval(boolean oval) {
    // There is no equality check here, so every call refreshes the drawables and redraws.
    mIsOval = oval;
    updateDrawableAttrs();
    updateBackgroundDrawableAttrs(false);
    mView.invalidate();
  }

  /**
   * @return the TileMode used in X-axis.
   */
  public TileMode getTileModeX() {
    return mTileModeX;
  }

  /**
   * Sets the TileMode used by the X-axis.
   *
   * <p class="note"><strong>Note:</strong> Defined as one of
   * {@link TileMode#CLAMP CLAMP},
   * {@link TileMode#REPEAT REPEAT} or
   * {@link TileMode#MIRROR MIRROR}</p>
   *
   * @param tile The TileMode to be used in X-axis.
   * @see RoundedDrawable#setTileModeX(TileMode)
   */
  public void setTileModeX(TileMode tile) {
    if (mTileModeX == tile) {
      return;
    }
    mTileModeX = tile;
    updateDrawableAttrs();
    updateBackgroundDrawableAttrs(false);
    mView.invalidate();
  }

  /**
   * @return the TileMode used in Y-axis.
   */
  public TileMode getTileModeY() {
    return mTileModeY;
  }

  /**
   * Sets the {@link TileMode} used by the Y-axis.
   *
   * <p class="note"><strong>Note:</strong> Defined as one of
   * {@link TileMode#CLAMP CLAMP},
   * {@link TileMode#REPEAT REPEAT} or
   * {@link TileMode#MIRROR MIRROR}</p>
   *
   * @param tile The TileMode to be used in Y-axis.
   * @see RoundedDrawable#setTileModeY(TileMode)
   */
  public void setTileModeY(TileMode tile) {
    if (mTileModeY == tile) {
      return;
    }
    mTileModeY = tile;
    updateDrawableAttrs();
    updateBackgroundDrawableAttrs(false);
    mView.invalidate();
  }

  /**
   * @return Returns true if the background drawable is rounded as well.
   */
  public boolean mutatesBackground() {
    return mMutateBackground;
  }

  /**
   * Sets whether {@link RoundedDrawableDelegate} also rounds the background drawable.
   * If {@code false}, the image background will not have the same corner radii.
   *
   * Default: false
   *
   * @param mutate True to round the background drawable.
   */
  public void mutateBackground(boolean mutate) {
    if (mMutateBackground == mutate) {
      return;
    }
    mMutateBackground = mutate;
    // convert is true so an existing plain background is wrapped the moment mutation is turned on.
    updateBackgroundDrawableAttrs(true);
    mView.invalidate();
  }

  /**
   * Maps the integer enum values of the tile-mode attributes. Any other value yields null.
   */
  private TileMode parseTileMode(int tileMode) {
    switch (tileMode) {
    case TILE_MODE_CLAMP:
      return TileMode.CLAMP;
    case TILE_MODE_REPEAT:
      return TileMode.REPEAT;
    case TILE_MODE_MIRROR:
      return TileMode.MIRROR;
    default:
      return null;
    }
  }

  @Override
  public void onDraw(Canvas canvas) {

  }

  @Override
  public void onFinishInflate() {
    Drawable drawable = mView.getDrawable();
    if (drawable instanceof LayerDrawable) {
      LayerDrawable ld = (LayerDrawable) drawable;
      Drawable _drawable = ld.getDrawable(0);
      // a RoundedDrawable first layer means it was already wrapped
      if (!(_drawable instanceof RoundedDrawable)) {
        mView.setImageDrawable(getWarpDrawable(drawable));
      }
    } else {
      if (!(drawable instanceof RoundedDrawable)) {
        mView.setImageDrawable(getWarpDrawable(drawable));
      }
    }

    Drawable bg = mView.getBackground();
    if (bg instanceof LayerDrawable) {
      LayerDrawable ld = (LayerDrawable) bg;
      Drawable background = ld.getDrawable(0);
      // Unlike the image, the whole LayerDrawable is passed on here, and it is only converted when
      // mutateBackground is on.
      if (!(background instanceof RoundedDrawable)) {
        mView.setBackground(getWarpBackground(bg));
      }
    } else {
      if (!(bg instanceof RoundedDrawable)) {
        mView.setBackground(getWarpBackground(bg));
      }
    }
    mView.setScaleType(mView.getScaleType());
  }
}
