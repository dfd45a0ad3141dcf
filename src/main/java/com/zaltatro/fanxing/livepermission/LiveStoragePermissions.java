/*
 * Requests the external storage read and write runtime permissions for an Activity, showing a
 * rationale built from storage string resources. On grant the caller's click listener runs with a
 * null view. On denial a dialog shows a notice built from the feature name, and its positive
 * button opens the app's permission settings. Non-Activity contexts return without requesting
 * anything.
 */
package com.zaltatro.fanxing.livepermission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.Setting;
import com.zaltatro.fanxing.permission.PermissionDialog;
import com.zaltatro.fanxing.permission.PermissionHelper;

public class LiveStoragePermissions
{
    /**
     * Passing null for both strings means the default feature name is used in the denial message.
     */
    public static void requestStoragePermission(Context context, View.OnClickListener onClickListener)
    {
        requestStoragePermission(context, null, null, onClickListener);
    }

    public static void requestStoragePermission(Context context, String str, String featureName, final View.OnClickListener onClickListener)
    {
        // The rationale builder and the cast below need an Activity; any other context returns
        // quietly, and the listener is never called.
        if (!(context instanceof Activity)) {
            return;
        }

        if (TextUtils.isEmpty(str)) {}

        // A null or empty featureName falls back to the built-in default text; a non-empty one is
        // passed unchanged into the notice message.
        final String strDefaultFeatureName = TextUtils.isEmpty(featureName) ? "直播间相关功能" : featureName;

        String[] arrayOfStr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        // 请求存储权限
        final Activity activity = (Activity) context;

        // Built once before the request and captured by the denial callback, so the message text
        // is fixed at request time.
        final String message = PermissionHelper.getPermissionNoticeMessage(strDefaultFeatureName);

        KGPermission.with(context).runtime().permission(arrayOfStr)
                .rationale(new KGCommonRational.Builder(activity).setTitleResId(R.string.comm_rational_storage_ask).setContentResId(R.string.comm_rational_storage_content_live).setLocationResId(R.string.comm_rational_permission_location).build())
                .onDenied(new Action()
                {
                    @Override // com.zaltatro.common.permission.Action
                    public void onAction(Object permissions)
                    {
                        showPermissionDeniedDialog(context, message);
                    }
                })
                .onGranted(new Action()
                {
                    @Override // com.zaltatro.common.permission.Action
                    public void onAction(Object permissions)
                    {
                        // With a null listener a grant has no follow-up; a listener that is given
                        // receives a null view, so it must not rely on its argument.
                        if (onClickListener != null) {
                            onClickListener.onClick(null);
                        }
                    }
                }).start();
    }

    public static void showPermissionDeniedDialog(final Context context, String message)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission_acquire, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setText(message);

        // Only the positive button does anything here, opening settings; the negative button's
        // handler does nothing itself.
        PermissionDialog permissionDialogBuilder = new PermissionDialog(context).setTitleText(PermissionHelper.getPermissionDeniedTitle()).setBodyView(view)
                .setPositiveButton(R.string.permission_denied_btn_left, new DialogInterface.OnClickListener()
                {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        openAppSettings(context, null);
                    }
                }).setNegativeButton(R.string.permission_denied_btn_right, new DialogInterface.OnClickListener()
                {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialogInterface, int i) {}
                });

        // Cancelling by back press or by touching outside is switched off.
        permissionDialogBuilder.setCancelable(false);
        permissionDialogBuilder.setCanceledOnTouchOutside(false);
        permissionDialogBuilder.show();
    }

    private static void openAppSettings(Context context, Setting.Action action)
    {
        // The given action is passed to onComeback for the return from settings; the denial dialog
        // passes null.
        KGPermission.with(context).runtime().setting().onComeback(action).start();
    }
}
