package com.zaltatro.android.app.player.runmode;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The run's share card tells the distance and the song the run was listened to. */
@RunWith(RobolectricTestRunner.class)
public class RunShareCutViewGroupTest {

    @Test
    public void tellsDistanceAndTheRunsSong() {
        KGMusic song = new KGMusic("test");
        song.setDisplayName("Singer - Song");
        RunShareCutViewGroup card = new RunShareCutViewGroup(RuntimeEnvironment.getApplication(), null);
        // setupLayout runs before the setters, which write into the views that this layout
        // provides.
        card.setupLayout(false);
        card.setDistance("3.2").setSong(Arrays.asList(song)).setSongTotal(1);

        // The distance string gets the suffix 公里 (kilometres) added: "3.2" becomes "3.2公里".
        assertEquals("3.2公里", ((TextView) card.findViewById(R.id.d_n)).getText().toString());
        assertEquals("跑步时听了《" + song.getSongName() + "》", ((TextView) card.findViewById(R.id.d_o)).getText().toString());
        // With a single song, the view with id dft is expected to stay hidden.
        assertEquals(View.GONE, card.findViewById(R.id.dft).getVisibility());
    }
}
