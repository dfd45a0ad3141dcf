/*
 * Dialog showing menu buttons for a playlist: share, play all, add to playlist and download.
 * createContentView inflates the layout and keeps its root. setupButtons, also reached through
 * updateSkin, binds this dialog as the click listener of the play-all, add and download buttons
 * and tints them. onClick passes the view to the data collector, then handleClick forwards to the
 * listener by view id and dismisses the dialog.
 */
package com.zaltatro.android.netmusic.bills.special.superior.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.KGDialog;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

public class SpecialMenuDialog extends KGDialog implements View.OnClickListener {
    private View contentView;
    /**
     * May be null; in that case a click only dismisses the dialog.
     */
    private MenuActionListener listener;

    public interface MenuActionListener {
        void onAddToPlaylist();

        void onDownload();

        void onPlayAll();

        void onShare();
    }

    /**
     * An id outside the four cases calls no listener method. The dialog is dismissed after every
     * click, but only while it is showing.
     */
    public void handleClick(View view) {
        MenuActionListener menuActionListener = this.listener;
        if (menuActionListener != null) {
            switch (view.getId()) {
                case R.id.idq:
                    menuActionListener.onShare();
                    break;
                case R.id.ids:
                    menuActionListener.onPlayAll();
                    break;
                case R.id.idu:
                    menuActionListener.onAddToPlaylist();
                    break;
                case R.id.idw:
                    menuActionListener.onDownload();
                    break;
            }
        }
        if (!isShowing()) {
            return;
        }
        dismiss();
    }

    /** The skin changed: the buttons take its colours again. */
    public void updateSkin() {
        // contentView stays null until createContentView runs, so calling this before the layout
        // is inflated does nothing. Calling setupButtons directly needs the same order.
        if (this.contentView != null) {
            setupButtons();
        }
    }

    public void setupButtons() {
        tintButton(R.id.ids);
        tintButton(R.id.idu);
        tintButton(R.id.idw);
    }

    // Binds the click listener and applies the skin colours to the button's label and its left icon.
    private void tintButton(int i) {
        // The button is cast to RelativeLayout. Only a TextView first child is tinted: its left
        // drawable, index 0, takes the COMMON_WIDGET colour and its text takes PRIMARY_TEXT.
        RelativeLayout relativeLayout = (RelativeLayout) this.contentView.findViewById(i);
        relativeLayout.setOnClickListener(this);
        if (relativeLayout.getChildCount() > 0) {
            View childAt = relativeLayout.getChildAt(0);
            if (childAt != null && (childAt instanceof TextView)) {
                TextView textView = (TextView) childAt;
                Drawable[] compoundDrawables = textView.getCompoundDrawables();
                if (compoundDrawables.length > 0 && compoundDrawables[0] != null) {
                    Drawable drawable = compoundDrawables[0];
                    SkinManager2.getInstance();
                    drawable.setColorFilter(SkinManager2.getColorFilter(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET)));
                }
                textView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            }
        }
    }

    @Override
    protected View createContentView() {
        // Inflated with no parent; the root is kept so the buttons can be found and tinted later.
        this.contentView = getLayoutInflater().inflate(R.layout.gj, null);
        return this.contentView;
    }

    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().onViewClick(view);
        } catch (Throwable th) {
            // Click tracking must not keep the click from being handled.
        }
        handleClick(view);
    }

    protected SpecialMenuDialog(Context context, MenuActionListener listener) {
        super(context);
        this.listener = listener;
    }
}
