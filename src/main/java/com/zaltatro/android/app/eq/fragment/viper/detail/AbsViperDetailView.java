package com.zaltatro.android.app.eq.fragment.viper.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zaltatro.android.app.eq.fragment.EQSettingFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.utils.ToastUtils;

/**
 * The body of a sound effect's detail page, driven by its presenter P, showing an effect of type
 * E. Opening a page opens the sound effects page on that effect.
 */
public abstract class AbsViperDetailView<P, E> extends LinearLayout implements ViperDetailContract.ViperView {
    protected P presenter;
    protected final Tips delegate = new Tips();

    /** The page's short messages. */
    public class Tips {
        public void showTips(String text) {
            ToastUtils.show(getContext(), text);
        }

        public void showToast(int textRes) {
            ToastUtils.show(getContext(), getContext().getString(textRes));
        }
    }

    public AbsViperDetailView(Context context) {
        super(context);
    }

    public AbsViperDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsViperDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /** A body that shows nothing of the effect's state ignores its changes. */
    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void openPage(String name, String category, int from, int position, Bundle args, String tab) {
        Bundle bundle = args != null ? new Bundle(args) : new Bundle();
        bundle.putString("viper_name", name);
        bundle.putString("viper_category", category);
        bundle.putInt("from", from);
        bundle.putInt("position", position);
        bundle.putString("tab", tab);
        ActivityLauncher.startFragment(EQSettingFragment.class, bundle);
    }
}
