/*
 * Measures the cover view with an exact width of 200 and an unspecified height, once before it has
 * a drawable and once after, and checks the height it picks. With no drawable the height equals
 * the width; a 400 by 100 drawable gives 200 * 100 / 400 = 50.
 */
package com.zaltatro.android.common.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KGHeightAdaptiveNetworkImageViewTest {

    @Test
    public void theCoverTakesThePicturesShapeAndIsSquareUntilLoaded() {
        KGHeightAdaptiveNetworkImageView cover = new KGHeightAdaptiveNetworkImageView(RuntimeEnvironment.getApplication());
        int exactly200 = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        cover.measure(exactly200, unspecified);
        assertEquals(200, cover.getMeasuredHeight());

        // A plain ColorDrawable has no intrinsic size, so both getters are overridden to give a
        // 4:1 picture.
        ColorDrawable wide = new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return 400;
            }

            @Override
            public int getIntrinsicHeight() {
                return 100;
            }
        };
        cover.setImageDrawable(wide);
        cover.measure(exactly200, unspecified);
        assertEquals(50, cover.getMeasuredHeight());
    }
}
