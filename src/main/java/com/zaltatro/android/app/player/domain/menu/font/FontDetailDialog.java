/*
 * Shows a font's details in a dialog sized to 73.6% of the screen width: a preview image (falling
 * back to the font name), the file size, and an action button. When fontType is 2, the dialog
 * shows a flag icon and a gradient button style. If needsStat is also set, it sends a KPI stat
 * when shown and another when the button is clicked. Both stats share one lazily built entity.
 * Clicking the button notifies the listener's onDownload, if one is set, and then dismisses the
 * dialog. Calling show() is the path that both reports and tracks the dialog.
 */
package com.zaltatro.android.app.player.domain.menu.font;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.app.player.domain.menu.font.api.FontRequestResult;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.button.AbsButtonState;
import com.zaltatro.common.widget.button.BGC;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.framework.statistics.kpi.KpiReporter;
import com.zaltatro.framework.statistics.kpi.KpiStatTask;
import com.zaltatro.framework.statistics.kpi.entity.KpiStatEntity;

import java.text.DecimalFormat;

public class FontDetailDialog extends DocileDialog {
    private KGCommonButton actionButton;
    private ImageView flagIcon;
    private ImageView fontImage;
    private TextView fontNameText;
    private TextView sizeText;
    private View contentView;
    private View closeView;

    private FontDialogListener listener;
    /**
     * Supplies the image, name, size and bid that the dialog uses.
     */
    private FontRequestResult.DataBean.FontsBean font;
    /**
     * Built once by getStatEntity and reused by every later report from this dialog.
     */
    private KpiStatEntity statEntity;
    private int fontType;
    private boolean needsStat;

    private AbsButtonState normalState = new BGC();
    /**
     * Button style for fontType 2: white text on a left-to-right gradient rectangle whose corner
     * radius comes from a dimension resource.
     */
    private AbsButtonState vipState = new AbsButtonState() {
        @Override
        protected int getTextColor() {
            return Color.WHITE;
        }

        @Override
        protected Drawable createBackground() {
            final GradientDrawable bgdrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#ffe6c68c"),
                Color.parseColor("#ffc7a872")});
            bgdrawable.setShape(GradientDrawable.RECTANGLE);
            bgdrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.ne));
            return bgdrawable;
        }
    };

    public FontDetailDialog(Context context, FontRequestResult.DataBean.FontsBean font, int fontType,
                            boolean needsStat) {
        super(context, R.style.jo);
        this.font = font;
        this.fontType = fontType;
        this.needsStat = needsStat;
        // The layout must be set before initViews, because initViews looks up every view in it.
        setContentView(R.layout.lx);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    public void setListener(FontDialogListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        contentView = findViewById(R.id.fga);
        //重设宽度
        final int screenWidth = DisplayUtils.getScreenWidth(getContext());
        final ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // Example: a screen 1080 px wide gives 1080 × 0.736 = 794.88, truncated to 794 px.
        lp.width = (int) (screenWidth * 0.736);
        contentView.setLayoutParams(lp);

        closeView = findViewById(R.id.fg_);

        fontImage = (ImageView) findViewById(R.id.fgd);
        flagIcon = (ImageView) findViewById(R.id.fgc);
        fontNameText = (TextView) findViewById(R.id.fge);
        sizeText = (TextView) findViewById(R.id.fgf);
        actionButton = (KGCommonButton) findViewById(R.id.fgg);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable thr) {
                }
                dismiss();
            }
        });

        //加载图片
        Glide.with(getContext())
                .load(font.getImg())
                .placeholder(R.drawable.boo)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                        fontImage.setVisibility(View.INVISIBLE);
                        fontNameText.setVisibility(View.VISIBLE);
                        fontNameText.setText(font.getName());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        fontImage.setVisibility(View.VISIBLE);
                        fontNameText.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(fontImage);

        //加载大小
        sizeText.setText(formatSize());

        //字体文件下载
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable thr) {
                }
                // For fontType 2 with needsStat set, a click is reported as not shown with code
                // 4000, before the listener runs.
                if (fontType == 2) {
                    //付费弹窗记录和付费点击
                    if (needsStat) {
                        reportStat(false, 4000, font.getBid());
                    }
                }

                //回调
                if (listener != null) {
                    listener.onDownload();
                }
                // The dialog is dismissed whether or not a listener is set.
                dismiss();
            }
        });

        // The flag icon and button style depend only on fontType, which is fixed at construction.
        if (fontType == 2) {
            flagIcon.setVisibility(View.VISIBLE);
            actionButton.setButtonState(vipState);
        } else {
            //普通字体
            flagIcon.setVisibility(View.GONE);
            actionButton.setButtonState(normalState);
        }


    }

    /**
     * Divides the size by 1024 and formats it with two decimals. Example: a size of 2048 gives
     * "(大小2.00MB)".
     */
    private String formatSize() {
        StringBuilder b = new StringBuilder();
        final DecimalFormat df = new DecimalFormat("0.00");
        final float mb = (float) font.getSize() / (float) 1024;
        b.append("(大小");
        b.append(df.format(mb));
        b.append("MB)");
        return b.toString();
    }

    /**
     * 展示并同步增加统计
     */
    public void showAndReport() {
        // The stat is sent only after the dialog is shown. Calling this method directly skips the
        // dialog tracking that show() adds.
        super.show();
        if (fontType == 2) {
            //付费弹窗记录和付费点击
            if (needsStat) {
                reportStat(true, -1, font.getBid());
            }
        }
    }

    /**
     * The bid is set only when the entity is first built. Later calls return the same entity and
     * ignore their argument.
     */
    public KpiStatEntity getStatEntity(int bid) {
        if (statEntity == null) {
            statEntity = new KpiStatEntity();
            statEntity.setBid(bid);
            statEntity.setEventType(3064);
        }

        return statEntity;
    }

    /**
     * The error code is set only for non-show reports. Because the entity is shared, a show report
     * that follows a click still carries the earlier code. Example: show sends shown=true, then a
     * click sends shown=false with code 4000.
     */
    private void reportStat(boolean isShow, int errorCode, int bid) {
        getStatEntity(bid).setShown(isShow);
        if (!isShow) {
            getStatEntity(bid).setErrorCode(errorCode);
        }
        KpiReporter.send(new KpiStatTask(getStatEntity(bid)));
    }

    @Override
    public void show() {
        // Reports first through showAndReport, which calls super.show(). Errors from dialog
        // tracking are then swallowed.
        showAndReport();
        try {
            DataCollector.getInstance().trackDialog(this);
        } catch (Throwable thr) {
        }
    }

    /**
     * The dialog calls onDownload before it dismisses itself.
     */
    public interface FontDialogListener {
        void onDownload();
    }
}
