package com.zaltatro.android.qrcodescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.BitmapUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScanFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A picture picked through the album button that holds a web link's code: the scanner decodes it and opens the link in its place. */
    @Test
    public void aPickedPictureWithALinksCodeOpensTheLink() throws Exception {
        final File picture = new File(folder.getRoot(), "code.png");
        Bitmap code = BitmapUtils.encodeQrCode("https://h.example.com/page.html", 300, 300, Color.BLACK, Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        opener.startFragment(QRCodeScanFragment.class, null);
        activity.getSupportFragmentManager().executePendingTransactions();
        QRCodeScanFragment scanner = (QRCodeScanFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(QRCodeScanFragment.class.getName());

        // the album button: the album picker (GalleryBuilder) lists the phone's pictures, the one picked goes back
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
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
        scanner.getView().findViewById(R.id.i52).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity album = Robolectric.buildActivity(AlbumSquareSelectPhotoActivity.class, pick).setup().get();
        ((ListView) album.findViewById(R.id.album_select_list)).setItemChecked(0, true);
        album.findViewById(R.id.album_select_confirm).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        KGFelxoWebFragment web = (KGFelxoWebFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(KGFelxoWebFragment.class.getName());
        assertNotNull(web);
        assertEquals("https://h.example.com/page.html", web.getArguments().getString("web_url"));
    }
}
