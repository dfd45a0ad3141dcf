/*
 * Builds VoiceLineView from Robolectric attribute sets and checks its wavePaths: null when mode is
 * "1", and 20 paths when only waveStep is "2".
 */
package com.zaltatro.android.child.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.AttributeSet;

import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recite page's voice line reads its layout attributes through AppResourceIds' pinned ids. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLineViewTest {

    @Test
    public void modeAttributePicksBarsOrLines() {
        AttributeSet bars = Robolectric.buildAttributeSet().addAttribute(R.attr.mode, "1").build();
        assertNull(new VoiceLineView(RuntimeEnvironment.getApplication(), bars).wavePaths);

        AttributeSet lines = Robolectric.buildAttributeSet().addAttribute(R.attr.waveStep, "2").build();
        // No mode is given here, so the constructor's default mode must build wavePaths. Only its
        // size is checked.
        assertEquals(20, new VoiceLineView(RuntimeEnvironment.getApplication(), lines).wavePaths.size());
    }
}
