/*
 * A ViewPager page transformer. It shrinks each page and fades in a dark overlay as the page moves
 * away from the center, and it pulls pages beyond the direct neighbours back toward the center. It
 * also lowers their depth so the centered page is drawn on top.
 */
package com.zaltatro.android.app.video.category;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float absPos = Math.abs(position);
        // Overlay view stored on the page, darkened as the page moves away from the center
        View mask = (View) page.getTag(R.id.asw);
        if (position > -1 && position < 1) {
            // The scale is 0.7 + 0.3 × (1 − |position|). For example, at 0 it is 1.0, at 0.5 it is
            // 0.85, and the mask alpha at 0.5 is 0.35.
            float scale = (1 - absPos) * 0.3f + 1 - 0.3f;
            page.setScaleX(scale);
            page.setScaleY(scale);
            mask.setAlpha(0.7f * absPos);
        } else {
            mask.setAlpha(0.7f);
            page.setScaleX(0.7f - (absPos - 1) * 0.3f);
            page.setScaleY(0.7f - (absPos - 1) * 0.3f);
        }


        if (absPos > 1.0 && absPos < 2) {
            // absPos / position is just the sign. At position 1.5 this gives 1.2 × width × (−0.5)
            // = −0.6 × width, and at −1.5 it gives +0.6 × width, so far pages move toward the
            // center.
            page.setTranslationX(absPos * 1.2f / position * page.getWidth() * (1 - absPos));
        } else {
            page.setTranslationX(0f);
        }

        Log.e("page", "pos:" + position);
        if (Build.VERSION.SDK_INT >= 21) {
            page.setTranslationZ(-absPos);
        }

    }
}
