/*
 * Tests the long audio album bar's subscribe button under Robolectric. The button is bound to a
 * fresh album, then switched to subscribed. The test checks the label before and after that
 * switch, checks that the bound album object itself is updated, and checks that a tap reaches the
 * registered listener.
 */
package com.zaltatro.android.app.player.longaudio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.player.longaudio.entity.LongAudioInfo;
import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The long audio album bar's subscribe control shows and keeps the subscription, and hands taps on. */
@RunWith(RobolectricTestRunner.class)
public class TopAlbumOperationButtonTest {

    @Test
    public void showsSubscriptionAndHandsTapsOn() {
        TopAlbumOperationButton button = new TopAlbumOperationButton(RuntimeEnvironment.getApplication(), null);
        // A one-slot array lets the lambda record the tapped view, since a captured local must be
        // effectively final.
        final View[] tapped = new View[1];
        button.setOnBtnClickListener(v -> tapped[0] = v);
        LongAudioInfo album = new LongAudioInfo();
        // A fresh LongAudioInfo starts unsubscribed, so the label should read 订阅 ("subscribe").
        button.bindData(album);
        TextView favText = button.findViewById(R.id.k0v);
        assertEquals("订阅", favText.getText().toString());
        assertEquals(View.GONE, button.findViewById(R.id.jbo).getVisibility());

        button.updateFavState(true);
        assertEquals("已订阅", favText.getText().toString());
        // The bound album object is expected to change in place, so updateFavState writes the
        // state back into the instance passed to bindData.
        assertTrue(album.subscribed);
        button.findViewById(R.id.k0t).performClick();
        assertSame(button.findViewById(R.id.k0t), tapped[0]);
    }
}
