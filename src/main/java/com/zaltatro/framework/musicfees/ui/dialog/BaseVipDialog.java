/*
 * A VIP prompt dialog with a top image, a title, a subtitle, an action button and a close control.
 * Both constructors run bindViews. It wires the close control to dismiss, caches the text and
 * image views, paints a white rounded background on the content view, and finally calls the
 * onBindComplete hook. Subclasses fill the protected text fields and use setActionButton for their
 * action. loadImage and the static applyVipStyle switch between a remote picture and a pair of
 * fallback text labels in the layout.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.framework.musicfees.ui.AbstractDialog;

public class BaseVipDialog extends AbstractDialog {
    /**
     * This field is package-visible, so VipExpiryDialog sets it directly. It is also the second
     * target of loadImage when isVip is true.
     */
    ImageView imageView;
    protected TextView titleText;
    protected TextView subtitleText;

    /**
     * bindViews runs inside the constructor, so a subclass override of onBindComplete runs before
     * that subclass's own field initializers.
     */
    public BaseVipDialog(Context context, int theme) {
        super(context, theme);
        bindViews();
    }

    public BaseVipDialog(Context context) {
        super(context, R.style.jo);
        bindViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.er;
    }

    @Override
    protected void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // With zero decor padding and -2 (WRAP_CONTENT) for both sizes, the window shrinks to
            // the size of its content.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = -2;
            params.height = -2;
            window.setAttributes(params);
        }
    }

    protected void bindViews() {
        findViewById(R.id.ezz).setOnClickListener(new View.OnClickListener() {
            public void handleClick(View view) {
                BaseVipDialog.this.dismiss();
            }

            @Override
            public void onClick(View V) {
                try {
                    DataCollector.getInstance().trackClick(V);
                } catch (Throwable t) {}
                handleClick(V);
            }
        });

        titleText = (TextView) findViewById(R.id.ezu);
        subtitleText = (TextView) findViewById(R.id.ezv);
        imageView = (ImageView) findViewById(R.id.fg7);

        // Only the last two corner radii get 15dp, the first two stay square, and fill -1 is
        // opaque white as an ARGB int.
        BackgroundDrawableBuilder.create()
                .setCornerRadii(0.0f, 0.0f,
                        DisplayUtils.dip2px(15.0f),
                        DisplayUtils.dip2px(15.0f))
                .setFillColor(-1)
                .applyBackground(findViewById(com.zaltatro.common.R.id.dialog_content));

        onBindComplete();
    }

    /**
     * A null view does nothing. Each lookup is null-checked, so layouts lacking some of these ids
     * are restyled only where the ids exist. The two labels change only when both are found. The
     * black-gold variant also sets the second label to 18dp (unit 1 is dip) at full alpha.
     */
    public static void applyVipStyle(View view, boolean isBlackGold) {
        if (view != null) {
            ImageView imageView1 = (ImageView) view.findViewById(R.id.fg7);
            if (imageView1 != null) {
                imageView1.setImageResource(com.zaltatro.common.R.drawable.bg_vip_top);
            }
            View view1 = view.findViewById(R.id.g1u);
            if (view1 != null) {
                view1.setVisibility(View.GONE);
            }
            View view2 = view.findViewById(R.id.ipw);
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            TextView textView1 = (TextView) view.findViewById(R.id.ipx);
            TextView textView2 = (TextView) view.findViewById(R.id.ipy);
            if (textView1 != null && textView2 != null) {
                textView1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);
                if (isBlackGold) {
                    textView1.setText("会员独享");
                    textView2.setText("无损音质");
                    textView2.setTextSize(1, 18.0f);
                    textView2.setAlpha(1.0f);
                } else {
                    textView1.setText("会员畅享");
                    textView2.setText("百万付费内容");
                }
            }
        }
    }

    /**
     * A "{size}" placeholder in the URL becomes 400, so ".../{size}/a.jpg" turns into
     * ".../400/a.jpg". If the URL is empty, the two fallback labels are shown instead and no image
     * is loaded.
     */
    protected void loadImage(String imageUrl, boolean isVip) {
        if (!NumberFormatUtils.isEmpty(imageUrl)) {
            imageUrl = imageUrl.replace("{size}", "400");
        }
        // This looks up a different image view (ipw) from the imageView field (fg7).
        ImageView imageView1 = (ImageView) findViewById(R.id.ipw);
        if (NumberFormatUtils.isEmpty(imageUrl)) {
            findViewById(R.id.ipx).setVisibility(View.VISIBLE);
            findViewById(R.id.ipy).setVisibility(View.VISIBLE);
            return;
        }
        // Glide shows the default album art while loading and again on failure.
        Glide.with(getContext())
                .load(imageUrl)
                .placeholder(com.zaltatro.common.R.drawable.album_img_default)
                .error(com.zaltatro.common.R.drawable.album_img_default)
                .into(imageView1);
        if (isVip) {
            BitmapCropUtils.loadBitmap(imageView, imageUrl, com.zaltatro.common.R.drawable.album_img_default);
        }
        imageView1.setVisibility(View.VISIBLE);
        findViewById(R.id.g1u).setVisibility(View.VISIBLE);
    }

    /**
     * If the layout has no such button, the text and listener are silently dropped.
     */
    protected void setActionButton(String text, View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.ezx);
        if (button != null) {
            button.setText(text);
            button.setOnClickListener(listener);
        }
    }

    /**
     * This is called once, at the end of bindViews, and does nothing unless a subclass overrides
     * it.
     */
    protected void onBindComplete() {
    }
}
