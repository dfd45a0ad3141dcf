package com.zaltatro.android.mymusic.playlist.pclist;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.android.mymusic.localmusic.backupRecovery.bean.DeviceInforsResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PCDefaultListSongFragmentTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    /** The my-playlists page's computer entry opens the computer's default list, which shows the songs the cloud keeps for it. */
    @Test
    public void theComputersListShowsItsSongs() throws Exception {
        StubServer.start();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        DeviceInforsResult.DeviceSubEntity computer = new DeviceInforsResult.DeviceSubEntity();
        computer.mid = "pc-0001";
        computer.deviceName = "home";
        ArrayList<DeviceInforsResult.DeviceSubEntity> devices = new ArrayList<>();
        devices.add(computer);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_device_list", devices);
        bundle.putString("key_last_pc_selected_mid", "pc-0001");
        bundle.putString("key_last_pc_selected_name", "home");
        opener.startFragment(PCDefaultListSongFragment.class, bundle);
        activity.getSupportFragmentManager().executePendingTransactions();
        PCDefaultListSongFragment page = (PCDefaultListSongFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PCDefaultListSongFragment.class.getName());
        assertNotNull(page.getView());
        android.support.v7.widget.RecyclerView list = page.getView().findViewById(android.R.id.list);
        for (int i = 0; i < 1500 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
