/*
 * Saves two default EQ presets as 1.eq and 2.eq in the eq_presets folder, then builds
 * EqListAdapter and checks its rows. They are four built-in modes, the two presets and a final add
 * row, and the next preset name is one past the saved ones.
 */
package com.zaltatro.android.app.eq.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.app.eq.entity.EqPreset;
import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EqListAdapterTest {

    @Test
    public void theListShowsTheModesThenTheSavedPresetsThenAdd() {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "eq_presets");
        // The folder must exist before the presets are saved into it.
        dir.mkdirs();
        new EqPreset().save(new File(dir, "1.eq").getPath());
        new EqPreset().save(new File(dir, "2.eq").getPath());

        EqListAdapter adapter = new EqListAdapter(context);
        // four modes, two presets, the add row
        assertEquals(7, adapter.getCount());
        // With 1 and 2 saved, the next free name is "3".
        assertEquals("3", adapter.nextPresetName());
        // Position 5 is 4 modes + preset index 1, the second preset, so it shows "2" with a8z
        // visible.
        View row = adapter.getView(5, null, new FrameLayout(context));
        assertEquals("2", ((TextView) row.findViewById(R.id.a9a)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.a8z).getVisibility());
        // Position 6 = 4 + 2 is the add row.
        assertTrue(adapter.isAddPosition(6));
        // a row's item is what it shows: the first mode's name, a preset's name
        assertEquals("EQ 1", adapter.getItem(0));
        assertEquals("2", adapter.getItem(5));
    }
}
