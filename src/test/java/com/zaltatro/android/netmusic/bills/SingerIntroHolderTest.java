package com.zaltatro.android.netmusic.bills;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SingerIntroHolderTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** A page opens a singer: the detail tab shows the singer's introduction block (SingerIntroHolder). */
    @Test
    public void theDetailTabShowsTheSingersIntroduction() throws Exception {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        Bundle args = new Bundle();
        args.putString("title_key", "Kids Choir");
        args.putLong("singer_id", 7001);
        opener.startFragment(SingerDetailFragment.class, args);
        activity.getSupportFragmentManager().executePendingTransactions();
        SingerDetailFragment page = (SingerDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SingerDetailFragment.class.getName());
        String intro = null;
        for (int i = 0; i < 1500 && intro == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intro = introText(page);
        }
        assertEquals("歌手介绍：A choir of children singing nursery rhymes.", intro);
    }

    private static String introText(SingerDetailFragment page) {
        if (page.getInfoFragment() == null || page.getInfoFragment().getScrollableView() == null) {
            return null;
        }
        ListView detail = (ListView) page.getInfoFragment().getScrollableView();
        for (int i = 0; i < detail.getHeaderViewsCount(); i++) {
            TextView text = (TextView) detail.getAdapter().getView(i, null, detail).findViewById(R.id.kaq);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }
}
