package com.zaltatro.android.app.miniapp.widget.discretescrollview.transform;

import android.view.View;

/** Shapes a carousel item by its distance from the centre, in items (0 in the centre). */
public interface DiscreteScrollItemTransformer {

    void transformItem(View item, float position);
}
