/*
 * Shows a full-screen, swipeable pager of images whose URLs or paths arrive as intent extras, with
 * a page counter and a button that saves the shown image into the public Pictures directory. The
 * static start methods pack the list, the start index and an optional extension-check flag into
 * the intent. onCreate reads them and builds one page per entry through setupPages, and
 * loadPageImage fills each page asynchronously with Glide. currentPosition is shared state:
 * showPage updates it on page changes, saveCurrentImage reads it to pick the image, and GIF loads
 * read it to decide whether to animate. Saving downloads through Glide, may correct the extension
 * from the decoded MIME type, copies with copyFile and asks the media scanner to index the copy.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.app.msgchat.image.widget.PreviewViewPager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.mv.BaseViewPagerAdapter;
import com.zaltatro.android.netmusic.discovery.flow.zone.widget.PictureLayout;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.widget.LoadingImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImgPreviewActivity extends DelegateActivity implements ViewPager.OnPageChangeListener {

    /**
     * Image list from the intent; its order matches pageViews, so one index names the same image
     * in both.
     */
    ArrayList<String> images;
    RequestManager requestManager;
    private BaseViewPagerAdapter pagerAdapter;
    /**
     * One inflated page per image, built in setupPages; showPage looks up each page's ImageView
     * here by position.
     */
    List<View> pageViews = new ArrayList<>();
    private PreviewViewPager viewPager;
    private TextView indexText;
    private ImageButton saveButton;
    private String saveDirectory;
    /**
     * Index of the displayed page; stays 0 when the requested start index is out of range.
     */
    private int currentPosition;
    /**
     * Read in onCreate right after setupPages, so it is set before the save button can be clicked.
     */
    private boolean checkImageExt = false;

    /**
     * Leaves the extension-check extra unset, so checking stays off because onCreate defaults it
     * to false.
     */
    public static void startFromMessages(Context context, int startIndex, List<ImageItem> messages) {
        Intent intent = new Intent(context, ImgPreviewActivity.class);
        intent.putExtra("extra_position", startIndex);

        ArrayList<String> images = new ArrayList<>();
        for (ImageItem mc : messages) {

            // 优先取预览地址，为空时使用图片路径
            images.add(!TextUtils.isEmpty(mc.previewUrl) ? mc.previewUrl : mc.getImagePath());
        }
        intent.putStringArrayListExtra("extra_images", images);

        context.startActivity(intent);
    }

    /**
     * Same as startWithExtChecking with extension checking turned off.
     */
    public static void start3(Context context, ArrayList<String> images, int startIndex) {
        startWithExtChecking(context, images, startIndex, false);
    }

    /**
     * 保存图片时可校验后缀与图片实际格式是否一致，不一致时按实际格式的后缀保存
     * @param checkExt 是否校验图片后缀
     */
    public static void startWithExtChecking(Context context, ArrayList<String> images, int startIndex, boolean checkExt) {
        Intent intent = new Intent(context, ImgPreviewActivity.class);
        intent.putExtra("extra_position", startIndex);
        intent.putStringArrayListExtra("extra_images", images);
        intent.putExtra("with_image_ext_checking", checkExt);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout gets the whole screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.acc);
        viewPager = findViewById(R.id.h3d);
        saveButton = findViewById(R.id.h3e);
        indexText = findViewById(R.id.h3f);
        
        // One Glide request manager bound to this activity, shared by the page loads and by
        // saving.
        requestManager = Glide.with(this);
        
        // setupPages uses viewPager, indexText and requestManager, so it must run after they are
        // assigned.
        setupPages();

        // Root folder for saved copies; saveCurrentImage adds a subfolder and a file name under
        // it.
        saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tracking errors are swallowed so a failing analytics call never stops the
                    // save.
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                onSaveClick(v);
            }

            public void onSaveClick(View v) {
                saveCurrentImage();
            }
        });

        checkImageExt = getIntent().getBooleanExtra("with_image_ext_checking", false);

    }


    /**
     * Reads the start index and image list, makes one page per image with a black placeholder and
     * a spinner, starts each page's load at once rather than when it is shown, then installs the
     * adapter. Tapping any image closes the activity. The counter is set only when the start index
     * lies in 0..count-1; for example 3 images with index 1 show "2/3".
     */
    private void setupPages() {
        int initPosition = getIntent().getIntExtra("extra_position", 0);
        images = getIntent().getStringArrayListExtra("extra_images");
        for (final String image : images) {
            View view = getLayoutInflater().inflate(R.layout.b2q, null);
            final ImageView imageView = view.findViewById(R.id.b9c);
            final LoadingImageView progress = view.findViewById(com.zaltatro.common.R.id.loading_progress);

            // The black drawable stays until Glide delivers a bitmap or GIF.
            imageView.setImageDrawable(new ColorDrawable(Color.BLACK));

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    onImageClick(v);
                }

                public void onImageClick(View v) {
                    finish();
                }
            });
            pageViews.add(view);

            loadPageImage(imageView, image, progress);
        }

        pagerAdapter = new BaseViewPagerAdapter(pageViews);

        viewPager.setAdapter(pagerAdapter);
        if (initPosition >= 0 && initPosition < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(initPosition);
            currentPosition = initPosition;
            indexText.setText((currentPosition + 1) + "/" + images.size());
        }
        // The listener is attached after setCurrentItem, so the initial jump does not reach
        // onPageSelected; currentPosition and the counter are set by hand above instead.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Downloads the current page's source with Glide's downloadOnly and, in the callback, copies
     * the file to a new timestamped name. The extension comes from the source path. With checking
     * on and an extension other than jpg or png, only the file header is decoded to get the MIME
     * type, and its subtype replaces the extension. Example: "a.webp" that decodes as "image/jpeg"
     * is saved with ".jpeg".
     */
    private void saveCurrentImage() {

        // The path is captured before the download, so switching pages meanwhile still saves this
        // image.
        final String path = images.get(currentPosition);

        if (DebugLog.DEBUG) {
            DebugLog.log("david", "onSaveClick: " + path);
        }
        requestManager.load(path).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(final File resource, GlideAnimation<? super File> transition) {
                if (DebugLog.DEBUG) {
                    DebugLog.log("david", "onResourceReady: " + resource.getAbsolutePath());
                }
                String ext = FileHelper.getExtension(path);
                if (checkImageExt) {
                    // 检测是否为常规图片格式
                    if (!TextUtils.equals(ext, "jpg") &&!TextUtils.equals(ext, "png")) {
                        String filePath = resource.getAbsolutePath();
                        if (!TextUtils.isEmpty(filePath)) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Only bounds and MIME type are read; no pixel memory is allocated.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(filePath, options);
                            // outMimeType stays null when the file cannot be decoded, so the
                            // extension taken from the path is kept.
                            if (!TextUtils.isEmpty(options.outMimeType) && options.outMimeType.startsWith("image/")) {
                                String[] split = options.outMimeType.split("/");
                                if (split != null && split.length == 2) {
                                    String sub = split[1];
                                    if (!TextUtils.equals(sub, ext)) {
                                        ext = sub;
                                    }
                                }
                            }
                        }
                    }
                }
                // The millisecond timestamp keeps repeated saves from overwriting each other,
                // giving names like kg_<millis>.png in a subfolder of saveDirectory.
                final String dstPath = saveDirectory + "/kugou/kg_" + System.currentTimeMillis() + "." + ext;
                if (copyFile(resource.getAbsolutePath(), dstPath)) {
                    // The scan broadcast lets gallery apps list the new file right away.
                    ImgPreviewActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dstPath))));
                    showSuccessedToast("已保存到系统相册");
                } else {
                    ImgPreviewActivity.this.showFailToast("保存失败");
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            DataCollector.getInstance().trackPage((Object) this);
        } catch (Throwable ignored) {
        }
        showPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Starts the animation of the new page's drawable if it is Animatable (a loaded GIF), stops
     * the previous page's, then records the position and updates the counter. The previous page is
     * found through currentPosition before it is reassigned, so the update must stay last.
     */
    public void showPage(int position) {

        ImageView nowImageView = (ImageView) pageViews.get(position).findViewById(R.id.b9c);
        // Pages still showing the black placeholder or a plain bitmap are not Animatable and are
        // skipped.
        if (nowImageView.getDrawable() instanceof Animatable) {
            Animatable animatable = (Animatable) nowImageView.getDrawable();
            animatable.start();
        }

        ImageView lastImageView = (ImageView) pageViews.get(currentPosition).findViewById(R.id.b9c);
        if (lastImageView.getDrawable() instanceof Animatable) {
            Animatable animatable = (Animatable) lastImageView.getDrawable();
            animatable.stop();
        }

        currentPosition = position;
        indexText.setText((currentPosition + 1) + "/" + images.size());
    }

    /**
     * Shows the spinner and loads one image into its page; every outcome hides the spinner, and
     * failures show the fallback drawable. Paths accepted by PictureLayout.isGif are tried as GIFs
     * first, and if that fails the same request is retried as a still bitmap. Other paths load
     * straight away as ARGB_8888 bitmaps.
     */
    private void loadPageImage(final ImageView view, final String imageUri, final LoadingImageView loadingImageView) {
        loadingImageView.setVisibility(View.VISIBLE);

        if (PictureLayout.isGif(imageUri)) {
            // gif 图片先按动图加载，失败时再按静态图加载
            final DrawableTypeRequest<String> builder = requestManager.load(imageUri);

            // Each GIF frame gets the ImageTransformation; the result is cached on disk while the
            // memory cache is skipped.
            builder.asGif().transformFrame(new BitmapTransformation[]{new com.zaltatro.glide.ImageTransformation(KGApplication.getContext())})
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .skipMemoryCache(true)
                .placeholder(R.drawable.by7)
                .into(new SimpleTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> transition) {
                        if (resource != null) {
                            view.setImageDrawable(resource);

                            // Only the GIF of the page currently shown starts right away; the
                            // others start when showPage selects them.
                            if (imageUri.equals(images.get(currentPosition))) {
                                resource.start();
                            }

                            loadingImageView.setVisibility(View.GONE);
                        } else {
                            view.setImageResource(R.drawable.by7);
                            loadingImageView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The still-image retry caches the source data on disk instead of the
                        // transformed result.
                        builder.asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                view.setImageBitmap(resource);
                                loadingImageView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                view.setImageResource(R.drawable.by7);
                                loadingImageView.setVisibility(View.GONE);
                            }
                        });
                    }
                });
        } else {
            // ARGB_8888 is asked for instead of Glide's default decode format, keeping full color
            // depth.
            requestManager.load(imageUri).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    view.setImageBitmap(resource);
                    loadingImageView.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    view.setImageResource(R.drawable.by7);
                    loadingImageView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return 是否复制成功
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // Returns true only when the source exists as a regular file and every byte is copied and
        // flushed; any exception is logged and gives false. An existing destination is
        // overwritten, and both streams are closed in finally whatever the outcome.
        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;

        try {
            File oldFile = new KGFile2(oldPath), newFile = new KGFile2(newPath);
            if (oldFile.exists() && !oldFile.isDirectory()) {
                if (!oldFile.isDirectory()) {
                    if (!newFile.exists()) {
                        // Parent folders are made first because createNewFile fails when the
                        // directory is missing.
                        createParentDirs(newPath);
                        newFile.createNewFile();
                    }

                    inBuff = new BufferedInputStream(new FileInputStream(oldFile));
                    outBuff = new BufferedOutputStream(new FileOutputStream(newFile));

                    // Copies in 5 KB chunks; read returns -1 at end of file, which ends the loop.
                    byte[] b = new byte[1024 * 5];
                    int len;
                    while ((len = inBuff.read(b)) != -1) {
                        outBuff.write(b, 0, len);
                    }
                    // 刷新此缓冲的输出流
                    outBuff.flush();
                    // Returning inside try still runs finally, so both streams are closed before
                    // the caller sees true.
                    return true;
                }
            }
        } catch (Exception e) {
            DebugLog.printException(e);
        } finally {
            // 关闭流
            try {
                if (inBuff != null) {
                    inBuff.close();
                }

                if (outBuff != null) {
                    outBuff.close();
                }
            } catch (IOException e) {
                DebugLog.printException(e);
            }
        }

        return false;
    }

    /**
     * Creates the missing parent directories of newPath, only when the file itself does not exist
     * yet.
     */
    private static void createParentDirs(String newPath) {
        File file = new KGFile2(newPath);
        if (!file.exists()) {
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }
}
