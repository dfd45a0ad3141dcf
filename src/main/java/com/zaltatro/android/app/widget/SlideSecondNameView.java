/*
 * The right-hand detail of a side-menu row. It shows a trailing icon pinned to the right edge, an
 * info group to its left holding an image and single-line text, and a red-dot image also left of
 * the trailing icon. Which of text, image and red dot are visible is driven by viewType, set from
 * an XML attribute, setViewType or bind, through updateVisibility. Separately, fullMode toggles
 * the trailing icon and re-anchors the red dot to the right edge. bind fills the text, loads the
 * image with Glide and picks the type from whether the title is empty, while refreshSkinColor
 * repeats the construction-time tint so skin changes can recolor the trailing icon.
 */
package com.zaltatro.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.slide.model.SlideNameData;
import com.zaltatro.android.child.AppResourceIds;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.KGImageView;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;

public class SlideSecondNameView extends RelativeLayout {
    /**
     * These are the values updateVisibility handles; any other value takes the default branch,
     * which behaves like TYPE_NONE.
     */
    public static final int TYPE_NONE = 0; //没有红点，没有图片，现实第二个文字
    public static final int TYPE_RED_DOT_ONLY = 1; //有红点，没有头像，显示第二个文字
    public static final int TYPE_RED_DOT_ICON_NO_WORD = 2; //有红点，头像，隐藏文字
    public static final int TYPE_ALL = 3; //有红点，有头像，现实文字
    public static final int TYPE_HIDE = 4; //隐藏第二个文字，红点，和头像

    //右侧图标
    ImageView leftIconView;
    private Context context;
    //因为文字是动态更新，所以把他成为成员变量
    private TextView nameView;
    private ImageView redDotView, iconView;
    private int viewType;
    /**
     * It starts true, so the trailing icon is visible and the red dot is not right-aligned until
     * setFullMode(false) is called.
     */
    private boolean fullMode = true;

    public SlideSecondNameView(Context context) {
        this(context, null);
    }

