package com.zaltatro.android.musiccircle.Utils;

import android.view.View;

import com.zaltatro.android.app.player.comment.views.MediaBoxLayout;
import com.zaltatro.android.child.R;

/**
 * Binds the writer's avatar into a dynamic's row (or a forwarded work's card); container is the row's media row (hkd)
 * and roundLayout its rounded media box (hke), whose right corners go square when the comment count stands beside it.
 */
public class AvatarViewBinder {
    private final View view;
    public View container;
    public MediaBoxLayout roundLayout;

    public AvatarViewBinder(View view) {
        this.view = view;
        container = view.findViewById(R.id.hkd);
        roundLayout = (MediaBoxLayout) view.findViewById(R.id.hke);
    }
}
