/*
 * Lets a fragment get a photo uploaded and receive its server file name and URL as an activity
 * result. A static menu helper offers camera or album. It starts this activity with a mode, bucket
 * and background flag in the Intent. onCreate uses the mode to launch the camera, a system gallery
 * or an in-app album picker, and onActivityResult routes what comes back. For the "background"
 * bucket, images are first sent through CropImage. Uploads run as RxJava chains that fetch upload
 * credentials, then post the file on an IO thread, then call setResult and finish on the main
 * thread. State shared across these steps: bucket, photoPath (camera output) and subscriptions.
 */
package com.zaltatro.android.userCenter.photo.upload;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zaltatro.android.albumsquare.select.AlbumSquareSelectPhotoActivity;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.app.msgchat.image.send.allalbum.AlbumMainActivity;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.imagecrop.CropImage;
import com.zaltatro.android.common.subscription.MvRequestQueue;
import com.zaltatro.android.common.utils.upload.ImageUploadHelper;
import com.zaltatro.android.common.utils.upload.UploadParams;
import com.zaltatro.android.userCenter.dialog.UserCenterMenuDialog;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.menu.ListMenuDialog;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.IntentUtils;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UploadPhotoActivity extends DelegateActivity {
    public static final String TAG = UploadPhotoActivity.class.getSimpleName();
    /**
     * Request codes that tell onActivityResult which launched screen is returning: gallery or
     * album picker, camera, or crop.
     */
    private static final int REQ_GALLERY = 0x0b;
    private static final int REQ_CAMERA = 0x0c;
    private static final int REQ_CROP = 0x0d;

    /**
     * Extra keys read from the starting Intent in onCreate; callers such as startPhotoCapture fill
     * them in.
     */
    public static final String KEY_MODE = "mode";
    public static final String KEY_IS_BACK = "is_background";
    public static final String KEY_BUCKET_NAME = "bucket";

    /**
     * Extra keys written into the result Intent on a successful upload; the multi-image path fills
     * only name and URL, and sets URL to an empty string.
     */
    public static final String KEY_FILE_NAME = "file_name";
    public static final String KEY_FILE_URL = "file_url";
    private static final String KEY_FILE_PATH = "file_path";

    /**
     * Values carried in KEY_MODE; a missing extra defaults to MODE_NONE, which makes onCreate
     * finish at once, and a value outside this set matches no branch, so nothing is launched.
     */
    private static final int MODE_NONE = -1;
    private static final int MODE_GALLERY = 0;
    private static final int MODE_CAPTURE = 1;
    protected static final int MODE_SQUARE_ALBUM = 2;
    private static final int MODE_ALBUM = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any branch runs, because uploadPhoto and uploadPhotos add their
        // subscriptions to it and onDestroy clears it.
        subscriptions = MvRequestQueue.create();
        mode = getIntent().getIntExtra(KEY_MODE, MODE_NONE);
        isBackground = getIntent().getBooleanExtra(KEY_IS_BACK, false);
        bucket = getIntent().getStringExtra(KEY_BUCKET_NAME);
        if (mode == MODE_NONE) {
            finish();
        } else if (mode == MODE_GALLERY) {
            requestGalleryPermission();
        } else if (mode == MODE_CAPTURE) {
            openCamera();
        } else if (mode == MODE_SQUARE_ALBUM) {
            openSquareAlbum();
        } else if (mode == MODE_ALBUM) {
            openAlbumPicker();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the queue that holds each upload subscription, so pending upload chains are tied
        // to this activity's lifetime.
        subscriptions.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照返回时data可能为空
        if (data == null) {
            // Only the camera can still succeed without data, because openCamera told it to write
            // to photoPath via EXTRA_OUTPUT; every other null-data return ends the activity, and
            // the early return keeps data from being dereferenced below.
            if (requestCode == REQ_CAMERA && FileHelper.isFileExists(photoPath)) {
                // The "background" bucket is cropped first, and the upload then happens when
                // REQ_CROP returns; any other bucket uploads the captured file directly.
                if (TextUtils.equals(bucket, "background"))
                    startCrop(Uri.fromFile(new KGFile2(photoPath)));
                else {
                    uploadPhoto(new KGFile2(photoPath).getPath());
                    if (KGLog.DEBUG) {
                        KGLog.d(TAG, "拍照成功1：" + photoPath);
                    }
                }

            } else {
                if (KGLog.DEBUG) {
                    KGLog.d(TAG, "返回失败");
                }
                finish();
            }
            return;
        }
        // A successful single result is handled per request code; the crop step always feeds back
        // into this same switch as REQ_CROP.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_GALLERY://返回相册的uri
                    // A gallery result with no Uri is ignored here, without finishing.
                    if (data.getData() == null)
                        return;
                    if (TextUtils.equals(bucket, "background"))
                        startCrop(data.getData());
                    else {
                        // Content Uris are turned into a file path because the upload helper takes
                        // a path; if that path is empty, uploadPhoto finishes without uploading.
                        String picturePath = ImageUploadHelper.getPathFromUri(UploadPhotoActivity.this, data.getData());
                        uploadPhoto(picturePath);
                        if (KGLog.DEBUG) {
                            KGLog.d(TAG, "选择图片成功：" + picturePath);
                        }
                    }

                    break;
                case REQ_CAMERA://返回相机的uri
                    // For the background bucket the file at photoPath is cropped whatever Uri the
                    // camera returned, and a missing file ends the activity.
                    if (TextUtils.equals(bucket, "background")) {
                        if (FileHelper.isFileExists(photoPath)) {
                            startCrop(Uri.fromFile(new KGFile2(photoPath)));
                        } else {
                            finish();
                        }
                        return;
                    }

                    // When the result carries a Uri with a non-empty path, the file it resolves to
                    // is uploaded. Otherwise the file written to photoPath is used.
                    if (data.getData() != null && !TextUtils.isEmpty(data.getData().getPath())) {
                        KGLog.d(TAG, "拍照成功2：" + data.getData().getPath());
                        uploadPhoto(ImageUploadHelper.getPathFromUri(UploadPhotoActivity.this, data.getData()));
                    } else {
                        if (FileHelper.isFileExists(photoPath)) {
                            if (KGLog.DEBUG) {
                                KGLog.d(TAG, "拍照成功2：" + photoPath);
                            }
                            uploadPhoto(new KGFile2(photoPath).getPath());
                        } else {
                            if (KGLog.DEBUG) {
                                KGLog.d(TAG, "拍照失败2");
                            }
                            finish();
                        }
                    }
                    break;
                case REQ_CROP://返回裁剪的图片
                    // CropImage hands back the cropped file's path as the "data" string extra, not
                    // as a Uri.
                    String cropImagePath = data.getStringExtra("data");
                    uploadPhoto(cropImagePath);
                    break;
            }
        }//相册多选照片返回
        else if (resultCode == 22) {
            List<ImageItem> images = (List<ImageItem>) data.getSerializableExtra("key_send_multi_images");
            if (!CollectionUtils.isEmpty(images)) {
                uploadPhotos(images);
            }
        } else {
            switch (requestCode) {
                case REQ_GALLERY:
                    if (KGLog.DEBUG) {
                        KGLog.d(TAG, "选择图片失败");
                    }
                    break;
                case REQ_CAMERA:
                    if (KGLog.DEBUG) {
                        KGLog.d(TAG, "拍照失败3");
                    }
                    break;
                case REQ_CROP:
                    if (KGLog.DEBUG) {
                        KGLog.d(TAG, "裁剪图片失败");
                    }
                    break;
            }
            //返回不是OK,直接退出
            finish();
        }

    }

    /**
     * Opens CropImage with a 1:1 aspect and an 800 x 800 output and sends it the source image as
     * the Intent data; its result comes back as REQ_CROP.
     */
    private void startCrop(Uri uri) {
        final Intent intent = IntentUtils.createIntent(this,CropImage.class);
        intent.putExtra("moduleId", 1);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.setData(uri);
        // All three callers reach startCrop only when bucket is "background", so in the shown
        // calls this extra is always set to false.
        if (TextUtils.equals(bucket, "background")) {
            intent.putExtra("user_background", false);
        }
        startActivityForResult(intent, REQ_CROP);
    }

    /**
     * Uploads one file and ends the activity; no network, an offline environment or an empty path
     * each finish at once, with no result set.
     */
    private void uploadPhoto(final String path) {
        if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
            KGApplication.showMsg(getString(R.string.bx5));
            finish();
            return;
        }

        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getActivity());
            finish();
            return;
        }
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        showProgressDialog();
        // observeOn(Schedulers.io()) moves both map steps off the main thread; the first fetches
        // upload credentials for this bucket and throws when they are missing or invalid, which
        // sends the chain to the error action.
        Subscription subscription = Observable.just(path).observeOn(Schedulers.io()).map(new Func1<String, KtvCallback.UploadInfo>() {
            @Override
            public KtvCallback.UploadInfo call(String path) {
                KtvCallback.UploadInfo result = KtvCallback.requestUploadInfo(bucket);
                if (result != null && result.isValid()) {
                    return result;
                } else
                    throw new RuntimeException();
            }
        }).map(new Func1<KtvCallback.UploadInfo, UploadResult>() {
            @Override
            public UploadResult call(KtvCallback.UploadInfo callback) {
                // The path comes from the enclosing method's captured parameter, not from the
                // stream, which now carries only the UploadInfo.
                UploadParams uploadParams = new UploadParams(callback.getToken(), "UPLOAD_PHOTO");
                // A null file name means the upload failed; it is mapped to a null UploadResult,
                // which the subscriber reports as failure without throwing.
                String fileName = ImageUploadHelper.upload(path, 1024 * 1024, callback.getUploadUrl(), uploadParams);
                if (fileName == null) {
                    return null;
                } else {
                    UploadResult result = new UploadResult();
                    result.fileName = fileName;
                    // The public URL is the prefix from the credentials followed by the returned
                    // name, for example prefix P and name N give PN.
                    result.fileUrl = callback.getUrlPrefix() + fileName;
                    result.filePath = path;
                    return result;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UploadResult>() {
            @Override
            public void call(UploadResult result) {
                // On success the caller receives name, URL and local path under the KEY_FILE_
                // extras with RESULT_OK; on a null result a failure toast is shown and the
                // activity finishes with no result set.
                if (result != null) {
                    Intent data = new Intent();
                    data.putExtra(KEY_FILE_NAME, result.fileName);
                    data.putExtra(KEY_FILE_URL, result.fileUrl);
                    data.putExtra(KEY_FILE_PATH, result.filePath);
                    setResult(RESULT_OK, data);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.bw_);
                }
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Errors from either map step, including the invalid-credentials exception, end up
                // here: close the dialog, finish, show the failure toast.
                dismissProgressDialog();
                finish();
                ToastUtils.show(getApplicationContext(), R.string.bw_);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Batch counterpart of uploadPhoto for picker results; it runs the same pre-checks but always
     * requests credentials for the "userphoto" bucket rather than the stored bucket.
     */
    private void uploadPhotos(final List<ImageItem> photos) {
        if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
            showToast(getString(R.string.bx5));
            finish();
            return;
        }

        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getActivity());
            finish();
            return;
        }

        if (CollectionUtils.isEmpty(photos)) {
            finish();
            return;
        }

        showProgressDialog();
        Subscription subscription = Observable.just(photos).observeOn(Schedulers.io()).map(new Func1<List<ImageItem>, KtvCallback.UploadInfo>() {
            @Override
            public KtvCallback.UploadInfo call(List<ImageItem> path) {
                KtvCallback.UploadInfo result = KtvCallback.requestUploadInfo("userphoto");
                if (result != null && result.isValid()) {
                    return result;
                } else
                    throw new RuntimeException();
            }
        }).map(new Func1<KtvCallback.UploadInfo, List<ImageItem>>() {
            @Override
            public List<ImageItem> call(KtvCallback.UploadInfo callback) {
                // Every item is uploaded one after another with the same token; the first null
                // file name aborts the whole batch by returning null. Items already uploaded keep
                // the uploadFileName and uploadFileUrl written onto them.
                UploadParams uploadParams = new UploadParams(callback.getToken(), "UPLOAD_PHOTO");
                for (ImageItem item : photos) {
                    String filePath = item.getPath();
                    String fileName = ImageUploadHelper.upload(filePath, 1024 * 1024, callback.getUploadUrl(), uploadParams);
                    if (fileName == null) {
                        return null;
                    } else {
                        item.uploadFileName = fileName;
                        item.uploadFileUrl = callback.getUrlPrefix() + fileName;
                    }
                }
                // The same list instance passed in is returned, now annotated in place with the
                // upload names and URLs.
                return photos;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ImageItem>>() {
            @Override
            public void call(List<ImageItem> result) {
                if (!CollectionUtils.isEmpty(result)) {
                    // Names are joined with a trailing comma and the last character is cut off,
                    // for example "a" and "b" give "a,b," and then "a,b"; the list is non-empty
                    // here, so the substring end is at least zero.
                    String fileNames = "";
                    for (ImageItem item : result) {
                        fileNames += item.uploadFileName + ",";
                    }
                    fileNames = fileNames.substring(0, fileNames.length() - 1);
                    Intent data = new Intent();
                    data.putExtra(KEY_FILE_NAME, fileNames);
                    data.putExtra(KEY_FILE_URL, "");
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // A null list from a failed upload lands here and gets the same handling as
                    // the error action.
                    dismissProgressDialog();
                    finish();
                    ToastUtils.show(getApplicationContext(), R.string.bw_);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                dismissProgressDialog();
                finish();
                ToastUtils.show(getApplicationContext(), R.string.bw_);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * bucket is compared against "background" to decide on cropping, and is also sent to the
     * credential request in uploadPhoto. photoPath is set by openCamera before the camera starts
     * and read back when REQ_CAMERA returns.
     */
    private boolean isBackground;
    private String bucket;
    private int mode;
    private String photoPath;
    private MvRequestQueue subscriptions;

    /**
     * Carries the three values from the IO-thread map step to the main-thread subscriber as one
     * object.
     */
    class UploadResult {
        String fileName;
        String fileUrl;
        String filePath;
    }


    /**
     * Opens the in-app album with a selection limit of 2 under REQ_GALLERY; a single image
     * returned with RESULT_OK is handled as a Uri, and a list returned with code 22 goes to
     * uploadPhotos.
     */
    public void openAlbumPicker() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AlbumMainActivity.class);
        intent.putExtra("max_selected_image_count", 2);
        intent.putExtra("confirm_text", "确定");
        startActivityForResult(intent, REQ_GALLERY);
    }

    /**
     * Same as openAlbumPicker but with the square album screen and a limit of 9 images.
     */
    public void openSquareAlbum() {
        Intent intent = new Intent(getActivity(), AlbumSquareSelectPhotoActivity.class);
        intent.putExtra("max_selected_image_count", 9);//最多选择张数
        intent.putExtra("confirm_text", "上传");
        startActivityForResult(intent, REQ_GALLERY);
    }


    /**
     * Uses the system ACTION_GET_CONTENT picker for any image type and finishes when no app can
     * handle the request or launching it throws.
     */
    public void openGallery() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (DisplayUtils.canHandleIntent(this, intent)) {
            try {
                startActivityForResult(intent, REQ_GALLERY);
            } catch (Exception e) {
                KGLog.printException(e);  //may cause ActivityNotFoundException,SecurityException
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * Builds the camera/album menu for a fragment; nested picks UserCenterMenuDialog instead of
     * ListMenuDialog, and also changes how the album branch is launched. Item positions 0 and 1
     * map to camera and album.
     */
    public static ListMenuDialog showPhotoSourceDialog(
            final AbsFrameworkFragment fragment,
            String title, final String bucket, final boolean isBackground,
            final int requestCode, final boolean nested) {

        final ListMenuDialog dialog = nested ? new UserCenterMenuDialog(
                fragment.getActivity(),
                new CharSequence[]{"拍照", "相册"},
                new CharSequence[]{"0", "1"}, -1) : new ListMenuDialog(
                fragment.getActivity(), new CharSequence[]{"拍照", "相册"},
                new CharSequence[]{"0", "1"}, -1);
        dialog.setDialogTitle(title);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click-tracking call is wrapped so that any Throwable from analytics is
                // swallowed and cannot block the menu action.
                try {
                    DataCollector.getInstance().trackItemClick(parent, view, position, id);
                } catch (Throwable e) {
                }
                switch (position) {
                    case 0:
                        // 拍照
                        if (fragment.isAdded()) {
                            // The camera path asks for camera permission and then calls
                            // startPhotoCapture, which starts this activity in MODE_CAPTURE; a
                            // denial only shows a toast.
                            PermissionHandler.requestCameraPermission(fragment.getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    startPhotoCapture(fragment, bucket, isBackground, requestCode, nested);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(fragment.getActivity().getApplicationContext(), false, fragment.getActivity().getString(
                                            R.string.akf));
                                }
                            });
                        }
                        break;
                    case 1:
                        // 相册
                        if (fragment.isAdded()) {
                            Intent intent = new Intent();
                            intent.setClass(fragment.getActivity(), UploadPhotoActivity.class);
                            intent.putExtra(KEY_MODE, MODE_GALLERY);
                            intent.putExtra(UploadPhotoActivity.KEY_BUCKET_NAME, bucket);
                            // When nested, the album opens in MODE_SQUARE_ALBUM and the passed
                            // requestCode is not used. The request goes through the parent
                            // fragment with 115 when there is one, otherwise through this fragment
                            // with 111.
                            if (nested) {
                                intent.putExtra(KEY_MODE, MODE_SQUARE_ALBUM);
                                if (fragment.getParentFragment() != null)
                                    fragment.getParentFragment().startActivityForResult(intent, 115);
                                else fragment.startActivityForResult(intent, 111);
                            } else
                                fragment.startActivityForResult(intent, requestCode);
                        }
                        break;
                    default:
                        break;
                }
                // The dialog is dismissed after every click, including positions outside 0 and 1.
                dialog.dismiss();
            }

        });
        return dialog;
    }

    /**
     * Asks for camera permission; on grant it launches the camera to write into a new file, and on
     * denial, a missing camera or a launch error it shows a toast and finishes.
     */
    public void openCamera() {
        PermissionHandler.requestPermission(this, "android.permission.CAMERA", R.string.nd, R.string.ne, getActivity().getString(
                R.string.akf), new Runnable() {


            @Override
            public void run() {

                if (DisplayUtil.isCameraAvailable(UploadPhotoActivity.this)) {
                    try {
                        // photoPath must be set before the camera starts, because onActivityResult
                        // falls back to this file when the camera returns no data.
                        photoPath = generatePhotoPath();
                        Uri outputFileUri = KGPermission.getFileUri(UploadPhotoActivity.this,
                                new KGFile2(photoPath));
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The read and write grants let the camera app write to the output Uri
                        // produced by KGPermission.getFileUri.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                        startActivityForResult(intent, REQ_CAMERA);
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                } else {
                    ToastUtils.showMessage(UploadPhotoActivity.this, getString(
                            R.string.akf));
                    finish();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                ToastUtils.showMessage(UploadPhotoActivity.this, getString(
                        R.string.akf));
                finish();

            }

        });
    }

    /**
     * Names the capture file from the current time down to the second, in the default time zone
     * and locale, as 14 digits plus ".jpg" inside the camera chat directory.
     */
    private String generatePhotoPath() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = dateFormat.format(date);
        final String fileName = time + ".jpg";
        return KugouPaths.cameraMsgChatDir + fileName;
    }

    /**
     * Requests storage permission with a rationale dialog before opening the system gallery, and
     * finishes if the user refuses.
     */
    public void requestGalleryPermission() {
        PermissionHandler.requestPermissionRationale(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                R.string.oe, com.zaltatro.common.R.string.comm_rational_storage_content_select_pic, "", new Runnable() {
                    @Override
                    public void run() {
                        openGallery();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
    }

    /**
     * Checks for a camera, then starts this activity in MODE_CAPTURE with the bucket and
     * background flag; the camera permission is requested later, in openCamera. Unlike the album
     * branch, nested launches keep the caller's requestCode, going through the parent fragment
     * when one exists.
     */
    public static void startPhotoCapture(final AbsFrameworkFragment fragment,
                                         String bucket, boolean isBackground, int requestCode,
                                         boolean nested) {
        //检测相机
        if (DisplayUtil.isCameraAvailable(fragment.getActivity()
                .getApplicationContext())) {
            try {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), UploadPhotoActivity.class);
                intent.putExtra(KEY_MODE, MODE_CAPTURE);
                intent.putExtra(KEY_IS_BACK, isBackground);
                intent.putExtra(UploadPhotoActivity.KEY_BUCKET_NAME, bucket);
                if (nested) {
                    if (fragment.getParentFragment() != null)
                        fragment.getParentFragment().startActivityForResult(intent, requestCode);
                    else fragment.startActivityForResult(intent, requestCode);
                } else
                    fragment.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                if (KGLog.DEBUG) {
                    KGLog.printThrowable(e);
                }
                ToastUtils.show(fragment.getActivity()
                        .getApplicationContext(), false, "相机启动失败，稍后重试，或检测SD卡是否可用");
            }
        } else {
            ToastUtils.show(fragment.getActivity()
                    .getApplicationContext(), false, fragment.getActivity()
                    .getString(R.string.akf));
        }
    }

    /**
     * Variant of showPhotoSourceDialog in which isCustomDialog alone picks the dialog class. Here
     * nested only switches the album to MODE_SQUARE_ALBUM, and both branches always start from the
     * fragment with the caller's requestCode.
     */
    public static ListMenuDialog showPhotoSourceDialog(
            final AbsFrameworkFragment fragment,
            String title, final String bucket, final boolean isBackground,
            final int requestCode, final boolean nested, boolean isCustomDialog) {

        ListMenuDialog dialog;
        if (isCustomDialog) {
            dialog = new UserCenterMenuDialog(
                    fragment.getActivity(),
                    new CharSequence[]{"拍照", "相册"},
                    new CharSequence[]{"0", "1"}, -1);
        } else {
            dialog = new ListMenuDialog(
                    fragment.getActivity(),
                    new CharSequence[]{"拍照", "相册"},
                    new CharSequence[]{"0", "1"}, -1);
        }

        dialog.setDialogTitle(title);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    DataCollector.getInstance().trackItemClick(parent, view, position, id);
                } catch (Throwable e) {
                }
                switch (position) {
                    case 0:
                        // 拍照
                        if (fragment.isAdded())
                            PermissionHandler.requestPermission(fragment.getHostActivity(), "android.permission.CAMERA", R.string.nd, R.string.ne, fragment.getHostActivity().getString(
                                    R.string.b55), new Runnable() {


                                @Override
                                public void run() {
                                    // 照相
                                    //检测相机
                                    if (DisplayUtil.isCameraAvailable(fragment.getActivity()
                                            .getApplicationContext())) {
                                        try {
                                            Intent intent = new Intent();
                                            intent.setClass(fragment.getActivity(), UploadPhotoActivity.class);
                                            intent.putExtra(KEY_MODE, MODE_CAPTURE);
                                            intent.putExtra(KEY_IS_BACK, isBackground);
                                            intent.putExtra(UploadPhotoActivity.KEY_BUCKET_NAME, bucket);
                                            fragment.startActivityForResult(intent, requestCode);
                                        } catch (ActivityNotFoundException e) {
                                            if (KGLog.DEBUG) {
                                                KGLog.printThrowable(e);
                                            }
                                            ToastUtils.show(fragment.getActivity()
                                                    .getApplicationContext(), false, "相机启动失败，稍后重试，或检测SD卡是否可用");
                                        }
                                    } else {
                                        ToastUtils.show(fragment.getActivity()
                                                .getApplicationContext(), false, fragment.getActivity()
                                                .getString(R.string.akf));
                                    }
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(fragment.getActivity()
                                            .getApplicationContext(), false, fragment.getActivity()
                                            .getString(R.string.akf));
                                }
                            });
                        break;
                    case 1:
                        // 相册
                        if (fragment.isAdded()) {
                            Intent intent = new Intent();
                            intent.setClass(fragment.getActivity(), UploadPhotoActivity.class);
                            intent.putExtra(KEY_MODE, MODE_GALLERY);
                            intent.putExtra(UploadPhotoActivity.KEY_BUCKET_NAME, bucket);
                            // KEY_MODE is written twice when nested; the second put replaces
                            // MODE_GALLERY, so the square album opens.
                            if (nested) intent.putExtra(KEY_MODE, MODE_SQUARE_ALBUM);
                            fragment.startActivityForResult(intent, requestCode);
                        }
                        break;
                    default:
                        break;
                }
                // Dismissed after any click; permission and launch callbacks run later,
                // independently of the dialog.
                dialog.dismiss();
            }

        });
        return dialog;
    }
}
