/*
 * Load-failure and empty-state view made of an icon, a title line, a second text line and an extra
 * button that callers can reach. The constructors inflate load_failure_common_view_1 into this
 * view and apply the skin colour. showFailure and its wrappers set the icon and title and hide the
 * second line, so setSubText must be called after them for that line to show.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DisplayUtil;

public class KGLoadFailureCommonView1 extends KGLoadFailureCommonViewBase implements SkinUpdatable {
    private ImageView iconView;
    private TextView subText;
    private TextView titleText;
    private TextView extraBtn;

    public KGLoadFailureCommonView1(Context context) {
        super(context);
        initViews();
    }

    public KGLoadFailureCommonView1(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public KGLoadFailureCommonView1(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    private void initViews() {
        // Attached to this view, so the findViewById calls below search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.load_failure_common_view_1, this, true);
        this.titleText = (TextView) findViewById(R.id.refresh_bar_text);
        this.subText = (TextView) findViewById(R.id.refresh_bar_text2);
        this.extraBtn = (TextView) findViewById(R.id.extra_btn);
        this.iconView = (ImageView) findViewById(R.id.refresh_bar_image);
        updateSkin();
    }

    public void adjustLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleText.getLayoutParams();
        // The layout params are changed in place, and setLayoutParams further down applies them to
        // the title.
        layoutParams.topMargin = DisplayUtil.dip2px(getContext(), 15.0f);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.iconView.getLayoutParams();
        layoutParams2.height = DisplayUtils.dpToPx(150.0f);
        layoutParams2.width = layoutParams2.height;
        this.iconView.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = getLayoutParams();
        // The 60 dp bottom margin is set only when the parent is a RelativeLayout; under any other
        // parent the margins stay as they are.
        if (layoutParams3 instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) layoutParams3;
            layoutParams4.bottomMargin = DisplayUtil.dip2px(getContext(), 60.0f);
        }
        this.titleText.setLayoutParams(layoutParams);
        // The float form of setTextSize takes scaled pixels, so 14 means 14 sp.
        this.titleText.setTextSize(14.0f);
    }

    public void setTextColor(int i) {
        this.titleText.setTextColor(i);
    }

    public void setText(String str) {
        this.titleText.setText(str);
    }

    public void setText(int i) {
        this.titleText.setText(i);
    }

    @Override
    public void showFailure(String str) {
        // Uses the network-error icon; a null or empty message gets the default title text.
        showFailure(R.drawable.icon_network_error, str);
    }

    @Override
    public void showFailure(int i, String str) {
        super.showFailure(i, str);
        // Null or empty text falls back to a built-in retry message.
        if (!TextUtils.isEmpty(str)) {
            this.titleText.setText(str);
        } else {
            this.titleText.setText("加载失败，轻触屏幕重试");
        }
        // A zero or negative resource id keeps the icon already shown.
        if (i > 0) {
            this.iconView.setImageResource(i);
        }
        // Hidden on every failure, so setSubText has to come afterwards.
        this.subText.setVisibility(View.GONE);
    }

    /** The failure's title text, icon and the rest as they are. */
    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    /** The failure with its default icon and text. */
    public void showDefaultFailure() {
        showFailure(null);
    }

    /** An empty list: its icon and message in the failure's place. */
    public void showEmpty(int icon, String msg) {
        showFailure(icon, msg);
    }

    @Override
    public void updateSkin() {
        int color2 = ContextCompat.getColor(KGCommonApplication.getContext(), R.color.color_77808E);
        // Sets the title to a fixed colour resource, which replaces any colour from setTextColor
        // whenever the skin updates.
        this.titleText.setTextColor(color2);
    }

    public TextView getExtraBtn() {
        return this.extraBtn;
    }

    public TextView getMainText() {
        return this.titleText;
    }

    public void setSubText(String str) {
        // Makes the second line visible again after showFailure has hidden it.
        this.subText.setVisibility(View.VISIBLE);
        this.subText.setText(str);
    }
}
