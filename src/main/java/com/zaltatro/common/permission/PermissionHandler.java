/*
 * Wraps the KGPermission request builder into ready-made flows for Android runtime permissions: a
 * basic set, contacts, camera and any single permission. Each flow starts a KGPermission runtime
 * request. Its onGranted and onDenied actions either run the caller's Runnables or open a dialog
 * that explains the refusal and can send the user to the system permission settings. The basic-set
 * flows first show a notice dialog, run the caller's positive callback and only then request the
 * permissions. A refusal there leads to a denied dialog, guarded by the static dislogRef so that
 * at most one is showing at a time.
 */
package com.zaltatro.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.CommonDialog;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.permission.rationale.BaseKGRationale;
import com.zaltatro.common.skinpro.c.SkinColorKey;
import com.zaltatro.common.skinpro.d.SkinManager;
import com.zaltatro.common.utils.KGLog;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PermissionHandler {

    /**
     * The basic set depends on the SDK level and is fixed once, when the class loads. On Q (API
     * 29) and later it holds only WRITE_EXTERNAL_STORAGE. Below Q it also holds READ_PHONE_STATE,
     * so hasBasicPermission covers both there.
     */
    public static final String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
            : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Single-element array; hasReadContactsPermission reads index 0 and requestContactsPermission
     * passes the whole array.
     */
    public static final String[] contactsPermissions = {Manifest.permission.READ_CONTACTS};
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Points to the dialog last shown by the private showBasicDeniedDialog. It is read only to
     * skip showing a second dialog while this one is still up. Because it is weak, it does not
     * keep the dialog or its context from being collected.
     */
    private static WeakReference<SingleProcessPermissionDialog> dislogRef = null;

    // Currently a no-op
    private static void reportPermissionResult(boolean isFirstTimeShow, boolean isRequestResult) {
    }

    //region 基础权限申请
    public static boolean hasBasicPermission(Context context) {
        // Returns whatever KGPermission.uCantAskMePermissionState reports for the whole
        // SDK-dependent array, not for a single permission.
        return KGPermission.uCantAskMePermissionState(context, permissions);
    }

    public static boolean hasStoragePermission(Context context) {
        return KGPermission.uCantAskMePermissionState(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasReadPhoneStatePermission(Context context) {
        return KGPermission.uCantAskMePermissionState(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Same check as the overload above, but it uses the application context from
     * KGCommonApplication, for callers that have no context at hand.
     */
    public static boolean hasReadPhoneStatePermission() {
        return KGPermission.uCantAskMePermissionState(KGCommonApplication.getContext(), Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 当用户拒绝时显示确认框
     *
     * @param context
     * @param listener
     */
    public static void showBasicDeniedDialog(final Context context, DialogInterface.OnClickListener listener) {
        // The dialog appears while the basic set or READ_PHONE_STATE is not fully held. If all
        // are held, nothing is shown and the listener never runs.
        if (!hasBasicPermission(context) || !KGPermission.uCantAskMePermissionState(context, Manifest.permission.READ_PHONE_STATE)) {
            // The hint text comes from PermissionLabelUtil.getDeniedIMEIRes(). The caller's
            // listener becomes the action of the dialog's negative button.
            showBasicDeniedDialog(context, PermissionLabelUtil.getDeniedIMEIRes(), listener);
        }
    }

    /**
     * Builds the refusal dialog. The positive button opens the system settings with no action on
     * return. The negative button forwards to onNegativeListener when it is non-null.
     */
    private static void showBasicDeniedDialog(final Context context, String deniedHint, final DialogInterface.OnClickListener onNegativeListener) {
        // If the previous dialog is still referenced and showing, this returns without building or
        // storing anything. The caller's hint and listener are then not attached to the dialog
        // already on screen.
        if (dislogRef != null) {
            SingleProcessPermissionDialog loginDialog = dislogRef.get();
            if (loginDialog != null && loginDialog.isShowing()) {
                return;
            }
        }

        // Inflated with a null parent; showDeniedDialog uses the same layout and the same
        // tv_content text view.
        View bodyView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_acquire, null);
        TextView tvContent = bodyView.findViewById(R.id.tv_content);
        tvContent.setText(deniedHint);

        SingleProcessPermissionDialog msgDialog = new SingleProcessPermissionDialog(context);
        msgDialog.setTitleString(PermissionLabelUtil.getTitleStringRes());
        msgDialog.addBodyView(bodyView);
        msgDialog.setPositiveTextAndListener(R.string.permission_denied_btn_left, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No comeback action is passed, so returning from settings triggers nothing here.
                // The caller's listener is not called on this path.
                gotoPermissionSetting(context, null);
            }
        });
        msgDialog.setNegativeTextAndListener(R.string.permission_denied_btn_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onNegativeListener != null) {
                    onNegativeListener.onClick(dialog, which);
                }
            }
        });
        // With both cancel routes off, the dialog closes only through one of its two buttons, so
        // exactly one of their actions decides what happens next.
        msgDialog.setCancelable(false);
        msgDialog.setCanceledOnTouchOutside(false);
        msgDialog.show();

        // Stored after show(), so a later call finds isShowing() true and returns early.
        dislogRef = new WeakReference<SingleProcessPermissionDialog>(msgDialog);
    }

    /**
     * 申请基础权限。如果用户拒绝，再次弹出自有权限申请的对话框
     *
     * @param context
     * @param onPositiveClickListener
     * @param onGrantedListener
     * @param onDeniedListener
     */
    public static void showBasicAcquireDialog(final Context context, final Runnable onPositiveClickListener, final Runnable onGrantedListener,
                                              final DialogInterface.OnClickListener onDeniedListener) {
        // Flow on the positive button: onPositiveClickListener runs first, then the system
        // request. A grant ends in onGrantedListener; a refusal ends in onDeniedListener, reached
        // through the denied dialog. None of the three callbacks is null-checked, so callers must
        // pass non-null values.
        DialogInterface.OnClickListener onPositiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPositiveClickListener.run();
                requestBasicPermission(context, new Runnable() {
                    @Override
                    public void run() {
                        reportPermissionResult(true, true);
                        onGrantedListener.run();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reportPermissionResult(true, false);
                        // The dialog and button index passed on come from the denied dialog's
                        // negative button, not from the notice dialog.
                        onDeniedListener.onClick(dialog, which);
                    }
                });
            }
        };

        PermissionNoticeDialog dialog = new PermissionNoticeDialog(context);
        dialog.setPositiveTextAndListener("去授权", onPositiveListener);
        dialog.setNegativeTextAndListener("暂不授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining the notice still sets the application's basic-permission flag to true
                // before forwarding, as every exit path of requestBasicPermission also does.
                KGCommonApplication.setHasBasicPermission(true);
                onDeniedListener.onClick(dialog, which);
            }
        });
        dialog.show();
    }

    /**
     * 系统弹框申请基础权限
     *
     * @param context
     * @param onGrantedListener
     * @param onDeniedListener
     */
    private static void requestBasicPermission(final Context context, final Runnable onGrantedListener, final DialogInterface.OnClickListener onDeniedListener) {
        // The rationale continues the request at once, so no extra rationale UI appears between
        // the notice dialog and the system prompt.
        KGPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new BaseKGRationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                        // Calling execute() immediately resumes the pending request instead of
                        // waiting for user input.
                        executor.execute();
                    }

                    @Override
                    public String rationaleKey(List<String> stringList) {
                        // Returns the same fixed key whatever permission list is passed.
                        return "requestBasicPermission";
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The refusal callback checks the whole set again. If hasBasicPermission
                        // now passes, the refusal is handled exactly like a grant: the flag is set
                        // and onGrantedListener runs.
                        if (hasBasicPermission(context)) {
                            KGCommonApplication.setHasBasicPermission(true);
                            onGrantedListener.run();
                        } else {
                            // On this branch hasBasicPermission is false, so the public overload's
                            // condition holds and the denied dialog appears, unless one tracked by
                            // dislogRef is already showing. In that case neither callback is wired
                            // up.
                            PermissionHandler.showBasicDeniedDialog(context, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    KGCommonApplication.setHasBasicPermission(true);
                                    onDeniedListener.onClick(dialog, which);
                                }
                            });
                        }
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The grant path sets the same flag as the refusal paths before running
                        // the caller's callback.
                        KGCommonApplication.setHasBasicPermission(true);
                        onGrantedListener.run();
                    }
                })
                .start();
    }
    //endregion

    //region showDeniedDialog
    //region 自定义权限弹框处理
    /**
     * 显示权限被拒绝的对话框，可跳转到权限设置
     *
     * @param context
     * @param permissionDescription 权限申请描述
     * @param permissionString      权限指令
     * @param onDeniedListener
     * @param onGrantedListener
     */
    public static void showDeniedDialog(final Context context, String permissionDescription,
                                        final String permissionString, final Runnable onDeniedListener, final Runnable onGrantedListener) {

        // Unlike the basic-set refusal dialog, this CommonDialog is not tracked by dislogRef, so
        // repeated calls can stack several of them.
        View bodyView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_acquire, null);
        TextView tvContent = bodyView.findViewById(R.id.tv_content);
        tvContent.setText(permissionDescription);

        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(PermissionLabelUtil.getTitleStringRes());
        dialog.setBodyView(bodyView);
        dialog.setPositiveHint(R.string.permission_denied_btn_left);
        dialog.setNegativeHint(R.string.permission_denied_btn_right);
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Opens the settings screen and, when the user comes back, checks permissionString
                // again to choose the outcome. For example, if the user enabled it in settings,
                // the check passes and onGrantedListener runs; otherwise onDeniedListener runs.
                // Both are null-checked.
                PermissionHandler.gotoPermissionSetting(context, new Setting.Action() {
                    @Override
                    public void onAction() {
                        if (KGPermission.uCantAskMePermissionState(context, permissionString)) {
                            if (onGrantedListener != null) {
                                onGrantedListener.run();
                            }
                        } else {
                            if (onDeniedListener != null) {
                                onDeniedListener.run();
                            }
                        }
                    }
                });
            }

            @Override
            public void onNegativeClick() {
                // The negative button counts as a refusal and runs only onDeniedListener, with no
                // further check.
                if (onDeniedListener != null) {
                    onDeniedListener.run();
                }
            }

            @Override
            public void onOptionClick(DialogOption option) {
                // no implementation required
            }
        });
        dialog.setButtonMode(2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * operate may be null, as it is from the basic-set denied dialog; it is handed to onComeback
     * unchanged.
     */
    private static void gotoPermissionSetting(final Context context, Setting.Action operate) {
        KGPermission.with(context)
                .runtime()
                .setting()
                .onComeback(operate)
                .start();
    }
    //endregion

    /**
     * 通讯录权限申请，不显示标题和申请原因
     *
     * @param context
     * @param onGrantedListener
     * @param onDeniedListener
     */
    public static void requestContactsPermission(final Context context,
                                                 final Runnable onGrantedListener, final Runnable onDeniedListener) {

        // No rationale is set here, unlike the camera rationale variants, so the system prompt is
        // shown directly.
        KGPermission.with(context).runtime().permission(contactsPermissions)
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The refusal callback checks index 0 of contactsPermissions again and may
                        // still report a grant. Neither Runnable is null-checked, so both must be
                        // non-null.
                        if (PermissionHandler.hasReadContactsPermission(context)) {
                            onGrantedListener.run();
                        } else {
                            onDeniedListener.run();
                        }
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        onGrantedListener.run();
                    }
                })
                .start();
    }

    /**
     * Camera request without a rationale. On refusal the explanation dialog is shown and
     * onDeniedListener runs right after, without waiting for the user to answer the dialog.
     */
    public static void requestCameraPermission(final Context context,
                                               final String permmissionDesc, final Runnable onGrantedListener, final Runnable onDeniedListener) {

        KGPermission.with(context).runtime().permission(Manifest.permission.CAMERA)
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // showCameraPermissionDialog only calls show(), so the caller's denied
                        // callback runs while this dialog is still on screen.
                        showCameraPermissionDialog(context, permmissionDesc);
                        if (onDeniedListener != null) {
                            onDeniedListener.run();
                        }
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (onGrantedListener != null) {
                            onGrantedListener.run();
                        }
                    }
                })
                .start();
    }

    public static void requestCameraPermissionRationale(final Activity context,
                                                        final String permissionDesc, final String titleText,
                                                        final String deniedContent, final Runnable onGrantedListener,
                                                        final Runnable onDeniedListener) {
        // Adds a KGCommonRational for CAMERA before the system prompt. Grant and refusal handling
        // match requestCameraPermission.
        KGPermission.with(context)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .rationale(KGCommonRational.newInstance(context, Manifest.permission.CAMERA))
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showCameraPermissionDialog(context, permissionDesc);
                        if (onDeniedListener != null) {
                            onDeniedListener.run();
                        }
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (onGrantedListener != null) {
                            onGrantedListener.run();
                        }
                    }
                })
                .start();
    }

    public static void requestWifiCodeCameraPermission(final Activity context,
                                                       final String permissionDesc,
                                                       final Runnable onGrantedListener, final Runnable onDeniedListener) {
        // Same chain as requestCameraPermissionRationale: a CAMERA rationale, then the explanation
        // dialog plus the optional denied callback on refusal.
        KGPermission.with(context)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .rationale(KGCommonRational.newInstance(context, Manifest.permission.CAMERA))
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showCameraPermissionDialog(context, permissionDesc);
                        if (onDeniedListener != null) {
                            onDeniedListener.run();
                        }
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (onGrantedListener != null) {
                            onGrantedListener.run();
                        }
                    }
                })
                .start();
    }

    //相机权限申请
    public static void requestCameraPermission(Context context, Runnable onGrantedListener, Runnable onDeniedListener) {
        // Uses R.string.permission_denied_camera as the text of the explanation dialog shown after
        // a refusal.
        requestCameraPermission(context, context.getString(R.string.permission_denied_camera), onGrantedListener, onDeniedListener);
    }


    public static void requestCameraPermissionForFaceToFaceTrans(Activity context, Runnable onGrantedListener, Runnable onDeniedListener) {
        // The denied-dialog text is the shared camera string; the two literals go into the
        // titleText and deniedContent parameters.
        requestCameraPermissionRationale(context, context.getString(R.string.permission_denied_camera),
                "允许使用您的摄像头权限？", "用于扫描二维码，实现手机传歌到手机功能。\n可在手机设置->应用管理->权限中取消" +
                        "授予示例应用该权限。",
                onGrantedListener, onDeniedListener);
    }

    public static void requestCameraPermissionNewDevice(Activity context, Runnable onGrantedListener, Runnable onDeniedListener) {
        requestCameraPermissionRationale(context, context.getString(R.string.permission_denied_camera),
                "允许使用您的摄像头权限？", "用于扫描二维码，实现连接新的示例设备功能。\n可在手机设置->应用管理->权限中取消" +
                        "授予示例应用该权限。",
                onGrantedListener, onDeniedListener);
    }

    public static void requestCameraPermissionForWifiTrans(Activity context, Runnable onGrantedListener, Runnable onDeniedListener) {
        requestCameraPermissionRationale(context, context.getString(R.string.permission_denied_camera),
                "允许使用您的摄像头权限？", "用于扫描二维码，实现电脑传歌到手机功能。\n可在手机设置->应用管理->权限中取消" +
                        "授予示例应用该权限。",
                onGrantedListener, onDeniedListener);
    }

    public static void requestWifiCodeCameraPermission(Activity context, Runnable onGrantedListener, Runnable onDeniedListener) {
        // Fills in the shared camera denied text and delegates to the four-argument overload.
        requestWifiCodeCameraPermission(context, context.getString(R.string.permission_denied_camera), onGrantedListener, onDeniedListener);
    }

    /**
     * 显示相机权限被拒绝弹出框
     *
     * @param context
     * @param dialogContent 弹框内容
     */
    public static void showCameraPermissionDialog(final Context context, String dialogContent) {
        // The body is built in code rather than inflated. setTextSize(14) is in sp, and
        // setLineSpacing adds 8 px of extra spacing with a multiplier of 1.0. The colour comes
        // from the current skin's PRIMARY_TEXT.
        TextView contentView = new TextView(context);
        contentView.setTextSize(14);
        contentView.setLineSpacing(8, 1.0f);
        contentView.setTextColor(SkinManager.getInstance().getColor(SkinColorKey.PRIMARY_TEXT));
        contentView.setText(dialogContent);

        CommonDialog msgDialog = new CommonDialog(context);
        msgDialog.setTitle("权限申请");
        msgDialog.setBodyView(contentView);
        msgDialog.setPositiveHint("去设置");
        msgDialog.setNegativeHint("我知道了");

        msgDialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // The positive button opens the system settings with no comeback action. The
                // negative button and option handlers run no code of their own.
                KGPermission.with(context).runtime().setting().start();
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onOptionClick(DialogOption option) {

            }

        });
        msgDialog.setButtonMode(2);
        msgDialog.setCanceledOnTouchOutside(false);
        msgDialog.setCancelable(false);
        msgDialog.show();
    }

    //endregion

    //region 统一权限申请框架切换

    /**
     * 申请权限
     *
     * @param context
     * @param permission
     * @param title      通知按钮框标题
     * @param content    拒绝后提示内容
     * @param listener   申请成功后调用
     */
    public static void requestPermission(final Context context, final String permission, String title,
                                         final String content, final Runnable listener, final Runnable onDeniedListener) {
        // In debug builds a non-Activity context throws at once. In other builds the instanceof
        // guard below skips everything, so no request starts and no callback runs.
        if (KGLog.DEBUG && !(context instanceof Activity)) {
            throw new IllegalArgumentException("权限申请框架依赖Activity，但context并非Activity，请检查");
        }

        if (context instanceof Activity) {
            KGPermission.with(context)
                    .runtime()
                    .permission(permission)
                    .rationale(KGCommonRational.newInstance((Activity) context, permission, null, new KGCommonRational.OnCancelRequestListener() {
                        @Override
                        public void onCancelRequest() {
                            if (onDeniedListener != null) {
                                onDeniedListener.run();
                            }
                        }
                    }))
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            if (listener != null) {
                                listener.run();
                            }
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // A null onDeniedListener selects the denied dialog, which then gets
                            // that same null listener: its negative button runs nothing, and
                            // returning from settings runs only listener, and only if the new
                            // check passes. A non-null onDeniedListener runs directly and no
                            // dialog is shown.
                            if (onDeniedListener == null) {
                                showDeniedDialog(context, content, permission, onDeniedListener, listener);
                            } else {
                                onDeniedListener.run();
                            }

                        }
                    })
                    .start();
        }
    }

    /** 申请权限 with the title and prompt as string resources; deniedContent shows after a refusal. */
    public static void requestPermission(Context context, String permission, int titleRes, int contentRes,
                                         String deniedContent, Runnable listener) {
        // Passes a null onDeniedListener, so a refusal shows the denied dialog with deniedContent.
        requestPermission(context, permission, context.getString(titleRes), deniedContent, listener, null);
    }

    /** As above; onDeniedListener runs when the user refuses. */
    public static void requestPermission(Context context, String permission, int titleRes, int contentRes,
                                         String deniedContent, Runnable listener, Runnable onDeniedListener) {
        // Passes the caller's onDeniedListener, so a refusal runs it instead of showing the denied
        // dialog.
        requestPermission(context, permission, context.getString(titleRes), deniedContent, listener, onDeniedListener);
    }

    /** As the string form, with the title and content given as string resources. */
    public static void requestPermissionRationale(final Activity context, final String permission, int titleRes,
                                                  int contentRes, final String deniedContent,
                                                  final Runnable listener, final Runnable onDeniedListener) {
        // Resolves both string resources with the Activity, then delegates to the string overload.
        requestPermissionRationale(context, permission, context.getString(titleRes), context.getString(contentRes),
                deniedContent, listener, onDeniedListener);
    }

    /**
     * 申请权限
     *
     * @param context
     * @param permission
     * @param title         通知按钮框标题
     * @param content       申请权限继续时提示内容
     * @param deniedContent 拒绝后提示内容
     * @param listener      申请成功后调用
     */
    public static void requestPermissionRationale(final Activity context, final String permission,
                                                  final String title, final String content, final String deniedContent,
                                                  final Runnable listener, final Runnable onDeniedListener) {
        // Unlike requestPermission, a refusal here always shows the denied dialog.
        // onDeniedListener runs only from that dialog: from its negative button, or after
        // returning from settings with the permission still refused.
        KGPermission.with(context)
                .runtime()
                .permission(permission)
                .rationale(KGCommonRational.newInstance(context, permission))
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (listener != null) {
                            listener.run();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showDeniedDialog(context, deniedContent, permission, onDeniedListener, listener);
                    }
                })
                .start();
    }

    public static void requestPermissionRationale(final Activity context, final String permission,
                                                  final String title, final String content,
                                                  int deniedRes, final Runnable listener, final Runnable onDeniedListener) {
        // Resolves the denied text from the resource, then delegates with the other arguments
        // unchanged.
        String deniedContent = context.getString(deniedRes);
        requestPermissionRationale(context, permission, title, content, deniedContent,
                listener, onDeniedListener);
    }

    //endregion

    //region 获取通讯录部分权限
    public static boolean hasReadContactsPermission(Context context) {
        // Checks only the first entry of contactsPermissions.
        return KGPermission.uCantAskMePermissionState(context, contactsPermissions[0]);
    }

    //endregion

    public static void showHiCarBasicAcquireDialog(final Context context, final Runnable onPositiveClickListener, final Runnable onGrantedListener,
                                                   final DialogInterface.OnClickListener exitOnClickListener) {
        // The notice dialog and the follow-up retain dialog both reuse this listener, so either
        // authorise button runs onPositiveClickListener and then starts the same basic-set
        // request.
        final DialogInterface.OnClickListener onPositiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPositiveClickListener.run();
                requestBasicPermission(context, new Runnable() {
                    @Override
                    public void run() {
                        reportPermissionResult(true, true);
                        onGrantedListener.run();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reportPermissionResult(true, false);
                        exitOnClickListener.onClick(dialog, which);
                    }
                });
            }
        };
        // None of the three callbacks is null-checked, so callers must pass non-null values.
        HiCarPermissionNoticeDialog dialog = new HiCarPermissionNoticeDialog(context);
        dialog.setPositiveTextAndListener("去授权", onPositiveListener);
        dialog.setNegativeTextAndListener("暂不授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining the notice does not finish the flow: it opens a second dialog. Only
                // that dialog's negative button sets the basic-permission flag and calls
                // exitOnClickListener; its positive button restarts the request through
                // onPositiveListener.
                new PermissionRetainDialog(context)
                        .setPositiveTextAndListener("授权", onPositiveListener)
                        .setNegativeTextAndListener("仍然继续", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                KGCommonApplication.setHasBasicPermission(true);
                                exitOnClickListener.onClick(dialog, which);
                            }
                        }).show();
            }
        });
        dialog.show();
    }
}
