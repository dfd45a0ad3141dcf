/*
 * onCreate reads the extras, fills paths through loadImages, and then shows the file names of
 * paths in the same order, so list position i always stands for paths.get(i). confirm maps the
 * checked positions back to those paths, checks the count against minCount and maxCount, and only
 * then sets the result and finishes. Everything runs on the main thread, including the media
 * query.
 */
package com.zaltatro.android.albumsquare.select;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.child.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks pictures of the device, the newest first: between min_selected_image_count and
 * max_selected_image_count of them (one with select_single_pic), of the formats_to_show when
 * given, at most KEY_MAX_RECENTLY_IMAGES_AMOUNT listed. Confirming (confirm_text) returns them with
 * result code 22 (or KEY_RESULT_CODE's) under "key_send_multi_images", the first also as the data.
 */
public class AlbumSquareSelectPhotoActivity extends Activity {

    /**
     * The result code used when the caller passes no KEY_RESULT_CODE.
     */
    static final int RESULT_IMAGES = 22;
    /** The result code to answer with, when not 22; the first picture then comes as the data too. */
    public static final String KEY_RESULT_CODE = "key_result_code";

    private final List<String> paths = new ArrayList<>();
    private ListView list;
    private int minCount;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_square_select_photo);
        Intent intent = getIntent();
        boolean single = intent.getBooleanExtra("select_single_pic", false);
        // Single mode forces a maximum of 1; otherwise a zero or negative extra is raised to 1, so
        // a passed 0 becomes 1.
        maxCount = single ? 1 : Math.max(1, intent.getIntExtra("max_selected_image_count", 9));
        minCount = Math.max(1, intent.getIntExtra("min_selected_image_count", 1));
        String[] formats = intent.getStringArrayExtra("formats_to_show");
        // Must run before the adapter is built, since the names come from paths.
        loadImages(formats == null ? null : Arrays.asList(formats), intent.getIntExtra("KEY_MAX_RECENTLY_IMAGES_AMOUNT", Integer.MAX_VALUE));

        list = (ListView) findViewById(R.id.album_select_list);
        list.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        list.setEmptyView(findViewById(R.id.album_select_empty));

        Button confirm = (Button) findViewById(R.id.album_select_confirm);
        String confirmText = intent.getStringExtra("confirm_text");
        if (confirmText != null && !confirmText.isEmpty()) {
            confirm.setText(confirmText);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void loadImages(List<String> formats, int limit) {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            // The limit counts only kept paths; skipped formats do not use it up. With a limit of
            // 2 and formats ["png"], rows a.jpg, b.png, c.png, d.png keep b.png and c.png.
            while (cursor.moveToNext() && paths.size() < limit) {
                String path = cursor.getString(0);
                // Takes the text after the last dot, in lower case, so "/x/IMG.JPG" gives "jpg"
                // and formats must be given in lower case to match; with no dot, the whole
                // lower-cased path is compared.
                String ext = path == null ? "" : path.substring(path.lastIndexOf('.') + 1).toLowerCase();
                if (path != null && (formats == null || formats.contains(ext))) {
                    paths.add(path);
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even when reading a row throws.
            cursor.close();
        }
    }

    private void confirm() {
        ArrayList<ImageItem> images = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        // A null checked array leaves the list empty, and since minCount is at least 1 the count
        // check below then shows the toast.
        for (int i = 0; checked != null && i < paths.size(); i++) {
            if (checked.get(i)) {
                ImageItem item = new ImageItem();
                item.setPath(paths.get(i));
                images.add(item);
            }
        }
        // With minCount at least 1, passing this check means images has an element, which
        // images.get(0) below relies on.
        if (images.size() < minCount || images.size() > maxCount) {
            Toast.makeText(this, getString(R.string.album_select_count, minCount, maxCount), Toast.LENGTH_SHORT).show();
            return;
        }
        // The data Uri is the first checked picture in list order, which is newest first.
        setResult(getIntent().getIntExtra(KEY_RESULT_CODE, RESULT_IMAGES), new Intent().putExtra("key_send_multi_images", images)
                .setData(Uri.fromFile(new File(images.get(0).getPath()))));
        finish();
    }
}
