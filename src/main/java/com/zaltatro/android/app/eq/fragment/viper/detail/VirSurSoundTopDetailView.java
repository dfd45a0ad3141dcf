/*
 * Top bar for a VirSurSound detail page. bindData shows the icon and name. updateButtonState sets
 * the action button's label, text color, background and enabled state, and the icon background
 * level, for an entity status from 0 to 3. The presenter calls it whenever it changes the status.
 */
package com.zaltatro.android.app.eq.fragment.viper.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.eq.entity.VirSurSound;
import com.zaltatro.android.child.R;

public class VirSurSoundTopDetailView extends AbsTopDetailView<VirSurSound> {

    public VirSurSoundTopDetailView(Context context) {
        super(context);
    }

    public VirSurSoundTopDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VirSurSoundTopDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getRootViewId() {
        // Layout resource handed to the base class.
        return R.layout.c4h;
    }

    @Override
    public void bindData(VirSurSound entity) {
        // The icon comes from getIconUrl, not from the image URL that the body view uses for its
        // cover.
        Glide.with(getContext()).load(entity.getIconUrl()).into(iconView);
        titleView.setText(entity.getName());
    }

    @Override
    public void updateButtonState(int status) {
        // Statuses 0 and 2 look the same. Status 1 disables the button and dims its text while
        // loading. Status 3 keeps the button enabled and is the only case that sets the icon
        // background to level 1. Any other value changes nothing.
        switch (status) {
            case 0:
                this.actionButton.setText("使用");
                this.actionButton.setTextColor(getContext().getResources().getColorStateList(R.color.a41));
                this.actionButton.setBackgroundResource(R.drawable.an5);
                this.actionButton.setEnabled(true);
                // Level 0 resets any level 1 left over from status 3.
                this.iconView.getBackground().setLevel(0);
                break;
            case 1:
                this.actionButton.setText("加载中");
                this.actionButton.setTextColor(getContext().getResources().getColorStateList(com.zaltatro.common.R.color.black_30));
                this.actionButton.setBackgroundResource(R.drawable.ao5);
                this.actionButton.setEnabled(false);
                this.iconView.getBackground().setLevel(0);
                break;
            case 2:
                this.actionButton.setText("使用");
                this.actionButton.setTextColor(getContext().getResources().getColorStateList(R.color.a41));
                this.actionButton.setBackgroundResource(R.drawable.an5);
                this.actionButton.setEnabled(true);
                this.iconView.getBackground().setLevel(0);
                break;
            case 3:
                this.actionButton.setText("使用中");
                this.actionButton.setTextColor(getContext().getResources().getColorStateList(R.color.a44));
                this.actionButton.setBackgroundResource(R.drawable.ap4);
                this.actionButton.setEnabled(true);
                this.iconView.getBackground().setLevel(1);
                break;
        }
    }
}
