/*
 * Wraps a PopupWindow whose options the Builder collects and the constructor fixes. show dims the
 * whole activity window by lowering its alpha. The dismiss listener restores full opacity however
 * the popup closes.
 */
package com.zaltatro.android.audiobook.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** A window over the page's bottom, built by its Builder: its content, size, focus, outside touch and dimming. */
public class BottomPopup {
    private final Activity activity;
    private final PopupWindow window;
    private final boolean dim;
    /**
     * Subtracted from full opacity. The builder's default of 0 dims nothing, even when dimming is
     * on.
     */
    private final float dimAmount;

    private BottomPopup(Builder builder) {
        activity = builder.activity;
        dim = builder.dimBackground;
        dimAmount = builder.dimAmount;
        // Width and height go straight to the window; if setSize is never called, both are 0.
        window = new PopupWindow(builder.contentView, builder.width, builder.height, builder.focusable);
        window.setOutsideTouchable(builder.touchOutside);
        // A fully transparent background, so only the content view is seen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets to full opacity on every dismissal, whether by dismiss() or by an outside
                // touch, even if show never dimmed.
                setDim(1f);
            }
        });
    }

    public void show(View anchor, int gravity, int x, int y) {
        if (dim) {
            // Example: dimAmount 0.3 sets the activity window's alpha to 0.7 while the popup
            // shows.
            setDim(1f - dimAmount);
        }
        window.showAtLocation(anchor, gravity, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }

    private void setDim(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Every option starts off or zero: no content, no outside touch, no focus, no dimming and a 0
     * by 0 size.
     */
    public static class Builder {
        private final Activity activity;
        private View contentView;
        private boolean touchOutside;
        private boolean focusable;
        private boolean dimBackground;
        private float dimAmount;
        private int width;
        private int height;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTouchOutside(boolean touchOutside) {
            this.touchOutside = touchOutside;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setDimBackground(boolean dimBackground) {
            this.dimBackground = dimBackground;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Each build makes a new window from the current settings, so one builder can build
         * several popups.
         */
        public BottomPopup build() {
            return new BottomPopup(this);
        }
    }
}
