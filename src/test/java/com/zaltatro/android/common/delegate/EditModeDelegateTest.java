/*
 * Drives EditModeDelegate over a three-row ArrayAdapter. It checks that toggleSelectAll flips
 * between all rows and none, and updates the bound CheckBox, the count TextView and the callback.
 * It also checks that release ends edit mode and clears the selection.
 */
package com.zaltatro.android.common.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A song list's edit mode as the special list's header drives it: select all, its box and count, and the end. */
@RunWith(RobolectricTestRunner.class)
public class EditModeDelegateTest {

    @Test
    public void selectAllTogglesTheRowsTheHeaderShowsThemAndExitClearsThem() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Boolean> heard = new ArrayList<>();
        EditModeDelegate delegate = new EditModeDelegate(new EditModeDelegate.Callback() {
            @Override
            public void onSelectAllChanged(boolean selectedAll) {
                heard.add(selectedAll);
            }
        });
        CheckBox selectAll = new CheckBox(context);
        TextView count = new TextView(context);
        // Both views are bound before edit mode starts, so every toggle can update them.
        delegate.bindSelectAllView(selectAll);
        delegate.bindSelectedCountView(count);
        delegate.enterEditMode(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c")), new ListView(context));

        // Starting from no selection, one toggle selects all three rows: the box is checked and
        // the count reads 3.
        delegate.toggleSelectAll();
        assertTrue(delegate.isAllSelected());
        assertTrue(selectAll.isChecked());
        assertEquals("3", count.getText().toString());

        // A second toggle clears every row, so the box unchecks and the count drops to 0.
        delegate.toggleSelectAll();
        assertFalse(delegate.isAllSelected());
        assertFalse(selectAll.isChecked());
        assertEquals("0", count.getText().toString());

        delegate.toggleSelectAll();
        // The third toggle selects all rows again, and release must then leave edit mode with
        // nothing selected.
        delegate.release();
        assertFalse(delegate.isEditMode());
        assertFalse(delegate.isAllSelected());
        // Four notifications in order: a false before the first toggle, then true, false and true
        // for the three toggles. Release adds none.
        assertEquals(Arrays.asList(false, true, false, true), heard);
    }
}
