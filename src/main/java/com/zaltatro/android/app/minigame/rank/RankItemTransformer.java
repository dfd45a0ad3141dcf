package com.zaltatro.android.app.minigame.rank;

import android.view.View;

import com.zaltatro.android.app.miniapp.widget.discretescrollview.transform.DiscreteScrollItemTransformer;

/** Fades the rank page's carousel games away from the centre. */
public class RankItemTransformer implements DiscreteScrollItemTransformer {

    @Override
    public void transformItem(View item, float position) {
        item.setAlpha(1f - 0.4f * Math.min(1f, Math.abs(position)));
    }
}
