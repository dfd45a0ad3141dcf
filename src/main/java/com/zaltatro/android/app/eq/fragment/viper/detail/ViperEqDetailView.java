/*
 * Builds a vertical detail-page body by inflating the layout a subclass names and adding it as a
 * child. Each constructor runs the same setup, so a subclass only supplies the layout id.
 */
package com.zaltatro.android.app.eq.fragment.viper.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.eq.entity.ViperEntity;

/** The body of an effect's detail page whose content comes from its layout (contentView). */
public abstract class ViperEqDetailView<T extends ViperEntity> extends AbsViperDetailView<Object, T> {
    protected View contentView;

    public ViperEqDetailView(Context context) {
        super(context);
        initViews();
    }

    public ViperEqDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ViperEqDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews() {
        setOrientation(VERTICAL);
        // The layout is inflated with attachToRoot false and then added, so its root keeps its own
        // layout params. This runs inside the constructor, before a subclass's fields are set, so
        // getContentLayoutResId must not rely on them.
        contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutResId(), this, false);
        addView(contentView);
    }

    protected abstract int getContentLayoutResId();
}
