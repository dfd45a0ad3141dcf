/*
 * Fetches the live columns from the StubServer through LiveColumnProtocol, feeds them to
 * LiveColumnAdapter and reads the text of the rows it builds. The callback puts either the list or
 * a failed-with-code string into one AtomicReference, which the loop waits on. The two rows cover
 * a live column and a second column with a different state.
 */
package com.zaltatro.fanxing.main.protocol;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.kugoulive.adapter.LiveColumnAdapter;
import com.zaltatro.fanxing.pro.protocol.ProtocolCallback;
import com.zaltatro.fanxing.pro.protocol.ProtocolError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

/** The live home's columns come from the live server and show as rows: state, and people online past ten thousand in 万. */
@RunWith(RobolectricTestRunner.class)
public class LiveColumnProtocolTest {

    @Test
    public void columnsFromTheServerShowWithTheirStateAndCounts() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        final AtomicReference<Object> result = new AtomicReference<>();
        new LiveColumnProtocol(context).requestColumns(new ProtocolCallback<List<KugouLiveColumnEntity>>() {
            @Override
            public void success(List<KugouLiveColumnEntity> columns) {
                result.set(columns);
            }

            @Override
            public void fail(int errorCode, String errorMsg, ProtocolError error) {
                result.set("failed " + errorCode);
            }
        });
        // Up to 200 rounds of 10 ms, about two seconds; the main looper is idled each round so a
        // callback posted there can run.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // If the request failed, the slot holds a String and this cast throws ClassCastException.
        List<KugouLiveColumnEntity> columns = (List<KugouLiveColumnEntity>) result.get();
        assertEquals(2, columns.size());

        LiveColumnAdapter adapter = new LiveColumnAdapter(LayoutInflater.from(context), context);
        adapter.setData(columns);
        // With no view to reuse, the adapter has to build a fresh row.
        View live = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("儿歌现场", text(live, com.zaltatro.common.R.id.fx_title));
        assertEquals("直播中", text(live, com.zaltatro.common.R.id.fx_state));
        assertEquals("12000人在线", text(live, com.zaltatro.common.R.id.fx_onlineCount));
        assertEquals("共3场", text(live, com.zaltatro.common.R.id.fx_live_count));
        View coming = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("350人预约", text(coming, com.zaltatro.common.R.id.fx_onlineCount));
        // INVISIBLE rather than GONE, so the live-count view keeps its space in the row.
        assertEquals(View.INVISIBLE, coming.findViewById(com.zaltatro.common.R.id.fx_live_count).getVisibility());
    }

    /**
     * Reads a TextView's text by id; any other view type at that id throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
