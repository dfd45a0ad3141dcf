package com.zaltatro.android.app.player.comment.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The tag line over a dynamic's comment page: the dynamic's tag text, hidden when it has none. */
public class DynamicTagHelper {

    public static void showTag(DelegateFragment fragment, View tagView, boolean firstShow, String tag) {
        if (tagView == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            tagView.setVisibility(View.GONE);
            return;
        }
        if (tagView instanceof TextView) {
            ((TextView) tagView).setText(tag);
        }
        tagView.setVisibility(View.VISIBLE);
    }
}
