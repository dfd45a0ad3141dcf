package com.zaltatro.android.app.player.rightpage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.app.player.rightpage.RightPageMenu;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.KGSlideMenuSkinLayout;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The right page's version menu marks the chosen version and picks one on a press. */
@RunWith(RobolectricTestRunner.class)
public class SongVersionAdapterTest {

    @Test
    public void marksChosenVersionAndPicksOnPress() {
        ArrayList<RightPageMenu.VersionEntry> versions = new ArrayList<>();
        RightPageMenu.VersionEntry live = new RightPageMenu.VersionEntry();
        live.name = "Live";
        live.checked = true;
        versions.add(live);
        // The callback stores whatever holder it is handed, so that assertSame can later prove it
        // is the exact holder that was bound.
        final Object[] picked = new Object[1];
        SongVersionAdapter adapter = new SongVersionAdapter(RuntimeEnvironment.getApplication(), versions,
                holder -> picked[0] = holder);

        KGRecyclerView.ViewHolder holder = adapter.onMakeViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBoundViewHolder(holder, 0);
        assertEquals("Live", ((TextView) holder.itemView.findViewById(R.id.k81)).getText().toString());
        // The checked flag from the entry is expected to show on the view with id k82, a
        // KGSlideMenuSkinLayout.
        assertTrue(((KGSlideMenuSkinLayout) holder.itemView.findViewById(R.id.k82)).isChecked());

        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is sent, with no ACTION_UP and no click. The pick is therefore
        // expected to happen on the press itself. The event sits at (1, 1) with meta state 0, and
        // its down time equals its event time.
        holder.itemView.findViewById(R.id.a76).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertSame(holder, picked[0]);
    }
}
