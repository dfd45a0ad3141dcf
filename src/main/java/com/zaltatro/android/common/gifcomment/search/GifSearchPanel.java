package com.zaltatro.android.common.gifcomment.search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;

/**
 * The gif search strip over a comment input (view gnc, closed by view hdy): it shows while the
 * user types a word and no other panel is open, and keeps that word as its search.
 */
public class GifSearchPanel {

    public interface Callback {
        void onDelay(long delay);

        void onGifSelected(GifCommentSelectImgEntity item);

        void onGifCancel();
    }

    private final View strip;
    private Callback callback;
    private String keyword;
    private boolean panelOpened;
    private int index;

    public GifSearchPanel(Activity activity, ViewGroup rootView) {
        strip = rootView.findViewById(R.id.gnc);
        rootView.findViewById(R.id.hdy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (callback != null) {
                    callback.onGifCancel();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPanelOpened(boolean panelOpened) {
        this.panelOpened = panelOpened;
        update();
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        keyword = text == null ? null : text.toString().trim();
        update();
    }

    private void update() {
        strip.setVisibility(!panelOpened && !TextUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
    }

    public void hide() {
        keyword = null;
        update();
    }

    public void release() {
        callback = null;
    }
}
