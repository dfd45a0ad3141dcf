/*
 * Checks UserQRCodeFragment inside a bare DelegateActivity, with StubServer started and a
 * signed-in user with id 5. The first test opens QRCodeScanFragment through a DelegateFragment and
 * clicks through to the own-code page. It waits until the page's ImageView holds a bitmap and
 * urlReady is set, decodes that bitmap, then presses share and checks the chooser's inner intent.
 * The second test opens the page with shareType 3 and polls the public pictures folder until a
 * decodable picture appears. signOut resets the user after each test.
 */
package com.zaltatro.android.qrcodescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.BitmapUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/** The scanner's "my code" opens the user's own code, a follow code; its "other" share sends the code's picture with the invite line. */
@RunWith(RobolectricTestRunner.class)
public class UserQRCodeFragmentTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    @Test
    public void theOwnCodeIsAFollowCodeAndItsPictureIsShared() throws Exception {
        StubServer.start();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        // commitNow attaches the opener at once, so startFragment below has a live host; fragments
        // started from it are then found by their class name used as the tag.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        opener.startFragment(QRCodeScanFragment.class, null);
        activity.getSupportFragmentManager().executePendingTransactions();
        QRCodeScanFragment scanner = (QRCodeScanFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(QRCodeScanFragment.class.getName());
        scanner.getView().findViewById(R.id.i4y).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        UserQRCodeFragment own = (UserQRCodeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UserQRCodeFragment.class.getName());
        assertNotNull(own);

        ImageView code = own.getView().findViewById(R.id.i4q);
        // Each round idles the main looper and sleeps 20 ms, for up to 30 s, and stops once the
        // image is a BitmapDrawable and urlReady is true. On a timeout the loop simply ends and
        // the cast below runs anyway.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && !(code.getDrawable() instanceof BitmapDrawable && own.urlReady); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        // The bitmap is saved as PNG in the cache folder because decodeQRCode takes a file path.
        File shown = new File(activity.getCacheDir(), "shown.png");
        try (FileOutputStream out = new FileOutputStream(shown)) {
            ((BitmapDrawable) code.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(BitmapUtils.decodeQRCode(shown.getPath()).getText().startsWith("yueyinscan://op=follow&key="));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a phone, the public picture folders lie in the external storage that the app's file provider shares
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // each test has its own storage folders, and the file provider keeps the roots it first read
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // The static field is read with a null receiver, and clearing its map makes the provider
        // read its roots afresh.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        own.getView().findViewById(R.id.i4j).performClick();
        Intent chooser = null;
        // Polls for the next started activity for up to 30 s; if none comes, the assertion message
        // reports urlReady and the latest toast.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && chooser == null; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        assertNotNull("ready " + own.urlReady + ", said " + ShadowToast.getTextOfLatestToast(), chooser);
        // The chooser wraps the real share intent in EXTRA_INTENT, and that inner intent carries
        // both the invite text and a stream extra for the picture.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("扫描二维码，加我为悦音好友", share.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Opened to share at once (as "add friend" does), the page shares the picture of the short link, not of the long one. */
    @Test
    public void aShareAskedOnOpeningSendsTheShortLinksCode() throws Exception {
        StubServer.start();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The public folders are placed under external storage before the page opens, so the path
        // built next is where the test expects the page to write.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "yueyin/5kgqrcode.jpg");
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        android.os.Bundle args = new android.os.Bundle();
        // With shareType 3 the page is expected to share as soon as it opens, with no click.
        args.putInt("shareType", 3);
        opener.startFragment(UserQRCodeFragment.class, args);
        com.google.zxing.Result shared = null;
        // Each round idles the looper and tries to decode the expected file, for up to 30 s; the
        // loop goes on while decodeQRCode returns null.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && shared == null; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            shared = BitmapUtils.decodeQRCode(picture.getPath());
        }
        assertNotNull("no shared picture with a code", shared);
        // The short link is recognised by the lgk=5 query part, and 5 is the signed-in user's id.
        assertTrue(shared.getText(), shared.getText().contains("?lgk=5"));
    }
}
