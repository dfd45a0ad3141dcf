/*
 * Confirmation dialog that deletes one MV's cached file off the UI thread. A confirm tap shows a
 * blocking progress dialog and queues instruction 3 on a private SliceWorkThread. The worker
 * deletes the cache file and its download-task rows, then posts 1 (deleted) or 2 (failed) to
 * messageHandler. The handler toasts, broadcasts on success, clears the progress dialog and queued
 * work, and dismisses. The mv field is read on the worker thread, while the handler runs on the
 * thread that built the dialog.
 */
package com.zaltatro.android.app.dialog.confirmdialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.PopDialog;
import com.zaltatro.common.filemanager.service.helper.CacheFileManager;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.TraceRecorder;
import com.zaltatro.common.worker.SliceInstruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.framework.database.DownloadTaskDao;

public class DeleteMvDialog extends PopDialog{

	private Context context;
	private MV mv = null;
	private TextView contentText;
	private View bodyView;
	ProgressDialog progressDialog = null;
	private DeleteMvTask deleteTask = null;
	
	/**
	 * Built with the no-argument Handler, so it binds to the looper of the thread running the
	 * constructor; results posted from the worker are handled there, where the toasts and dismiss
	 * calls run.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					ToastUtils.showToast(getContext(), "删除MV缓存成功");
					BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action_delete_mv_over").setPackage(KGCommonApplication.getAppPackageName()));
					break;
				case 2:
					ToastUtils.showToast(getContext(), "删除MV缓存失败");
					break;
			}
			// Runs for every message, including any what other than 1 or 2, so a result always
			// closes the progress dialog and then the dialog itself.
			dismissProgressAndTasks();
			dismiss();
		}
	};
	
	public DeleteMvDialog(Context context, MV mv){
		super(context);
		this.context = context;
		this.mv = mv;
		contentText = (TextView) findViewById(R.id.content_txt);
		deleteTask = new DeleteMvTask("DeleteMV thread");
	}
	
	@Override
	protected View makeBodyView() {
		bodyView = LayoutInflater.from(getContext()).inflate(R.layout.setting_confirm_dialog_content_layout, null);
		return bodyView;
	}

	public void setContent(String content){
		contentText.setText(content);
	}
	
	@Override
	protected void onPositiveBtnClick() {
		showProgress();
		// Removing any queued 3 before sending keeps repeated confirm taps down to a single
		// pending delete.
		deleteTask.removeInstructions(3);
		deleteTask.sendEmptyInstruction(3);
	}
	
	@Override
	protected void onNegativeBtnClick() {
		// Only dismisses a showing dialog; no delete is queued on this path.
		if (isShowing())
			dismiss();
	}
	
	public void dismissDialog(){
		super.dismiss();
	}

	private class DeleteMvTask extends SliceWorkThread {
		public DeleteMvTask(String name) {
			super(name);
		}

		@Override
		public void handleInstruction(SliceInstruction ins) {
			super.handleInstruction(ins);
			// Runs on the worker thread, reading the mv passed to the constructor.
			long fileId = mv.getFileId();
			
			TraceRecorder.getInstance().record(mv.getCachePath(), "DelHandler,用户手动删除mv缓存",false, true);
			boolean deleteRes = CacheFileManager.deleteFile(fileId, 7);
			// The download-task rows for the file are removed whether or not the file deletion
			// succeeded; only the toast and broadcast depend on deleteRes.
			DownloadTaskDao.deleteDownloadTaskByFileIds(new long[]{fileId});
			if(deleteRes){
				// Clearing an earlier unhandled message of the same kind leaves at most one
				// pending per result.
				messageHandler.removeMessages(1);
				messageHandler.sendEmptyMessage(1);
			}else{
				messageHandler.removeMessages(2);
				messageHandler.sendEmptyMessage(2);
			}
		}

	}

	private void showProgress() {
		// Created once and reused on later confirms; it cannot be cancelled by back or outside
		// touch, so it stays up until messageHandler closes it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setMessage(getContext().getString(R.string.waiting));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	private void dismissProgressAndTasks() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (deleteTask != null) {
			// Called after a result so that instructions still queued on the worker are dropped.
			deleteTask.removeCallbacksAndInstructions(null);
		}
	}
	
	/**
	 * Tracks the dismissal and ignores any tracker failure, then closes through dismissDialog,
	 * which calls PopDialog's dismiss directly so this override is not re-entered.
	 */
	@Override
	public void dismiss() {
		try {
			DataCollector.getInstance().trackDialogDismiss(this);
		} catch (Throwable e) {
		}
		dismissDialog();
	}
}
