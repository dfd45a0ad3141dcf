/*
 * Robolectric test of a minimal BaseDialog subclass whose createViews returns a single TextView.
 * It shows the sheet and checks that the view was attached and that the R.id.b5m view exists. It
 * then finds the cancel text among that view's siblings and clicks it once with an
 * OptionClickListener set and once without.
 */
package com.zaltatro.common.dialog8.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.dialog8.OptionClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The common sheet as the mini-app menu builds it: its body views, the cancel button and its listener. */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    static class Sheet extends BaseDialog {
        /**
         * Kept by createViews so the test can check afterwards that it was attached.
         */
        TextView item;

        Sheet(Activity activity) {
            super(activity);
        }

        @Override
        protected View[] createViews() {
            item = new TextView(getContext());
            return new View[]{item};
        }
    }

    @Test
    public void theBodyHoldsTheViewsMadeAndCancelGoesToTheListenerElseCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Sheet sheet = new Sheet(activity);
        sheet.setCancelText("取消");
        sheet.show();
        assertNotNull(sheet.item.getParent());
        // The cancel button is looked up among the direct children of this view's parent.
        assertNotNull(sheet.findViewById(R.id.b5m));

        final int[] negative = new int[1];
        sheet.setOptionClickListener(new OptionClickListener() {
            @Override
            public void onNegativeClick() {
                negative[0]++;
            }
        });
        TextView cancel = findText((android.view.ViewGroup) sheet.findViewById(R.id.b5m).getParent(), "取消");
        cancel.performClick();
        // With a listener set, cancel reaches onNegativeClick once and the sheet stays open.
        assertEquals(1, negative[0]);
        assertTrue(sheet.isShowing());

        // With no listener, the same click closes the sheet.
        sheet.setOptionClickListener(null);
        cancel.performClick();
        assertFalse(sheet.isShowing());
    }

    /**
     * Searches only the group's direct children and returns the first TextView whose text equals
     * the given string, or null if none does.
     */
    private static TextView findText(android.view.ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }
}