    public SlideSecondNameView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SlideSecondNameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableAttrs.attrGroup301);
            if (a != null) {
                // Index 0 of the attribute group is the type; when it is absent it is 0, which is
                // TYPE_NONE.
                viewType = a.getInt(0, 0);
                a.recycle();
            }
        }
        // initViews must run first, because updateVisibility dereferences every child field and
        // the red dot's layout params, all of which are created there.
        initViews();
        updateVisibility();
    }

    private void initViews() {
        //右侧图标，靠父布局右边
        leftIconView = new ImageView(getContext());
        leftIconView.setId(R.id.bbb);
        RelativeLayout.LayoutParams leftIconsLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftIconsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        leftIconsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftIconsLayoutParams.leftMargin = DisplayUtils.dipToPx(15.0f);
        leftIconView.setImageResource(R.drawable.d6x);
        leftIconView.setVisibility(View.VISIBLE);
        // The tint is the skin's BASIC_WIDGET color when skin coloring for icons is on, else
        // opaque white; SRC_IN keeps the drawable's shape and replaces its colors.
        int b = SkinConfig.useSkinColorForIcon() ? SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET) : 0xffffffff;
        leftIconView.setColorFilter(b,
                PorterDuff.Mode.SRC_IN);
        addView(leftIconView, leftIconsLayoutParams);
        //// 第一个文字区域
        RelativeLayout infoView = new RelativeLayout(getContext());
        infoView.setId(R.id.ibw);
        LayoutParams infoParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The info group sits left of the trailing icon, and the icon's 15dp left margin is the
        // gap between them.
        infoParams.addRule(LEFT_OF, R.id.bbb);
        addView(infoView, infoParams);

        iconView = new KGImageView(getContext());
        iconView.setId(R.id.ibx);
        int size = DisplayUtils.dipToPx(25.0f);
        LayoutParams iconViewParams = new LayoutParams(size, size);
        iconViewParams.addRule(ALIGN_PARENT_RIGHT);
        iconViewParams.addRule(CENTER_VERTICAL);
        int margin = DisplayUtils.dipToPx(4.0f);
        iconViewParams.setMargins(0, margin, margin, 0);
        // From API 17 an end rule and an end margin are added alongside the right rule, keeping
        // the 4dp inset in layout-direction-aware layout; below 17 only the right and top margins
        // from setMargins apply.
        if (Build.VERSION.SDK_INT >= 17) {
            iconViewParams.addRule(ALIGN_PARENT_END);
            iconViewParams.setMarginEnd(margin);
        }
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setImageResource(R.drawable.skin_main_bg);
        infoView.addView(iconView, iconViewParams);

        nameView = new TextView(getContext());
        nameView.setId(R.id.iby);
        LayoutParams nameViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameViewParams.addRule(CENTER_VERTICAL);
        nameView.setPadding(DisplayUtils.dipToPx(5.0f), 0, 0, 0);
        nameViewParams.addRule(LEFT_OF, R.id.ibx);
        nameView.setAlpha(0.6f);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setGravity(android.view.Gravity.CENTER_VERTICAL
                | android.view.Gravity.RIGHT);
        nameView.setSingleLine();
        nameView.setText("");
        nameView.setTextColor(getResources().getColor(com.zaltatro.task.sdk.R.color.white));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        infoView.addView(nameView, nameViewParams);

        redDotView = new ImageView(getContext());
        redDotView.setId(R.id.ibz);
        LayoutParams redDotViewParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The red dot is a direct child of this view rather than of the info group, so it overlaps
        // the info group's right end instead of taking its own space.
        redDotViewParams.addRule(LEFT_OF, R.id.bbb);
        redDotView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        redDotView.setImageResource(R.drawable.e6m);
        addView(redDotView, redDotViewParams);
    }

    /**
     * 0，1，2，3，4
     */
    private void updateVisibility() {
        switch (viewType) {
            case TYPE_NONE:   //没有红点，没有头像，现实第二个文字
                nameView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                redDotView.setVisibility(View.GONE);
                break;
            case TYPE_RED_DOT_ONLY:
                nameView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                redDotView.setVisibility(View.VISIBLE);
                break;
            case TYPE_RED_DOT_ICON_NO_WORD:
                nameView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                redDotView.setVisibility(View.VISIBLE);
                break;
            case TYPE_ALL:   //有红点，有头像，现实文字
                nameView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
                redDotView.setVisibility(View.VISIBLE);
                break;
            case TYPE_HIDE:
                nameView.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                redDotView.setVisibility(View.GONE);
                break;
            // Unknown values show only the text, the same as TYPE_NONE.
            default:
                nameView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                redDotView.setVisibility(View.GONE);
        }
        //全屏模式下 才显示 右侧图标，否则红点靠父布局右边
        leftIconView.setVisibility(fullMode ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redDotView.getLayoutParams();
        // A rule value of 0 clears ALIGN_PARENT_RIGHT. When fullMode changes, the trailing icon
        // always flips between VISIBLE and GONE just above, and that visibility change requests
        // the layout that picks up this edited rule.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, !fullMode ? RelativeLayout.TRUE : 0);
    }

    public void setTextContent(String text) {
        this.nameView.setText(text);
    }

    public void setViewType(int type) {
        this.viewType = type;
        updateVisibility();
    }

    public void setFullMode(boolean fullMode) {
        // Unchanged mode skips updateVisibility, so it does not reset a red-dot state set directly
        // through setRedDotViewVisibility.
        boolean b = this.fullMode != fullMode;
        this.fullMode = fullMode;
        if (b) updateVisibility();
    }

    /**
     * 根据数据设置文字和头像，数据为空时隐藏文字
     */
    public void bind(SlideNameData slideNameData) {
        // Null data and an empty or null title both choose TYPE_RED_DOT_ICON_NO_WORD, which hides
        // the text but shows the image and red dot; otherwise TYPE_ALL shows all three.
        if (slideNameData == null) {
            setHasContent(false);
            return;
        }
        setHasContent(!TextUtils.isEmpty(slideNameData.getTitle()));
        nameView.setText(slideNameData.getTitle());
        // The image loads asynchronously with a placeholder, and loading still runs when the title
        // is empty because the image stays visible in that type.
        Glide.with(context)
                .load(slideNameData.getIconUrl())
                .placeholder(context.getResources().getDrawable(R.drawable.listen_slide_skin_update_default))
                .into(iconView);
    }

    /**
     * 没有内容时 隐藏文字，
     *
     * @param b 是否有文字内容
     */
    private void setHasContent(boolean b) {
        if (b) {
            setViewType(TYPE_ALL);
        } else {
            setViewType(TYPE_RED_DOT_ICON_NO_WORD);
        }
    }

    public TextView getmNameView() {
        return nameView;
    }

    public void setTextContent(int id) {
        this.nameView.setText(id);
    }

    /**
     * This overrides the red dot directly; the next updateVisibility, through setViewType, bind or
     * a fullMode change, resets it from viewType.
     */
    public void setRedDotViewVisibility(boolean isVisibility) {
        if (isVisibility) {
            this.redDotView.setVisibility(View.VISIBLE);
        } else {
            this.redDotView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断类型是否为默认类型
     */
    public boolean isTypeNone() {
        return viewType == TYPE_NONE;
    }

    /**
     * 设置文字颜色和透明度
     */
    public void setNameStyle(int color, float alpha) {
        // This replaces the white color and 0.6 alpha set in initViews.
        nameView.setTextColor(color);
        nameView.setAlpha(alpha);
    }

    /**
     * 刷新 右侧图标的 图标颜色 皮肤切换要处理
     */
    public void refreshSkinColor() {
        // It uses the same tint rule as initViews and recolors only the trailing icon, not the
        // text or the red dot.
        int b = SkinConfig.useSkinColorForIcon() ? SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET) : 0xffffffff;
        leftIconView.setColorFilter(b,
                PorterDuff.Mode.SRC_IN);
    }

}
