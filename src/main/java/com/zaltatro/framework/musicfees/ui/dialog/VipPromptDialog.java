/*
 * Builds a compact VIP prompt with a close control, title, subtitle, cover image and one action
 * button, bound in initViews, which each constructor calls. Subclasses customise it by overriding
 * initViews or the onContentReady hook, which runs last, and by calling setActionButton and
 * loadCover. The static applyVipStyle fills any view tree using the same ids with member texts and
 * hides its cover layers.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.ImageLoader;
import com.zaltatro.common.utils.ShapeBuilder;
import com.zaltatro.common.utils.StringUtils;
import com.zaltatro.framework.musicfees.ui.FeeDialogBase;

/**
 * @Description: VIP提示对话框
 */
public class VipPromptDialog extends FeeDialogBase {

    protected TextView titleView;
    protected TextView subtitleView;
    /**
     * Package-private, so VipGiftDialog in the same package can swap the cover image.
     */
    ImageView coverView;

    public VipPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        // initViews can be overridden and runs inside this constructor, so an override executes
        // before the subclass's own field initializers.
        initViews();
    }

    public VipPromptDialog(Context context) {
        super(context, R.style.jn);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eq;
    }

    @Override
    protected void adjustWindowSize() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attributes = window.getAttributes();
            // -2 is WRAP_CONTENT, so the window shrinks to the dialog content, and zero decor
            // padding removes any padding around it.
            attributes.width = -2;
            attributes.height = -2;

            window.setAttributes(attributes);
        }
    }


    protected void initViews() {
        View closeView = findViewById(R.id.ezs);

        closeView.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                dismiss();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().recordClick(v);
                } catch (Throwable t) {
                }
                handleClick(v);
            }
        });

        titleView = findViewById(R.id.ezn);
        subtitleView = findViewById(R.id.ezo);
        coverView = findViewById(R.id.ffv);

        // White background with radius 0 on the first two corners and 15dp on the last two,
        // applied to the dialog_content view.
        ShapeBuilder.getInstance()
                .setCorners(0f, 0f, DeviceInfoUtil.dpToPx(15), DeviceInfoUtil.dpToPx(15))
                .setColor(Color.WHITE)
                .apply(findViewById(com.zaltatro.common.R.id.dialog_content));

        // Called last, so overrides find every view already bound.
        onContentReady();
    }

    protected void onContentReady() {
    }

    /**
     * 应用会员视图预配置
     */
    public static void applyVipStyle(View contentView, boolean isSingleVip) {
        // Every lookup is null-checked, so a tree missing some of these ids is partly styled
        // instead of failing.
        if (contentView == null) {
            return;
        }
        //顶部背景
        ImageView coverView = contentView.findViewById(R.id.ffv);
        if (coverView != null) {
            coverView.setImageResource(com.zaltatro.common.R.drawable.bg_vip_top);
        }
        View ipeCoverView = contentView.findViewById(R.id.g1b);
        if (ipeCoverView != null) {
            ipeCoverView.setVisibility(View.GONE);
        }
        View ipeCoverViewForeground = contentView.findViewById(R.id.ipe);
        if (ipeCoverViewForeground != null) {
            ipeCoverViewForeground.setVisibility(View.GONE);
        }
        //会员标题
        TextView titleView = contentView.findViewById(R.id.ipf);
        TextView subtitleView = contentView.findViewById(R.id.ipg);
        // Texts change only when both views exist. When isSingleVip is false, the subtitle keeps
        // its current size and alpha.
        if (titleView != null && subtitleView != null) {
            titleView.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.VISIBLE);
            if (isSingleVip) {
                titleView.setText("会员独享");
                subtitleView.setText("无损音质");
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                subtitleView.setAlpha(1f);
            } else {
                titleView.setText("会员畅享");
                subtitleView.setText("百万付费内容");
            }
        }
    }


    protected void loadCover(String coverUrl, boolean loadSub) {
        // The {size} placeholder becomes 400; for example, img/{size}/a.jpg turns into
        // img/400/a.jpg.
        if(!StringUtils.isEmpty(coverUrl)) {
            coverUrl = coverUrl.replace("{size}", "400");
        }
        ImageView vipCoverView = findViewById(R.id.ipe);
        // With no URL, the default text views are shown and neither the image nor the cover layer
        // is made visible.
        if (StringUtils.isEmpty(coverUrl)) {
            //使用默认文案
            findViewById(R.id.ipf).setVisibility(View.VISIBLE);
            findViewById(R.id.ipg).setVisibility(View.VISIBLE);
            return;
        }
        Glide.with(getContext()).load(coverUrl)
                .placeholder(com.zaltatro.common.R.drawable.album_img_default)
                .error(com.zaltatro.common.R.drawable.album_img_default)
                .into(vipCoverView);
        // When loadSub is true, the same image is also loaded into the top cover view.
        if (loadSub) {
            ImageLoader.loadImage(coverView, coverUrl, com.zaltatro.common.R.drawable.album_img_default);
        }
        // The ipe image and g1b layer are shown only on this path, after a load has started.
        vipCoverView.setVisibility(View.VISIBLE);
        View cover = findViewById(R.id.g1b);

        cover.setVisibility(View.VISIBLE);
    }


    /**
     * If the button is missing, this does nothing; otherwise the listener replaces any earlier
     * one.
     */
    protected void setActionButton(String text, View.OnClickListener listener) {
        Button upgradeButton = findViewById(R.id.ezq);
        if (upgradeButton != null) {
            upgradeButton.setText(text);
            upgradeButton.setOnClickListener(listener);
        }
    }
}
