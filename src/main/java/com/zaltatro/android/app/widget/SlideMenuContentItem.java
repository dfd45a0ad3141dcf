/*
 * Builds one side-menu row entirely in code. From left to right it adds a text label, a small
 * container right of the label that holds a hidden image button and a hidden badge text, a
 * SlideSecondNameView filling the rest of the width, and a hidden check mark at the far right.
 * Every child gets a fixed id, so callers and updateSkin find the children with findViewById and
 * no fields are kept. Both constructors run the same initViews, which sets padding and pressed and
 * skin behaviour before building the children. updateSkin extends the parent's skin refresh by
 * retinting the second-name view's icon.
 */
package com.zaltatro.android.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.base.KGTextView;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.pressedLayout.KGPressedWhiteTransReLayout;

/**
 * 侧边栏各个子项构建
 *
 */
public class SlideMenuContentItem extends KGPressedWhiteTransReLayout {

    private Resources resources;

    public SlideMenuContentItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public SlideMenuContentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        resources = context.getResources();
        // The same left-padding dimension is used for both horizontal sides and no vertical
        // padding is set, so the row's height comes from its tallest child.
        int padding = resources.getDimensionPixelSize(R.dimen.kg_listen_slide_menu_main_padding_left);
        setPadding(padding, 0, padding, 0);
        setClickable(true);
        setEnable(true);
        setUseSkinColor(true);
        buildContentViews(context);
    }

    private void buildContentViews(Context context) {
        //文字
        KGTextView mMainTextView = new KGTextView(context);
        // The container below is placed RIGHT_OF this id, so changing it here breaks that rule.
        mMainTextView.setId(com.zaltatro.android.child.R.id.bbi);
        RelativeLayout.LayoutParams mMainTextViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mMainTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mMainTextViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mMainTextView.setIncludeFontPadding(false);
        mMainTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        mMainTextView.setTextColor(resources.getColor(com.zaltatro.task.sdk.R.color.white));
        mMainTextView.setLeftHeight(resources.getDimensionPixelSize(R.dimen.kg_listen_slide_menu_main_icon_width));
        mMainTextView.setLeftWidth(resources.getDimensionPixelSize(R.dimen.kg_listen_slide_menu_main_icon_width));
        mMainTextView.setGravity(Gravity.CENTER_VERTICAL);
        // This is the standard gap between any compound drawable on the label and its text.
        mMainTextView.setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.kg_listen_slide_menu_main_padding_right));
        addView(mMainTextView, mMainTextViewLayoutParams);

        //图标
        RelativeLayout mRightLayout = new RelativeLayout(context);
        mRightLayout.setId(com.zaltatro.android.child.R.id.bc3);
        LayoutParams mRightLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mRightLayoutParams.setMargins(DisplayUtils.dipToPx(5.0f), 0, 0, 0);
        // Anchoring to the label makes the container follow the end of the text rather than a
        // fixed column; with both of its children GONE it wraps to zero size apart from the 5dp
        // left margin.
        mRightLayoutParams.addRule(RelativeLayout.RIGHT_OF, com.zaltatro.android.child.R.id.bbi);
        mRightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(mRightLayout, mRightLayoutParams);

        ImageButton mImageButton = new ImageButton(context);
        mImageButton.setId(com.zaltatro.android.child.R.id.bbj);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The check mark uses the same color resource zn as its background, which replaces the
        // button's default background drawable.
        mImageButton.setBackgroundResource(com.zaltatro.android.child.R.color.zn);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mImageButton.setImageResource(com.zaltatro.android.child.R.drawable.e6m);
        // The button starts GONE and is excluded from accessibility; callers must look it up by id
        // bbj to show it.
        mImageButton.setVisibility(View.GONE);
        mImageButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mRightLayout.addView(mImageButton, lp);

        TextView mMainImageViewText = new TextView(context);
        mMainImageViewText.setId(com.zaltatro.android.child.R.id.bbk);
        RelativeLayout.LayoutParams mMainImageViewTextLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The badge text is centered in the same container as the button and is added after it, so
        // when both are shown the text is drawn on top of the image.
        mMainImageViewTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mMainImageViewText.setGravity(Gravity.CENTER);
        mMainImageViewText.setText("");
        mMainImageViewText.setTextColor(resources.getColor(com.zaltatro.task.sdk.R.color.white));
        mMainImageViewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7f);
        mMainImageViewText.setVisibility(View.GONE);
        mMainImageViewText.setFocusable(false);
        mRightLayout.addView(mMainImageViewText, mMainImageViewTextLayoutParams);
        //第二个文字区域
        SlideSecondNameView mSecondView = new SlideSecondNameView(context);
        mSecondView.setId(com.zaltatro.android.child.R.id.bbm);
        // MATCH_PARENT width, combined with RIGHT_OF bc3 and ALIGN_PARENT_RIGHT, makes this view
        // span from the icon container to the right edge, and its gravity right-aligns its content
        // within that span.
        LayoutParams secondNameParamas = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        secondNameParamas.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mSecondView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        secondNameParamas.addRule(RelativeLayout.CENTER_VERTICAL);
        secondNameParamas.setMargins(DisplayUtils.dipToPx(7.0f), 0, 0, 0);
        secondNameParamas.addRule(RelativeLayout.RIGHT_OF, com.zaltatro.android.child.R.id.bc3);
        addView(mSecondView, secondNameParamas);
        //check view
        ImageView mImgCheck = new ImageView(context);
        mImgCheck.setId(com.zaltatro.android.child.R.id.bbc);
        LayoutParams imgCheckParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The check mark is also aligned to the parent's right and has no rule relative to the
        // second-name view, so when shown it overlaps that view's right end instead of pushing it
        // aside.
        imgCheckParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mImgCheck.setBackgroundResource(com.zaltatro.android.child.R.color.zn);
        imgCheckParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mImgCheck.setImageResource(com.zaltatro.android.child.R.drawable.kg_skin_check_mark);
        mImgCheck.setVisibility(View.GONE);
        addView(mImgCheck, imgCheckParams);
    }

    @Override
    public void updateSkin() {
        super.updateSkin();
        // The child is looked up by id on every call; the null check covers it being removed, and
        // the cast assumes whatever holds id bbm is a SlideSecondNameView.
        SlideSecondNameView view = (SlideSecondNameView) findViewById(com.zaltatro.android.child.R.id.bbm);
        if (view != null) {
            view.refreshSkinColor();
        }
    }
}
