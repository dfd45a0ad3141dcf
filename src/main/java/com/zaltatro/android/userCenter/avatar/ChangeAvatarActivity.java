/*
 * Runs a short-lived screen that gets an image, crops it and then either returns its path or
 * uploads it, depending on the "source" extra. The "mode" extra picks how the image is obtained:
 * the album after a storage permission (0), the camera after a camera permission (1), or the
 * in-app gallery (2). Every result comes back through onActivityResult under three request codes:
 * 11 for a picked image, 12 for a camera shot and 13 for the crop. The crop result is decoded into
 * a Bitmap, and network and online mode are checked. Then handleBitmap returns the path or runs
 * one of three uploads; each upload shows a toast, posts an AvatarUploadEvent on EventBus and
 * finishes. The fields source and imgPath are shared across these steps, and subscriptions is
 * owned here and released in onDestroy.
 */
package com.zaltatro.android.userCenter.avatar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.imagecrop.CropImage;
import com.zaltatro.android.common.subscription.MvRequestQueue;
import com.zaltatro.android.gallery.GalleryBuilder;
import com.zaltatro.android.gallery.GalleryItem;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.entity.UploadAvatarResult;
import com.zaltatro.common.useraccount.entity.UserInfoUpdateEvent;
import com.zaltatro.common.useraccount.request.UploadAvatarProtocol;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.PhotoUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.user.FanxingUserIconUploader;
import com.zaltatro.fanxing.user.ModifyUserIconResultEvent;
import com.zaltatro.ktv.android.common.image.ImageUploader;
import com.zaltatro.ktv.android.common.image.ImageUrlHelper;
import com.zaltatro.ktv.android.protocol.base.ProtocolError;
import com.zaltatro.ktv.android.protocol.user.SetSingImageProtocol;

