/*
 * Applies a fixed alpha to an ImageView's image drawable. init reads the alpha from
 * kgui_src_alpha, defaulting to 1 (opaque). onFinishInflate applies it once and sets
 * isFinishInflate, and refreshTask does nothing until that flag is set. Each getWarpDrawable
 * overload posts refreshTask before deferring to the base, so a newly set image gets the same
 * alpha.
 */
package com.zaltatro.uilib.widget.imageview.delegate.impl;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.zaltatro.uilib.R;
import com.zaltatro.uilib.widget.imageview.delegate.base.AbsImageViewDelegate;

public class SrcAlphaDelegate extends AbsImageViewDelegate {

  private float alpha;

  Runnable refreshTask = new Runnable() {
    @Override
    public void run() {
      if (mView.getDrawable() != null && isFinishInflate) {
        // mutate() keeps the alpha from changing drawable state shared with other users of the
        // same resource; an alpha of 0.5 becomes (int) 127.5 = 127.
        mView.getDrawable().mutate().setAlpha((int) (alpha * 255f));
        mView.invalidate();
      }
    }
  };

  @Override
  public void init(ImageView view, TypedArray typedArray) {
    super.init(view, typedArray);
    alpha = typedArray.
        getFloat(R.styleable.KGBaseImageView_kgui_src_alpha, 1f);
  }

  @Override
  public void init(ImageView view) {
    super.init(view);
  }

  @Override
  public Drawable getWarpDrawable(int d) {
    notifyChanged();
    return super.getWarpDrawable(d);
  }

  @Override
  public Drawable getWarpDrawable(Bitmap d) {
    notifyChanged();
    return super.getWarpDrawable(d);
  }

  @Override
  public Drawable getWarpDrawable(Uri d) {
    notifyChanged();
    return super.getWarpDrawable(d);
  }

  @Override
  public Drawable getWarpDrawable(Drawable d) {
    notifyChanged();
    return super.getWarpDrawable(d);
  }

  private void notifyChanged() {
    mView.post(refreshTask);
  }

  public void setAlpha(float alpha) {
    this.alpha = alpha;
    // Runs at once, so before inflation finishes or while there is no image the value is only
    // stored.
    refreshTask.run();
  }

  @Override
  public void onFinishInflate() {
    if (!isFinishInflate) {
      isFinishInflate = true;
      if (mView.getDrawable() != null) {
        mView.getDrawable().mutate().setAlpha((int) (alpha * 255f));
      }
    }
  }
}
