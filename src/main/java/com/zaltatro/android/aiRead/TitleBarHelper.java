/*
 * Wires the three title-bar views found in the fragment's layout: init looks them up once, and
 * every setter afterwards works on those held views. So init must run after the fragment's view
 * exists and before any setter is called.
 */
package com.zaltatro.android.aiRead;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** The title bar of an AI-read making page: back (closes the page), the title and a right text button. */
public class TitleBarHelper {
    public interface OnRightClickListener {
        void onRightClick(View v);
    }

    private final DelegateFragment fragment;
    private View backView;
    private TextView titleView;
    private TextView rightView;

    public TitleBarHelper(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Looks the views up in the fragment's root view, so it needs that view already created. Back
     * is wired to finish the fragment.
     */
    public void init() {
        View root = fragment.getView();
        backView = root.findViewById(R.id.ai_make_title_back);
        titleView = (TextView) root.findViewById(R.id.ai_make_title);
        rightView = (TextView) root.findViewById(R.id.ai_make_title_right);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.finish();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden back button takes no room in the layout.
        backView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightText(String text) {
        // The right button is shown only once it is given text; nothing in this class hides it
        // again.
        rightView.setText(text);
        rightView.setVisibility(View.VISIBLE);
    }

    public void setRightClickListener(final OnRightClickListener listener) {
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v);
            }
        });
    }

    public void setRightEnabled(boolean enabled) {
        rightView.setEnabled(enabled);
        // A disabled button is also dimmed to 40% opacity so its state shows; enabling it restores
        // full opacity.
        rightView.setAlpha(enabled ? 1f : 0.4f);
    }
}
