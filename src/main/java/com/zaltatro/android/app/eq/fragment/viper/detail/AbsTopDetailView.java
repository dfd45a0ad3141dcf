package com.zaltatro.android.app.eq.fragment.viper.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/**
 * The top of a sound effect's detail page: its icon, title and the use button, whose look follows
 * the effect's state (0 not loaded, 1 loading, 2 ready, 3 in use).
 */
public abstract class AbsTopDetailView<T> extends FrameLayout {
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView actionButton;

    public AbsTopDetailView(Context context) {
        this(context, null);
    }

    public AbsTopDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsTopDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getRootViewId(), this, true);
        iconView = (ImageView) findViewById(R.id.eq_top_detail_icon);
        titleView = (TextView) findViewById(R.id.eq_top_detail_title);
        actionButton = (TextView) findViewById(R.id.eq_top_detail_action);
    }

    protected Object presenter;

    /** The presenter that the use button reports to. */
    public void setPresenter(Object presenter) {
        this.presenter = presenter;
    }

    public void onStatusChanged(int status) {
        updateButtonState(status);
    }

    /** Shows the effect and its state. */
    public void bindEntity(T entity) {
        bindData(entity);
        if (entity instanceof com.zaltatro.android.app.eq.entity.ViperEntity) {
            updateButtonState(((com.zaltatro.android.app.eq.entity.ViperEntity) entity).getStatus());
        }
    }

    /** The layout of the top, holding the icon, title and use button. */
    protected abstract int getRootViewId();

    public abstract void bindData(T entity);

    public abstract void updateButtonState(int status);
}
