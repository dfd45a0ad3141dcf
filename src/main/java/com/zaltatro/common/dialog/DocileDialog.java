/*
 * Gray-mode dialog whose show and dismiss ride out a finishing Activity and the errors they catch,
 * with a DialogDimHelper bound to it for the dim behind the window. show() runs showSafely(),
 * whose parent show() applies the gray filter, and then registers the dialog with DataCollector.
 * show(float) sets the dim before taking that same path.
 */
package com.zaltatro.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.AndroidRuntimeException;

import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.crash.CrashReporter;

/**
 * 老实本分的Dialog
 */
public class DocileDialog extends GrayModeDialog {

    private final DialogHelper.DialogDimHelper dimHelper = new DialogHelper.DialogDimHelper(this);

	public DocileDialog(Context context) {
		super(context);

	}

	public DocileDialog(Context context, int theme) {
		super(context, theme);

	}
	protected DocileDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

	}
	/**
	 * Returns without showing or logging when the Activity is finishing, and the check runs only
	 * when getContext() is itself an Activity, so a wrapped context skips it. An exception from
	 * showing is printed and swallowed, and the class name is still logged.
	 */
	public void showSafely() {
		Context context=getContext();
		if (context instanceof Activity) {
			if(((Activity) context).isFinishing())
				return;
		}
		try{
			
			super.show();
		}catch(Exception e){
			e.printStackTrace();
		}		
		KGLog.warn("DocileDialog", getClass().getName());
	}

	@Override
	public void dismiss() {
		// IllegalArgumentException is only printed. An AndroidRuntimeException is reported only
		// when it carries the wrong-thread message; any other one is dropped.
		try {
			super.dismiss();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (AndroidRuntimeException e) {
			// 在非创建线程中关闭弹窗时上报
			if (e.getMessage().contains("Only the original thread that created a view hierarchy can touch its views"))
				CrashReporter.report(e, "figure dialog wrong thread:" + getClass().getName());

		}
	}

    /**
     * 根据DimAmount注解设置遮罩透明度，未注解时使用默认值
     */
    public final void applyDimFromAnnotation() {
        DimAmount dimAmount = getClass().getAnnotation(DimAmount.class);
        // An unannotated class gets 100.0F.
        setDimAmount(dimAmount == null ? 100.0F : dimAmount.value());
    }

    public final void setDimAmount(float dimAmount) {
        dimHelper.apply(dimAmount);
    }

    public final void refreshDim() {
        dimHelper.refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dimHelper.onStop();
    }

	/** Shows the dialog over a dim of that amount (as setDimAmount takes it). */
	public void show(float dimAmount) {
		setDimAmount(dimAmount);
		show();
	}

	@Override
	public void show() {
		showSafely();
		try {
			DataCollector.getInstance().register(this);
		} catch (Throwable t) {
		}
	}
}
