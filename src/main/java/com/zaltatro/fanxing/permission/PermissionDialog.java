/*
 * Builds a modal prompt from a fixed layout whose title and two buttons start hidden and appear
 * only once their setters run, so an unconfigured part never shows. The setters return the dialog
 * so calls chain before show(). Both buttons send clicks to onClick, which records the click and
 * then hands off to handleButtonClick, which dismisses the dialog and then runs the matching
 * stored listener.
 */
package com.zaltatro.fanxing.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;

/**
 * 权限提示弹窗：标题、内容区域和左右两个按钮，按钮在设置后才显示
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {
  private TextView titleView;
  private FrameLayout bodyContainer;

  private Button negativeButton;
  private DialogInterface.OnClickListener negativeListener;
  private Button positiveButton;
  private DialogInterface.OnClickListener positiveListener;

  public PermissionDialog(Context context) {
    super(context, R.style.PopDialogTheme);
    setContentView(R.layout.permission_dialog_layout);

    // All four child views are looked up under this root, so the layout must hold it and each id;
    // a missing view leaves a null that throws on the first call below.
    View window = findViewById(R.id.ll_pop_dialog);

    titleView = (TextView) window.findViewById(R.id.title);
    bodyContainer = (FrameLayout) window.findViewById(R.id.bodyArea);
    negativeButton = (Button) window.findViewById(R.id.negativeBtn);
    positiveButton = (Button) window.findViewById(R.id.positiveBtn);

    titleView.setVisibility(View.GONE);
    negativeButton.setVisibility(View.GONE);
    positiveButton.setVisibility(View.GONE);

    negativeButton.setOnClickListener(this);
    positiveButton.setOnClickListener(this);
  }

  public PermissionDialog setTitleText(int textRes) {
    titleView.setVisibility(View.VISIBLE);
    titleView.setText(textRes);
    return this;
  }

  public PermissionDialog setBodyView(View view) {
    // Each call appends another view to the container; bodies added earlier are not removed.
    bodyContainer.addView(view);
    return this;
  }

  public PermissionDialog setPositiveButton(int buttonRes, DialogInterface.OnClickListener listener) {
    positiveButton.setVisibility(View.VISIBLE);
    positiveButton.setText(buttonRes);
    positiveListener = listener;
    return this;
  }

  public PermissionDialog setNegativeButton(int buttonRes, DialogInterface.OnClickListener listener) {
    negativeButton.setVisibility(View.VISIBLE);
    negativeButton.setText(buttonRes);
    negativeListener = listener;
    return this;
  }

  /**
   * Dismisses before invoking the listener and passes 0 as the which argument; clicks from any
   * other view are ignored.
   */
  public void handleButtonClick(View v) {
    if (v == negativeButton) {
      dismiss();
      if (negativeListener != null) {
        negativeListener.onClick(PermissionDialog.this, 0);
      }
    } else if (v == positiveButton) {
      dismiss();
      if (positiveListener != null) {
        positiveListener.onClick(PermissionDialog.this, 0);
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Tracking is wrapped so any Throwable it raises is swallowed and the button still works.
    try {
      DataCollector.getInstance().trackClick(v);
    } catch (Throwable e) {
      // 统计失败不影响点击处理
    }
    handleButtonClick(v);
  }

}
