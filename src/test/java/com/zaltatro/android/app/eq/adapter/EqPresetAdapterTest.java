/*
 * Builds EqPresetAdapter over two presets with indexes 1 and 2 and a selected value of 2, then
 * creates and binds holders directly. Only the preset whose index matches shows its check icon:
 * position 1, Rock with index 2, not position 2. A tap reports the holder's list position.
 */
package com.zaltatro.android.app.eq.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.android.app.eq.entity.EqPresetEntity.PresetGroup.EqPresetItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EqPresetAdapterTest {

    private static EqPresetItem preset(String name, int index) {
        EqPresetItem item = new EqPresetItem();
        item.name = name;
        item.index = index;
        return item;
    }

    @Test
    public void marksThePresetInUseAndReportsTheTappedOne() {
        Context context = RuntimeEnvironment.getApplication();
        EqPresetAdapter adapter = new EqPresetAdapter(context,
                Arrays.asList(preset("Pop", 1), preset("Rock", 2)), 2);
        // Starts at -1 so a missing callback fails the assertion.
        final int[] tapped = {-1};
        adapter.setOnItemClickListener(new EqPresetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tapped[0] = position;
            }
        });
        FrameLayout parent = new FrameLayout(context);
        // createHolder and bindHolder are called without a RecyclerView, both with view type 0.
        EqPresetAdapter.PresetViewHolder pop = adapter.createHolder(parent, 0);
        EqPresetAdapter.PresetViewHolder rock = adapter.createHolder(parent, 0);
        adapter.bindHolder(pop, 0);
        adapter.bindHolder(rock, 1);

        assertEquals("Pop", pop.titleView.getText().toString());
        assertEquals(View.GONE, pop.checkIcon.getVisibility());
        assertEquals(View.VISIBLE, rock.checkIcon.getVisibility());
        pop.itemView.performClick();
        // The callback gets position 0, not the preset's index 1.
        assertEquals(0, tapped[0]);
    }
}
