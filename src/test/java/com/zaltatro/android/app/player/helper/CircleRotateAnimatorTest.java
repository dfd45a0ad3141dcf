/*
 * Checks that the play bar's saved disc angle becomes a play time, that it seeds each disc bound
 * afterwards, and that release clears it.
 */
package com.zaltatro.android.app.player.helper;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.app.playbar.PlaybarHelper;
import com.zaltatro.android.app.player.view.PlayerCircleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A disc shown anew turns on from the angle the play bar saved (one turn is 30 s). */
@RunWith(RobolectricTestRunner.class)
public class CircleRotateAnimatorTest {

    @Test
    public void carriesTheSavedAngleToTheNextDisc() {
        PlaybarHelper.saveRotateValue(450f);
        // 450° is taken modulo 360, giving 90°, which is a quarter of a 30 s turn, so 7500 ms.
        assertEquals(7500, PlaybarHelper.getCurrentPlayTime());

        PlayerCircleImageView disc = new PlayerCircleImageView(RuntimeEnvironment.getApplication());
        CircleRotateAnimator.bindTarget(disc);
        assertEquals(90f, disc.getCustomRotate(), 0.5f);

        PlayerCircleImageView next = new PlayerCircleImageView(RuntimeEnvironment.getApplication());
        CircleRotateAnimator.bindTarget(next);
        // A second disc, bound without a release in between, also starts from 90°, so binding does
        // not use up the saved angle.
        assertEquals(90f, next.getCustomRotate(), 0.5f);

        CircleRotateAnimator.release();
        assertEquals(0, PlaybarHelper.getCurrentPlayTime());
    }
}
