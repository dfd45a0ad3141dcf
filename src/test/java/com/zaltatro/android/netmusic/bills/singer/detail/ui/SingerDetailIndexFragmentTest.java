package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailApi;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import rx.functions.Action1;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SingerDetailIndexFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void theDetailTabShowsTheAnchorLevelOfTheSingersAccount() throws Exception {
        final SingerDetailFragment host = new SingerDetailFragment();
        SingerDetailApi.requestGuestUserInfo(88001, new Action1<GuestUserInfoEntity>() {
            @Override
            public void call(GuestUserInfoEntity user) {
                host.guestUserInfo = user;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
            }
        });
        for (int i = 0; i < 250 && host.guestUserInfo == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        SingerDetailIndexFragment tab = new SingerDetailIndexFragment();
        tab.setHostFragment(host);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TextView level = (TextView) tab.getView().findViewById(R.id.br2);
        assertNotNull(level);
        assertEquals("主播等级：Lv.12", level.getText().toString());
    }
}
