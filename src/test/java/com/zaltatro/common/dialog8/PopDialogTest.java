/*
 * Robolectric tests of PopDialog on a bare Activity, using a listener that logs each callback as a
 * string. They cover the builder path with its positive button, option rows added one at a time,
 * and a dialog set to stay open after a click.
 */
package com.zaltatro.common.dialog8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The common message dialog: buttons and option rows close it and reach its click listener. */
@RunWith(RobolectricTestRunner.class)
public class PopDialogTest {
    private Activity activity;
    /**
     * The listener's calls in order, one formatted string each.
     */
    private final List<String> calls = new ArrayList<>();
    private final DialogClickListener listener = new DialogClickListener() {
        @Override
        public void onNegativeClick() {
            calls.add("negative");
        }

        @Override
        public void onPositiveClick() {
            calls.add("positive");
        }

        @Override
        public void onOptionClick(DialogOption option) {
            // Logs both the option's index and its row position, so the test can tell them apart.
            calls.add("option " + option.getIndex() + " at " + option.getPosition());
        }
    };

    @Before
    public void setUp() {
        // as the app's Application does at start
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void positiveButtonClosesTheDialogAndReachesTheListener() {
        // Built through the PopDialog in the popdialogs package, a different class from the
        // PopDialog in this package used by the other tests.
        com.zaltatro.common.dialog8.popdialogs.PopDialog dialog =
                new com.zaltatro.common.dialog8.popdialogs.PopDialog.PopDialogBuilder(activity)
                        .setTitle("Title").setMessage("Message").setButtonMode(2)
                        .setOnDialogClickListener(listener).build();
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("Title", dialog.getTitleView().getText().toString());
        assertEquals("Message", dialog.getmText().getText().toString());

        // One click on the positive button both closes the dialog and reaches the listener.
        dialog.getPositiveBtn().performClick();

        assertFalse(dialog.isShowing());
        // The dialog also records that its positive button was clicked.
        assertTrue(dialog.isPositiveClicked());
        assertEquals(1, calls.size());
        assertEquals("positive", calls.get(0));
    }

    @Test
    public void optionRowReportsItsOptionAndPosition() {
        PopDialog dialog = new PopDialog(activity);
        dialog.setOnDialogClickListener(listener);
        dialog.addOptionRow(new DialogOption("First", 7));
        dialog.addOptionRow(new DialogOption("Second", 8));
        // An option with null text adds no row, as the count of two below shows.
        dialog.addOptionRow(new DialogOption(null, 9));
        dialog.show();

        assertEquals(2, dialog.getOptionArea().getChildCount());
        // The second row carries option 8 and reports position 1.
        dialog.getOptionArea().getChildAt(1).performClick();

        assertEquals("option 8 at 1", calls.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogThatKeepsOpenOnClickStaysShowing() {
        PopDialog dialog = new PopDialog(activity);
        dialog.setOnDialogClickListener(listener);
        // With dismiss-on-click off, a button still reaches the listener but leaves the dialog
        // showing.
        dialog.setDismissOnClickView(false);
        dialog.setButtonMode(2);
        dialog.show();

        dialog.getNegativeBtn().performClick();

        assertTrue(dialog.isShowing());
        assertEquals("negative", calls.get(0));
    }
}
