/*
 * Asks the user to confirm deleting a work, then, on confirm, sends the delete request chosen by
 * type. Type 0 deletes a singing work, type 1 a reading work, and any other value only closes the
 * dialog. The listener runs only when the request reports success.
 */
package com.zaltatro.android.child.ktv;

import android.app.Activity;
import android.content.DialogInterface;

import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.ChildCommonDialog;

import retrofit2.Call;

/**
 * 删除作品确认弹窗
 */

public class DeleteConfirmHelper {
    public interface OnDeletedListener{
        void onDeleted();
    }
    public static void show(Activity activity,int workId,int profileId,int type,OnDeletedListener listener){
        ChildCommonDialog dialog = new ChildCommonDialog(activity);
        dialog.setMessageText("删除后无法恢复，请谨慎操作");
        dialog.setTitleText("确定删除作品吗？");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel just closes the dialog; no request is made.
                dialogInterface.dismiss();
            }
        });
        dialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Stays null for types other than 0 and 1, which skips the request.
                Call<BaseResponse> callDel = null;
                if (type == 0) {
                    callDel = VideoApi.getInstance().deleteSingSong(workId, profileId);
                } else if (type == 1) {
                    callDel = VideoApi.getInstance().deleteRead(workId,profileId);
                }
                if (callDel != null) {
                    callDel.enqueue(new BaseCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            listener.onDeleted();
                        }
                    }.showLoading(activity));
                }
            }
        });
        dialog.show();
    }
}
