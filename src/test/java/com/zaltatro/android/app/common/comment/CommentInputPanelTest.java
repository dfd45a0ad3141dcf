/*
 * Builds, inside a bare activity, the views that the comment input panel looks up by id. It then
 * drives the emoji toggle and the back key, checking the panel's visibility and showing state
 * after each step.
 */
package com.zaltatro.android.app.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zaltatro.android.app.player.comment.emoji.EmojiBoundWrapper;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.skinpro.widget.SkinBasicTransIconBtn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji toggle opens the panel, which counts as showing input; back closes it first, then the input. */
@RunWith(RobolectricTestRunner.class)
public class CommentInputPanelTest {

    /**
     * Gives the view the id the panel searches for and adds it to the root, returning it so the
     * test can keep the ones it checks.
     */
    private static View add(FrameLayout root, View view, int id) {
        view.setId(id);
        root.addView(view);
        return view;
    }

    @Test
    public void backClosesTheOpenEmojiPanelBeforeTheInput() {
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        add(root, new EditText(activity), R.id.comment_input_text);
        View wrapper = add(root, new EmojiBoundWrapper(activity), R.id.gne);
        View toggle = add(root, new SkinBasicTransIconBtn(activity), R.id.hdx);
        add(root, new View(activity), R.id.ico);
        activity.setContentView(root);
        // The panel is created only after every view and the content view are in place, since it
        // is handed the root that holds them.
        CommentInputPanel panel = new CommentInputPanel(activity, root, null);

        assertFalse(panel.isInputShowing());
        toggle.performClick();
        assertTrue(panel.isInputShowing());
        assertEquals(View.VISIBLE, wrapper.getVisibility());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed, so it returns true, hides the emoji wrapper and leaves the
        // input not showing.
        assertTrue(panel.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(View.GONE, wrapper.getVisibility());
        assertFalse(panel.isInputShowing());
        // With everything already closed, a second back is not consumed and returns false.
        assertFalse(panel.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }
}