import de.greenrobot.event.EventBus;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangeAvatarActivity extends DelegateActivity implements DialogInterface.OnDismissListener {

    /**
     * Set from the crop result's "data" extra in the code-13 branch and read only by the source -1
     * path, which returns it to the caller as "imgPath".
     */
    private String imgPath = "";
    /**
     * Read once in onCreate, defaulting to 0. handleBitmap treats any unlisted value like 0, and
     * every AvatarUploadEvent carries this value so listeners can tell the flows apart.
     */
    private int source;// 来源 1为fanxing 0为用户头像, 2为k歌图片, -1为返回图片路径

    /**
     * Defaults to -1 when the extra is missing, which finishes at once. Any value other than 0, 1
     * or 2 starts nothing.
     */
    private int mode;
    /**
     * Holds the RxJava subscription from uploadUserAvatar. Unsubscribing in onDestroy stops its
     * main-thread callbacks from reaching a destroyed activity.
     */
    private MvRequestQueue subscriptions;

    /**
     * 防止每次进入都选择拍照
     */
    private final String selectPhotoWithCameraKey = "extra_key_have_select_photo_with_camera";
    /**
     * Used only in mode 2. It is saved in onSaveInstanceState, so recreating the activity, for
     * example on rotation, does not open the gallery a second time.
     */
    private boolean hasSelectedPhotoWithCamera = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getIntExtra("source", 0);
        subscriptions = MvRequestQueue.create();
        mode = getIntent().getIntExtra("mode", -1);
        // finish() does not end onCreate, so control still reaches the EventBus registration
        // below.
        if (mode == -1) {
            finish();
        } else {
            if (mode == 0) {
                requestStorageAndPick();
            } else if (mode == 1) {
                requestCameraAndCapture();
            } else if (mode == 2) {
                // Restores the flag before it is checked. On a fresh start the bundle is null and
                // the gallery opens.
                if (savedInstanceState != null) {
                    hasSelectedPhotoWithCamera = savedInstanceState.getBoolean(
                            selectPhotoWithCameraKey, false);
                }
                if (!hasSelectedPhotoWithCamera) {
                    openGallery();
                    hasSelectedPhotoWithCamera = true;
                }
            }
        }

        // Registration runs on every path, including mode -1. This keeps it paired with the
        // unconditional unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /** 打开相册 */
    private void openGallery() {
        // The request code 11 makes the pick land in the case-11 branch of onActivityResult.
        // setShowCamera lets the user take a photo from inside the gallery.
        GalleryBuilder.with(this).setItem(GalleryItem.create()).build().setTitle("照片").setShowCamera(true).start(11);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(selectPhotoWithCameraKey, hasSelectedPhotoWithCamera);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        // Unregisters so the EventBus handler is no longer called after the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Completes the uploadFanxingIcon flow, which only shows progress and starts the upload. This
     * handler dismisses the dialog, posts the event path on success and finishes either way.
     * Because registration lasts for the activity's whole life, any ModifyUserIconResultEvent
     * posted meanwhile reaches this handler.
     */
    public void onEventMainThread(ModifyUserIconResultEvent event) {
        dismissProgressDialog();
        if (event.isSuccess) {
            postAvatarUpdateEvent(event.path);
            showSuccessedToast(getString(com.zaltatro.common.R.string.upload_image_success));
        } else {
            ToastUtils.showToast(getApplicationContext(), com.zaltatro.android.child.R.string.bw_);
        }
        finish();
    }

    /** 读写SD卡权限请求及处理 */
    private void requestStorageAndPick() {
        // Cancelling the rationale dialog or denying the permission finishes the activity. A grant
        // opens the album. Any exception thrown while building or starting the request is logged
        // and also finishes the activity, so the screen is never left open with nothing running.
        try {
            KGPermission.with(this).runtime().permission(PhotoUtils.storagePermissions)
                    .rationale(new KGCommonRational.Builder(this).setTitleResId(com.zaltatro.android.child.R.string.oe)
                            .setContentResId(com.zaltatro.android.child.R.string.of).setLocationResId(com.zaltatro.android.child.R.string.o0).setCancelRequestListener(new KGCommonRational.OnPermissionListener() {
                                @Override
                                public void callback() {
                                    finish();
                                }
                            }).build())
                    .onGranted(new Action() {
                        @Override
                        public void onAction(Object obj) {
                            grantedAction((List<String>) obj);
                        }

                        public void grantedAction(List<String> permissions) {
                            PhotoUtils.openAlbum((Activity) ChangeAvatarActivity.this, (int[]) null);
                        }
                    })
                    .onDenied(new Action() {
                        @Override
                        public void onAction(Object obj) {
                            deniedAction((List<String>) obj);
                        }

                        public void deniedAction(List<String> permissions) {
                            finish();
                        }
                    })
                    .start();
        } catch (Exception e) {
            KGLog.logException(e);
            finish();
        }
    }

    /** 拍照权限请求及处理 */
    private void requestCameraAndCapture() {
        // Same rationale and cancel handling as the storage request, but a denial also shows a
        // failure toast. This chain has no try/catch around it.
        KGPermission.with(this).runtime().permission("android.permission.CAMERA")
                .rationale(new KGCommonRational.Builder(this).setTitleResId(com.zaltatro.android.child.R.string.oe)
                        .setContentResId(com.zaltatro.android.child.R.string.of).setLocationResId(com.zaltatro.android.child.R.string.o0).setCancelRequestListener(new KGCommonRational.OnPermissionListener() {
                            @Override
                            public void callback() {
                                finish();
                            }
                        }).build())
                .onDenied(new Action() {
                    @Override
                    public void onAction(Object obj) {
                        deniedAction((List<String>) obj);
                    }

                    public void deniedAction(List<String> permissions) {
                        ToastUtils.showFailedToast(ChangeAvatarActivity.this, false, "相机启动失败，稍后重试，或检测SD卡是否可用");
                        finish();
                    }
                })
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object obj) {
                        grantedAction((List<String>) obj);
                    }

                    public void grantedAction(List<String> permissions) {
                        launchCamera();
                    }
                }).start();
    }

    private void launchCamera() {
        // When no camera is usable, or no app handles the capture intent, both branches show the
        // same toast and finish. The photo result comes back under request code 12.
        if (DisplayUtil.isCameraAvailable(this)) {
            try {
                PhotoUtils.takePhoto(this);
            } catch (ActivityNotFoundException e) {
                if (KGLog.isDebug) {
                    KGLog.printException(e);
                }
                ToastUtils.showFailedToast(this, false, "相机启动失败，稍后重试，或检测SD卡是否可用");
                finish();
            }
        } else {
            ToastUtils.showFailedToast(this, false, "相机启动失败，稍后重试，或检测SD卡是否可用");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera apps that write to a file can return no Intent. So for code 12 the file at
        // PhotoUtils.cameraImagePath is checked on disk instead of resultCode. Any other result
        // without data, such as a cancelled pick or crop, finishes the activity.
        if (data == null) {
            if (requestCode == 12 && FileHelper.exists(PhotoUtils.cameraImagePath)) {
                cropImage(Uri.fromFile(new KGFile2(PhotoUtils.cameraImagePath)));
                // Clears the shared flag that the code-12 branch below also requires.
                PhotoUtils.hasTakenPhoto = false;
            } else {
                finish();
            }
            return;
        }

        // A result that has data but is not RESULT_OK also finishes, at the else branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                    InputStream in = null;
                    // Opens the picked content only to log its MIME type in debug builds. If the
                    // URI cannot be opened, the exception is only printed and cropping is still
                    // attempted.
                    try {
                        Rect r = new Rect();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        in = getContentResolver().openInputStream(data.getData());
                        BitmapFactory.decodeStream(in, r, options);
                        if (KGLog.isDebug) {
                            KGLog.debug("crop image ", "result options.outMimeType: "
                                    + options.outMimeType);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is closed in finally, so it is released even when decoding
                        // fails.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    cropImage(data.getData());
                    break;
                case 12:
                    // Unlike the null-data path, this branch needs both the hasTakenPhoto flag and
                    // the file on disk. If either is missing, nothing is started here.
                    if (PhotoUtils.hasTakenPhoto && FileHelper.exists(PhotoUtils.cameraImagePath)) {
                        cropImage(Uri.fromFile(new KGFile2(PhotoUtils.cameraImagePath)));
                        PhotoUtils.hasTakenPhoto = false;
                    }
                    break;
                case 13:
                    if (KGLog.isDebug) {
                        KGLog.debug("crop image ", "result path: " + data.getStringExtra("data"));
                    }
                    // imgPath is stored before any decoding, so the source -1 path returns it even
                    // when no Bitmap can be built.
                    imgPath = data.getStringExtra("data");
                    String action = data.getAction();
                    Bitmap bitmap = null;
                    // The action "inline-data" means the extra names a file that is decoded from
                    // disk. Any other action string is parsed as a content URI and loaded through
                    // MediaStore. A failed load leaves bitmap null and is logged only in debug
                    // builds.
                    if (!TextUtils.isEmpty(action) && "inline-data".equals(action)) {
                        String fileName = data.getStringExtra("data");
                        if (!TextUtils.isEmpty(fileName)) {
                            bitmap = BitmapUtil.decodeFile(fileName);
                        }
                    } else {
                        Uri imgUri = Uri.parse(action);
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity()
                                    .getContentResolver(), imgUri);
                        } catch (FileNotFoundException e) {
                            if (KGLog.isDebug) {
                                KGLog.logError(e.getMessage());
                            }
                        } catch (IOException e) {
                            if (KGLog.isDebug) {
                                KGLog.logError(e.getMessage());
                            }
                        }
                    }

                    // Both checks run after decoding and before handleBitmap, so even the source
                    // -1 path, which uploads nothing, needs a network and online mode.
                    if (!DisplayUtils.isNetworkAvailable(getActivity())) {
                        ToastUtils.showToast(KGApplication.getContext(), com.zaltatro.android.child.R.string.bx5);
                        finish();
                        return;
                    }
                    if (!EnvironmentHelper.isOnlineMode()) {
                        // Returns without finishing. The activity stays open under the offline
                        // dialog and finishes only when that dialog is dismissed.
                        DisplayUtils.showOfflineDialog(getActivity(), null, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                finish();
                            }
                        });
                        return;
                    }

                    // bitmap can be null here if decoding failed.
                    handleBitmap(bitmap);
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri uri) {
        // Asks CropImage for an 800x800 output with moduleId 1. Its result comes back under
        // request code 13.
        Intent intent = PhotoUtils.createIntent(this,
                CropImage.class);
        intent.putExtra("moduleId", 1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.setData(uri);
        startActivityForResult(intent, 13);
    }

    private void handleBitmap(Bitmap bitmap) {
        // Routes by source. For example, source -1 returns the path without uploading, 2 and 1
        // take their own upload paths, and 0 or any other value uploads the user avatar.
        switch (source) {
            case -1:
                Intent intent = new Intent();
                intent.putExtra("imgPath", imgPath);
                // Result code 21 is used instead of RESULT_OK, so callers must check for 21 to
                // read the "imgPath" extra.
                setResult(21, intent);
                finish();
                break;
            case 2:
                uploadSingImage(bitmap);
                break;
            case 1:
                uploadFanxingIcon(bitmap);
                break;
            case 0:
            default:
                uploadUserAvatar(bitmap);
                break;
        }
    }

    /**
     * Two steps: ImageUploader with the "sing_img" tag uploads the bitmap, then
     * SetSingImageProtocol records the returned photoPath. Each of the three terminal callbacks
     * dismisses the progress dialog and finishes. The success event carries the URL built by
     * ImageUrlHelper rather than the raw path.
     */
    private void uploadSingImage(final Bitmap bitmap) {
        showProgressDialog(this);
        ImageUploader upload = new ImageUploader(getApplicationContext(), "sing_img");
        upload.upload(bitmap, true, new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(final String photoPath) {
                new SetSingImageProtocol(KGCommonApplication.getContext()).request(
                        photoPath, new SetSingImageProtocol.Callback() {
                            @Override
                            public void onSuccess(Boolean result) {
                                dismissProgressDialog();
                                showSuccessedToast(getString(com.zaltatro.common.R.string.upload_image_success));
                                postAvatarUpdateEvent(ImageUrlHelper.getImageUrl(photoPath));
                                finish();
                            }

                            @Override
                            public void onFail(int errCode, String error, ProtocolError response) {
                                dismissProgressDialog();
                                ToastUtils.showToast(getActivity(), com.zaltatro.android.child.R.string.bw_);
                                finish();
                            }
                        });
            }

            @Override
            public void onFailure(String error, ProtocolError response) {
                dismissProgressDialog();
                ToastUtils.showToast(getActivity(), com.zaltatro.android.child.R.string.bw_);
                finish();
            }
        });
    }


    /**
     * No callback is given here. Completion arrives through onEventMainThread, which dismisses
     * this progress dialog.
     */
    private void uploadFanxingIcon(Bitmap bitmap) {
        showProgressDialog(this);
        FanxingUserIconUploader.upload(getApplicationContext(), bitmap);
    }


    /**
     * The first map runs on the io scheduler: it writes the bitmap as a JPEG to
     * PhotoUtils.avatarImagePath, then runs UploadAvatarProtocol. The second map runs on the main
     * thread and updates the UI. An exception at any stage skips to the error action, which also
     * dismisses the dialog and finishes.
     */
    private void uploadUserAvatar(final Bitmap bitmap) {
        showProgressDialog(this);
        Subscription subscription = Observable.just(bitmap)
                .subscribeOn(Schedulers.io())
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return compressAndUpload((Bitmap) o);
                    }

                    public UploadAvatarResult compressAndUpload(Bitmap bitmap) {
                        FileHelper.prepareFile(PhotoUtils.avatarImagePath);
                        BitmapUtils.saveBitmap(bitmap, PhotoUtils.avatarImagePath, Bitmap.CompressFormat.JPEG);
                        return new UploadAvatarProtocol().upload();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return handleUploadResult((UploadAvatarResult) o);
                    }

                    // On success it shows a toast, sends the user_avatar_update broadcast and
                    // posts UserInfoUpdateEvent(1). On failure it shows the server's message, or a
                    // generic message when that is empty. The null return value is ignored by the
                    // empty onNext action below.
                    public String handleUploadResult(UploadAvatarResult result) {
                        dismissProgressDialog();
                        if (result.success) {
                            showSuccessedToast(getString(com.zaltatro.common.R.string.upload_image_success));
                            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.user_avatar_update"));
                            de.greenrobot.event.EventBus.getDefault().post(
                                    new UserInfoUpdateEvent(1));
                        } else {
                            if (!TextUtils.isEmpty(result.message))
                                ToastUtils.showToastText(getActivity(), result.message);
                            else
                                ToastUtils.showToast(getActivity(), com.zaltatro.android.child.R.string.bw_);
                        }
                        // Posted on both success and failure, with the success flag and the avatar
                        // path from SettingsManager, so listeners can tell the two outcomes apart.
                        postAvatarUpdateEvent(SettingsManager.getInstance().getAvatarPath(), result.success);
                        finish();
                        return null;
                    }
                }).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.showToast(getActivity(), com.zaltatro.android.child.R.string.bw_);
                        finish();
                    }
                });
        // Added to the queue so onDestroy can cancel a pending upload.
        subscriptions.add(subscription);
    }

    @Override
    public void showSuccessedToast(String toastMsg) {
        // Overrides the inherited toast to show the message with the d70 icon; context is an
        // inherited field.
        showIconToast(context.getResources().getDrawable(
                com.zaltatro.android.child.R.drawable.d70), toastMsg, 0);
    }

    /**
     * 发出更新用户头像的消息
     */
    private void postAvatarUpdateEvent(String avatarPath) {
        // The one-argument form posts no success flag. The sing-image path and the fanxing event
        // handler call it only after a success.
        de.greenrobot.event.EventBus.getDefault().post(
                new AvatarUploadEvent(avatarPath, source));
    }

    private void postAvatarUpdateEvent(String avatarPath, boolean isSuccess) {
        de.greenrobot.event.EventBus.getDefault().post(
                new AvatarUploadEvent(avatarPath, source, isSuccess));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Finishes when a dialog that has this activity as its dismiss listener closes. The
        // isFinishing check skips a second finish() if one is already under way.
        if (!isFinishing()) {
            finish();
        }
    }
}
