package com.zaltatro.framework.musicfees.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.common.dialog.PriorityDialog;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

/**
 * The base of the fee and VIP dialogs: a dialog of the app's dialog queue whose content is the
 * subclass's layout, set in the constructor so that the subclass can look its views up at once;
 * then the subclass sizes the window.
 */
public abstract class AbstractDialog extends PriorityDialog {
    private final View contentView;
    /** The context the dialog was made with (an activity), for its subclasses' navigation. */
    protected final Context context;

    public AbstractDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(contentView);
        applyWindowLayout();
    }

    /** The root of the dialog's layout. */
    public View getContentView() {
        return contentView;
    }

    protected abstract int getLayoutId();

    /** Sizes the window; the theme's size stays unless a dialog says otherwise. */
    protected void applyWindowLayout() {
    }

    /** Whether a fee action of that download source and type is held back: not in restricted mode. */
    protected boolean checkBlocked(int downloadSource, int type) {
        return MusicFeeUtils.isRestricted();
    }
}
