/*
 * Exercises QRCodeScanFragment as a web page opens it, by calling superCall(281) on the web view's
 * "external" JavaScript interface. pickThroughTheScanner writes a bitmap as a PNG, registers a
 * MediaStore provider that reports only that file, and starts the app through AppStart. It then
 * opens the scanner, presses its album button and hands the result of
 * AlbumSquareSelectPhotoActivity back to MediaActivity by hand. Two tests feed it a generated code
 * and a blank picture, and a third opens the user's code page from the scanner. The field main is
 * shared between the helper, the tests and the @After method, which resets the user id and the
 * login flag before closing the activity.
 */
package com.zaltatro.android.qrcodescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.zaltatro.android.albumsquare.select.AlbumSquareSelectPhotoActivity;
import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.utils.BitmapUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The scanner that a web page's command (281) opens reads a code from a picture picked through its album button. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
        AppStart.close(main);
    }

    /** The phone's album holds one picture, the given one. */
    private static void albumHolds(final File picture) {
        // The provider is registered under MediaStore.AUTHORITY, so media queries made through the
        // content resolver reach it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                // Selection, arguments and order are ignored: every query gets back one row that
                // holds the picture's path.
                MatrixCursor pictures = new MatrixCursor(columns);
                pictures.addRow(new Object[]{picture.getPath()});
                return pictures;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                // Writes change nothing: insert and getType give null, and delete and update
                // report 0 rows.
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Starts the app, opens the scanner by the web page's command, and picks the picture through its album button. */
    private QRCodeScanFragment pickThroughTheScanner(Bitmap shown) throws Exception {
        // The bitmap is written losslessly, as PNG at quality 100, into the rule's temporary
        // folder, and that file is the one the registered provider reports.
        File picture = new File(folder.getRoot(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            shown.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        albumHolds(picture);
        // The provider is registered before the app starts.
        main = AppStart.withTheServer();
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        NavigationUtils.startWebFragment(from, "活动", "http://127.0.0.1/kids/activity.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external")).superCall(281);
        ShadowLooper.idleMainLooper();
        QRCodeScanFragment scanner = (QRCodeScanFragment) ActivityLauncher.getCurrentFragment();

        // The storage permission is granted just before the click on i52, which must start an
        // activity for a result; its intent is read next.
        shadowOf(main.get().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scanner.getView().findViewById(R.id.i52).performClick();
        ShadowLooper.idleMainLooper();
        // The started intent is kept because receiveResult later has to match the answer to this
        // same request.
        Intent pick = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        main.pause().stop(); // the picker comes in front
        // The picker is built from the intent the scanner sent, so it gets the same action and
        // extras.
        ActivityController<AlbumSquareSelectPhotoActivity> picker = Robolectric.buildActivity(AlbumSquareSelectPhotoActivity.class, pick).setup();
        Activity album = picker.get();
        ((ListView) album.findViewById(R.id.album_select_list)).setItemChecked(0, true);
        album.findViewById(R.id.album_select_confirm).performClick();
        assertTrue(album.isFinishing());
        picker.pause();
        main.restart(); // the main screen comes back with the pick
        // The picker's result code and data reach MediaActivity as the answer to the pick request
        // before it resumes. The picker is then destroyed and the looper idled so that the scanner
        // can handle the picture.
        shadowOf(main.get()).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        main.resume();
        picker.stop().destroy();
        ShadowLooper.idleMainLooper();
        return scanner;
    }

    /** A picture that holds a web link's code: the scanner opens the link in its place, as it does for a scanned one. */
    @Test
    public void aPickedPictureWithALinksCodeOpensTheLink() throws Exception {
        // A 300 by 300 black-on-white code of a link is generated and picked.
        pickThroughTheScanner(BitmapUtils.encodeQrCode("https://h.example.com/page.html", 300, 300, Color.BLACK, Color.WHITE));
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KGFelxoWebFragment);
        // The new web fragment's web_url argument must be exactly the encoded link.
        assertEquals("https://h.example.com/page.html", ActivityLauncher.getCurrentFragment().getArguments().getString("web_url"));

        AppStart.pressBack(main.get()); // back leaves the link's page for the main screen: it took the scanner's place
        // One back press returns to the activity's container itself.
        assertTrue(ActivityLauncher.getCurrentFragment() == main.get().getDelegate().getContainer());
    }

    /** A picture with no code: the scanner says so and stays. */
    @Test
    public void aPickedPictureWithNoCodeSaysSo() throws Exception {
        // An all-white 300 by 300 ARGB_8888 bitmap holds no code.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        QRCodeScanFragment scanner = pickThroughTheScanner(blank);
        assertEquals("未发现二维码", ShadowToast.getTextOfLatestToast());
        // The identity check (==) shows that the current fragment is the same scanner instance,
        // not a new one.
        assertTrue(ActivityLauncher.getCurrentFragment() == scanner);
    }

    /** The scanner's 我的二维码 button opens the user's code page: its share labels read on the page's colour, and back leaves it. */
    @Test
    public void theOwnCodePagesShareLabelsCanBeRead() throws Exception {
        main = AppStart.withTheServer();
        // A signed-in user with id 5 is set before the scanner opens; closeTheMainScreen resets
        // both values.
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        NavigationUtils.startWebFragment(from, "活动", "http://127.0.0.1/kids/activity.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external")).superCall(281);
        ShadowLooper.idleMainLooper();
        // The i4y view is read as a TextView and must show the label before it is clicked.
        android.widget.TextView myCode = (android.widget.TextView) ActivityLauncher.getCurrentFragment().getView().findViewById(R.id.i4y);
        assertEquals("我的二维码", myCode.getText().toString());
        myCode.performClick();
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment own = ActivityLauncher.getCurrentFragment();
        assertTrue(String.valueOf(own), own instanceof UserQRCodeFragment);
        // Each of the four label views on the own-code page is passed to Readable.assertReadable.
        for (int label : new int[]{R.id.i4_, R.id.i4c, R.id.i4f, R.id.i4l}) {
            com.zaltatro.android.app.Readable.assertReadable((android.widget.TextView) own.getView().findViewById(label));
        }
        AppStart.pressBack(main.get());
        // Back only has to leave the own-code page; where it lands is not checked.
        assertTrue(ActivityLauncher.getCurrentFragment() != own);
    }
}
