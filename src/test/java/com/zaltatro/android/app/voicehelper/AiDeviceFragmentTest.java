/*
 * Brings a Bluetooth device to the connected state through the system broadcast, waits until
 * DeviceManager holds its info, then opens AiDeviceFragment as a DelegateFragment starts it, with
 * the device's name and address as arguments, and checks the brand text and the key list.
 * StubServer is started once before the class's test runs.
 */
package com.zaltatro.android.app.voicehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.voicehelper.DeviceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AiDeviceFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void aConnectedSmartDeviceShowsItsInfoAndKeys() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // the manager is the process's one (an earlier test's app made it): this app's takes the device's broadcasts
        org.robolectric.util.ReflectionHelpers.setStaticField(DeviceManager.class, "instance", null);
        DeviceManager.getInstance();
        // The fixed address is the key for the device info lookups and also goes into the
        // fragment's arguments.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Buddy Speaker");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // The info arrives asynchronously, so each round idles the main looper and sleeps 20 ms,
        // up to 100 rounds or about two seconds, leaving as soon as info for the address exists;
        // the assertion after it fails if none came.
        for (int i = 0; i < 100 && DeviceManager.getInstance().getDeviceInfo(device.getAddress()) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull(DeviceManager.getInstance().getDeviceInfo(device.getAddress()));
        assertEquals(device.getAddress(), DeviceManager.getInstance().getConnectedDevice().getAddress());

        // as the cast dialog opens it for the connected device
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        // commitNow attaches the opener at once, so startFragment runs from a fragment already
        // added to the activity.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        Bundle args = new Bundle();
        args.putString("btName", device.getName());
        // The argument keys are spelled as they stand, including "btAdress".
        args.putString("btAdress", device.getAddress());
        opener.startFragment(AiDeviceFragment.class, args);
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        // After pending transactions and posted work run, the started fragment is found by its
        // class name used as tag.
        View page = activity.getSupportFragmentManager().findFragmentByTag(AiDeviceFragment.class.getName()).getView();

        View brand = page.findViewById(R.id.ern);
        assertEquals("Garden Audio", ((TextView) brand.findViewById(R.id.es9)).getText().toString());
        // These two clicks, in this order, are what bring the key list into view.
        page.findViewById(R.id.erv).performClick();
        page.findViewById(R.id.erz).performClick();
        LinearLayout keys = page.findViewById(R.id.es3);
        assertEquals(View.VISIBLE, keys.getVisibility());
        // the key's title row, then its fixed press and its custom double press (next song)
        assertEquals(3, keys.getChildCount());
        assertEquals("\u4e0b\u4e00\u9996", ((TextView) keys.getChildAt(2).findViewById(R.id.es9)).getText().toString());
    }
}
