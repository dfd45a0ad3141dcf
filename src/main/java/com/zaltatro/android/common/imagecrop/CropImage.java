/*
 * Loads the picture once into source when the activity starts and shows its crop as a preview.
 * Confirm crops source again with the same extras and writes that result, so the preview matches
 * the saved file. A picture that cannot be read, or a file that cannot be written, ends the
 * activity with RESULT_CANCELED.
 */
package com.zaltatro.android.common.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltatro.android.child.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops a picture: the picture given as the intent's data is cut, centred, to the asked aspect
 * ("aspectX"/"aspectY", or "extra_custom_ratio_x"/"_y" with "extra_is_use_custom_ratio") and
 * scaled to "outputX" x "outputY". On confirm it is saved as a JPEG to the "output" file uri (or
 * the app's cache) and the file's path comes back as the "data" extra with RESULT_OK.
 */
public class CropImage extends Activity {

    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load gives null for a missing uri or stream, undecodable data, or a read or permission
        // failure, and the activity then closes at once.
        source = load(getIntent().getData());
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setBackgroundColor(Color.BLACK);
        preview.setImageBitmap(crop(source));

        Button cancel = new Button(this);
        cancel.setId(R.id.crop_image_cancel);
        cancel.setText(R.string.crop_image_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button confirm = new Button(this);
        confirm.setId(R.id.crop_image_confirm);
        confirm.setText(R.string.crop_image_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(confirm);

        FrameLayout root = new FrameLayout(this);
        root.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private Bitmap load(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            // decodeStream itself returns null for data it cannot decode, which reaches onCreate
            // the same way.
            return null;
        }
    }

    /** The centred part of the picture with the asked aspect, scaled to the asked size. */
    Bitmap crop(Bitmap bitmap) {
        Intent intent = getIntent();
        int outputX = intent.getIntExtra("outputX", 0);
        int outputY = intent.getIntExtra("outputY", 0);
        int aspectX;
        int aspectY;
        if (intent.getBooleanExtra("extra_is_use_custom_ratio", false)) {
            aspectX = intent.getIntExtra("extra_custom_ratio_x", 0);
            aspectY = intent.getIntExtra("extra_custom_ratio_y", 0);
        } else {
            // Without aspect extras the output size sets the aspect. When it is also absent, both
            // stay 0 and the whole picture is kept. With the custom ratio switched on, missing
            // ratio extras default to 0 with the same effect.
            aspectX = intent.getIntExtra("aspectX", outputX);
            aspectY = intent.getIntExtra("aspectY", outputY);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // The cross-products compare width/height with aspectX/aspectY in long, so large sizes
            // cannot overflow. For example, 1000x500 at 1:1 gives 500*1 < 1000*1, so width becomes
            // 500 and the crop starts at x=250. For 400x800 at 16:9, 3600 < 12800, so height
            // becomes 225 and the crop starts at y=287.
            if ((long) width * aspectY > (long) height * aspectX) {
                width = (int) ((long) height * aspectX / aspectY);
            } else {
                height = (int) ((long) width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
        if (outputX > 0 && outputY > 0) {
            // The output size is used as given, so a crop whose ratio differs from outputX:outputY
            // is stretched to fit.
            return Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        return cropped;
    }

    private void save() {
        Uri output = getIntent().getParcelableExtra("output");
        // Only a file-scheme uri is written directly. Any other uri, or none, writes to a cache
        // file named by the current time in milliseconds.
        File file = output != null && "file".equals(output.getScheme()) && output.getPath() != null
                ? new File(output.getPath())
                : new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // A missing directory or an unwritable path throws FileNotFoundException here, which
            // the IOException catch turns into a cancel.
            OutputStream out = new FileOutputStream(file);
            try {
                crop(source).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        // The caller gets the written file both as a file uri in the data and as its absolute path
        // in the "data" extra.
        result.setData(Uri.fromFile(file));
        result.putExtra("data", file.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }
}
