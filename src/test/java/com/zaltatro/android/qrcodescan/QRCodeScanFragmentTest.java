package com.zaltatro.android.qrcodescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.BitmapUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScanFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A picked picture that holds a web link's code: the scanner decodes it and opens the link in its place. */
    @Test
    public void aPickedPictureWithALinksCodeOpensTheLink() throws Exception {
        File picture = new File(folder.getRoot(), "code.png");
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

        ImageItem picked = new ImageItem();
        picked.setPath(picture.getPath());
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(picked);
        scanner.onActivityResult(116, Activity.RESULT_OK, new Intent().putExtra("key_send_multi_images", images));
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        KGFelxoWebFragment web = (KGFelxoWebFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(KGFelxoWebFragment.class.getName());
        assertNotNull(web);
        assertEquals("https://h.example.com/page.html", web.getArguments().getString("web_url"));
    }
}
