/*
 * Checks the two alpha settings: the colour alpha scales the image alpha, and the press alpha
 * becomes the view alpha only while the button is pressed.
 */
package com.zaltatro.android.common.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongItemToggleBtnTest {

    @Test
    public void theIconFadesToThePressAlphaOnlyWhilePressed() {
        SongItemToggleBtn button = new SongItemToggleBtn(RuntimeEnvironment.getApplication());
        button.setColorAlpha(0.5F);
        button.setPressAlpha(0.3F);
        // 0.5 of 255 is 127.5, which the button turns into 128.
        assertEquals(128, button.getImageAlpha());

        button.setPressed(true);
        assertEquals(0.3F, button.getAlpha(), 0.001F);
        button.setPressed(false);
        assertEquals(1F, button.getAlpha(), 0.001F);
    }
}
