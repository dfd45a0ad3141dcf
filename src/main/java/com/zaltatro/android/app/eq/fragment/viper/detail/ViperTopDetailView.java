package com.zaltatro.android.app.eq.fragment.viper.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.eq.entity.ViperEntity;
import com.zaltatro.android.child.R;

/** The top of a sound field effect's detail page (the ancient-music one): icon, name and use button. */
public class ViperTopDetailView extends AbsTopDetailView<ViperEntity> {

    public ViperTopDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.c4h;
    }

    @Override
    public void bindData(ViperEntity entity) {
        Glide.with(getContext()).load(entity.getIconUrl()).into(iconView);
        titleView.setText(entity.getName());
    }

    /** Loading (1) can't be tapped; in use (3) says so. */
    @Override
    public void updateButtonState(int status) {
        actionButton.setText(status == 1 ? "加载中" : status == 3 ? "使用中" : "使用");
        actionButton.setEnabled(status != 1);
        iconView.getBackground().setLevel(status == 3 ? 1 : 0);
    }
}
