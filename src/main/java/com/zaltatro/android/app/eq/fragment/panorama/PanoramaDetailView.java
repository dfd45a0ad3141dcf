/*
 * Drives a surround-sound panel of six speakers plus an enhancement toggle, with the level and
 * on/off state of each speaker held by the presenter. Tapping a speaker image flips that channel
 * through the presenter, and tapping a level spot opens a bottom dialog whose dial sets the
 * channel level. The presenter pushes state back through setSpeakerStates, setSpeakerLevel and
 * setEnhanceEnabled. Speaker codes 0 to 5 mean the same channels in the click listener, the dialog
 * and setSpeakerLevel, and code 6 is the enhancement. Loading runs through showLoading, then
 * loadImages, which swaps in the panel and decodes its artwork from files.
 */
package com.zaltatro.android.app.eq.fragment.panorama;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.eq.entity.PanoramaEntity;
import com.zaltatro.android.app.eq.fragment.viper.detail.AbsViperDetailView;
import com.zaltatro.android.app.eq.util.BitmapLoader;
import com.zaltatro.android.app.eq.helper.EqLoadingHelper;
import com.zaltatro.android.app.eq.widget.CircleDashBoard;
import com.zaltatro.android.app.eq.widget.ProgressSpotView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.loading.LoadingHandle;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;
import com.zaltatro.common.widget.XCommonLoadingLayout;

/**
 * Inflates its own layout into itself, so it works as a vertical LinearLayout whose children are
 * the panel, the loading layout and the failure view.
 */
@PageId(id = 528178838)
public class PanoramaDetailView extends AbsViperDetailView<PanoramaPresenter, PanoramaEntity> implements
  View.OnClickListener, PanoramaCallback<PanoramaPresenter> {

  /**
   * Level spots, one per channel code 0 to 5; each shows a percentage and an opened flag and opens
   * the level dialog when clicked.
   */
  private ProgressSpotView frontLeftSpot;

  private ProgressSpotView frontRightSpot;

  private ProgressSpotView centerSpot;

  private ProgressSpotView bassSpot;

  private ProgressSpotView rearLeftSpot;

  private ProgressSpotView rearRightSpot;

  /**
   * Speaker images whose activated state marks a channel as open; loadImages gives them state
   * lists so activation swaps the artwork.
   */
  private ImageView frontLeftImage;

  private ImageView frontRightImage;

  private ImageView centerImage;

  private ImageView bassImage;

  private ImageView rearLeftImage;

  private ImageView rearRightImage;

  /**
   * Toggle for channel code 6, which has no level spot.
   */
  private ImageView extraImage;

  /**
   * Decorative room images that only get bitmaps in loadImages; floorImage is also dimmed by
   * setEnhanceEnabled.
   */
  private ImageView cabinetImage;

  private ImageView sofaImage;

  private ImageView floorImage;

  /**
   * Reset button; its activated state follows setEnhanceEnabled, not a click.
   */
  private ImageView resetImage;

  /**
   * Content shown once loadImages replaces the loading state.
   */
  private View panelView;

  private XCommonLoadingLayout loadingLayout;

  private KGLoadFailureCommonViewBase failureView;

  /**
   * Handle returned by showLoading; hideLoading and loadImages pass it back, so both expect
   * showLoading to have run first.
   */
  private LoadingHandle loadingHandle;

  /**
   * Level dialog that is open now, kept so dismissDialog can close it from outside.
   */
  private Dialog detailDialog;

  /**
   * Each constructor builds the whole view tree at once through init.
   */
  public PanoramaDetailView(Context context) {
    super(context);
    init();
  }

  public PanoramaDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PanoramaDetailView(
    Context context,
    AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Finds every child view and wires clicks. Instance field initializers run before the
   * constructor body, so speakerClickListener is already set when init assigns it.
   */
  private void init() {
    setOrientation(LinearLayout.VERTICAL);
    // With attachToRoot true, inflate returns this view itself, so rootView lookups search this
    // view.
    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.ot, this, true);
    panelView = rootView.findViewById(R.id.fkg);
    loadingLayout = (XCommonLoadingLayout) rootView.findViewById(R.id.c69);
    failureView = (KGLoadFailureCommonViewBase) rootView.findViewById(R.id.d4q);
    failureView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Analytics errors are swallowed so the reload below always runs.
        try {
          DataCollector.getInstance().trackClick(v);
        } catch (Throwable ignored) {
        }
        presenter.reload();
      }
    });

    resetImage = (ImageView) rootView.findViewById(R.id.fku);

    frontLeftSpot = (ProgressSpotView) rootView.findViewById(R.id.fki);
    frontRightSpot = (ProgressSpotView) rootView.findViewById(R.id.fko);
    centerSpot = (ProgressSpotView) rootView.findViewById(R.id.fkl);
    bassSpot = (ProgressSpotView) rootView.findViewById(R.id.fkq);
    rearLeftSpot = (ProgressSpotView) rootView.findViewById(R.id.fkt);
    rearRightSpot = (ProgressSpotView) rootView.findViewById(R.id.fkw);

    // Spots use this view's onClick, which opens the level dialog, while images use
    // speakerClickListener, which toggles the channel.
    frontLeftSpot.setOnClickListener(this);
    frontRightSpot.setOnClickListener(this);
    centerSpot.setOnClickListener(this);
    bassSpot.setOnClickListener(this);
    rearLeftSpot.setOnClickListener(this);
    rearRightSpot.setOnClickListener(this);

    frontLeftImage = (ImageView) rootView.findViewById(R.id.fkh);
    frontRightImage = (ImageView) rootView.findViewById(R.id.fkn);
    centerImage = (ImageView) rootView.findViewById(R.id.fkk);
    bassImage = (ImageView) rootView.findViewById(R.id.fkp);
    rearLeftImage = (ImageView) rootView.findViewById(R.id.fks);
    rearRightImage = (ImageView) rootView.findViewById(R.id.fkv);
    extraImage = (ImageView) rootView.findViewById(R.id.fkm);

    cabinetImage = (ImageView) rootView.findViewById(R.id.fkj);
    sofaImage = (ImageView) rootView.findViewById(R.id.fkr);
    floorImage = (ImageView) rootView.findViewById(R.id.fkf);

    frontLeftImage.setOnClickListener(speakerClickListener);
    frontRightImage.setOnClickListener(speakerClickListener);
    centerImage.setOnClickListener(speakerClickListener);
    bassImage.setOnClickListener(speakerClickListener);
    rearLeftImage.setOnClickListener(speakerClickListener);
    rearRightImage.setOnClickListener(speakerClickListener);
    extraImage.setOnClickListener(speakerClickListener);

    resetImage.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          DataCollector.getInstance().trackClick(v);
        } catch (Throwable ignored) {
        }
        presenter.reset();
      }
    });
  }

  /**
   * Maps the tapped image to its channel code and spot, then flips that channel through the
   * presenter. Example: tapping the center image while channel 2 is open asks setChannelOpened(2,
   * false, true); on a result of 0 the image is deactivated and centerSpot.setOpened(false).
   */
  private View.OnClickListener speakerClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      try {
        DataCollector.getInstance().trackClick(v);
      } catch (Throwable ignored) {
      }
      int speakerCode;
      ProgressSpotView spotView = null;
      switch (v.getId()) {
        case R.id.fkh:
          spotView = frontLeftSpot;
          speakerCode = 0;
          break;
        case R.id.fkn:
          spotView = frontRightSpot;
          speakerCode = 1;
          break;
        case R.id.fkk:
          spotView = centerSpot;
          speakerCode = 2;
          break;
        case R.id.fkp:
          spotView = bassSpot;
          speakerCode = 3;
          break;
        case R.id.fks:
          spotView = rearLeftSpot;
          speakerCode = 4;
          break;
        case R.id.fkv:
          spotView = rearRightSpot;
          speakerCode = 5;
          break;
        case R.id.fkm:
          // The enhancement is refused before any toggle when the presenter reports it
          // unsupported, so the view state stays unchanged.
          final boolean unsupported = presenter.isEnhanceUnsupported();
          if (unsupported) {
            delegate.showTips("抱歉，本机型暂不支持环绕增强");
            return;
          }
          // surround enhancement has no spot view
          speakerCode = 6;
          break;
        // Clicks from views not listed here do nothing.
        default:
          return;
      }

      // The new state is the inverse of the presenter's current state, not of the view's activated
      // flag.
      boolean opened = !presenter.isChannelOpened(speakerCode);
      int ret = presenter.setChannelOpened(speakerCode, opened, true);
      // The view is only updated on a result of 0; a result of 2 shows a warning, and any other
      // result leaves the view as it was.
      if (ret == 0) {
        v.setActivated(opened);
        if (spotView != null) {
          spotView.setOpened(opened);
        }
        if (speakerCode == 6) {
          delegate.showTips(opened ? "环绕增强已开启" : "环绕增强已关闭");
        }
      } else if (ret == 2) {
        delegate.showToast(com.zaltatro.common.R.string.eq_panorama_warn);
      }
    }
  };

  /**
   * Opens a full-width bottom dialog for the clicked spot. v must be one of the six spots because
   * it is cast to ProgressSpotView below. presenter.onDialogShow here pairs with onDialogDismiss
   * in the dismiss listener.
   */
  public void showSpeakerDialog(View v) {
    presenter.onDialogShow();
    detailDialog = new Dialog(getContext(), R.style.fn);
    detailDialog.setCanceledOnTouchOutside(true);
    // The width comes from the default display in pixels and the height is fixed at 215 dp; the
    // zero decor padding lets the window span the whole width.
    final int width = ((WindowManager) getContext().getSystemService(
      Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    Window w = detailDialog.getWindow();
    w.setGravity(Gravity.BOTTOM);
    w.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = w.getAttributes();
    lp.width = width;
    lp.height = DisplayUtils.dp2px(getContext(), 215.0F);
    w.setAttributes(lp);
    String name = "";
    ImageView targetImage = frontLeftImage;
    int speakerCode = 0;
    switch (v.getId()) {
      case R.id.fki:
        name = "前置左音箱";
        targetImage = frontLeftImage;
        speakerCode = 0;
        break;
      case R.id.fko:
        name = "前置右音箱";
        targetImage = frontRightImage;
        speakerCode = 1;
        break;
      case R.id.fkl:
        name = "中央音箱";
        targetImage = centerImage;
        speakerCode = 2;
        break;
      case R.id.fkq:
        name = "低音音箱";
        targetImage = bassImage;
        speakerCode = 3;
        break;
      case R.id.fkt:
        name = "后置左音箱";
        targetImage = rearLeftImage;
        speakerCode = 4;
        break;
      case R.id.fkw:
        name = "后置右音箱";
        targetImage = rearRightImage;
        speakerCode = 5;
        break;
    }
    final int code = speakerCode;
    final ImageView iv = targetImage;
    final ProgressSpotView spotView = (ProgressSpotView) v;
    LayoutInflater inflater = LayoutInflater.from(getContext());
    View contentView = inflater.inflate(R.layout.ou, null);
    final TextView infoText = (TextView) contentView.findViewById(R.id.fkx);
    final String speakerName = name;
    // The label starts from the spot's current level, such as a center spot at 40 showing its name
    // followed by 40%.
    infoText.setText(speakerName + " " + spotView.getProgress() + "%");
    CircleDashBoard dashBoard = (CircleDashBoard) contentView.findViewById(R.id.fky);
    dashBoard.setProgress(spotView.getProgress(), spotView.isOpened());
    dashBoard.setCallback(new CircleDashBoard.Callback() {
      @Override
      public void onProgress(float angle, float capacity, int percentage) {
        infoText.setText(speakerName + " " + percentage + "%");
        spotView.setProgress(percentage, iv.isActivated());
      }

      @Override
      public void onStop(float angle, float capacity, int percentage) {
        int result = presenter.setChannelLevel(code, percentage);
        if (result == 2) {
          delegate.showToast(com.zaltatro.common.R.string.eq_panorama_warn);
        }
      }

      @Override
      public void onStart() {

      }
    });
    // Dismissing the dialog by an outside tap, by back or by dismissDialog all reach this
    // listener, so onDialogDismiss runs each time.
    detailDialog.setContentView(contentView);
    detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        presenter.onDialogDismiss();
      }
    });
    detailDialog.show();
  }

  /**
   * Applies a full snapshot from the presenter. The enhancement flag only sets extraImage, because
   * that channel has no spot.
   */
  public void setSpeakerStates(boolean frontLeftEnabled, int frontLeftValue,
                               boolean frontRightEnabled, int frontRightValue,
                               boolean centerSpeakerEnabled, int centerSpeakerValue,
                               boolean bassEnabled, int bassValue,
                               boolean rearLeftEnabled, int rearLeftValue,
                               boolean rearRightEnabled, int rearRightValue,
                               boolean extraEnabled) {
    frontLeftImage.setActivated(frontLeftEnabled);
    frontRightImage.setActivated(frontRightEnabled);
    centerImage.setActivated(centerSpeakerEnabled);
    bassImage.setActivated(bassEnabled);
    rearLeftImage.setActivated(rearLeftEnabled);
    rearRightImage.setActivated(rearRightEnabled);
    extraImage.setActivated(extraEnabled);
    frontLeftSpot.setProgress(frontLeftValue, frontLeftEnabled);
    frontRightSpot.setProgress(frontRightValue, frontRightEnabled);
    centerSpot.setProgress(centerSpeakerValue, centerSpeakerEnabled);
    bassSpot.setProgress(bassValue, bassEnabled);
    rearLeftSpot.setProgress(rearLeftValue, rearLeftEnabled);
    rearRightSpot.setProgress(rearRightValue, rearRightEnabled);
  }

  /**
   * Updates one spot's level and enabled flag. Codes outside 0 to 5, code 6 included, match no
   * spot and are ignored.
   */
  public void setSpeakerLevel(int speakerCode, boolean enabled, int newValue) {
    ProgressSpotView spotView = null;
    switch (speakerCode) {
      case 0:
        spotView = frontLeftSpot;
        break;
      case 1:
        spotView = frontRightSpot;
        break;
      case 2:
        spotView = centerSpot;
        break;
      case 3:
        spotView = bassSpot;
        break;
      case 4:
        spotView = rearLeftSpot;
        break;
      case 5:
        spotView = rearRightSpot;
        break;
    }
    if (spotView == null) {
      return;
    }
    spotView.setProgress(newValue, enabled);
  }

  /**
   * Keeps the returned handle for the later hideLoading or showContent call.
   */
  public void showLoading() {
    loadingHandle = EqLoadingHelper.showLoading(loadingLayout, failureView,
      436363357, 0);
  }

  public void hideLoading() {
    EqLoadingHelper.hideLoading(loadingLayout, loadingHandle);
  }

  /**
   * Shows the panel content first and then decodes each image pair from files under the EQ
   * resource directory.
   */
  public void loadImages() {
    EqLoadingHelper.showContent(loadingLayout, loadingHandle, panelView);
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // images are made for 320 dpi and scaled to the screen density
      options.inDensity = 320;
      // With these two densities BitmapFactory scales on decode; on a 480 dpi screen a 100 px wide
      // image comes out 150 px wide.
      options.inTargetDensity = getResources().getDisplayMetrics().densityDpi;
      Bitmap bitmap;
      String path = EqManager.RES_DIR + "pic2/";

      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_reset_normal.png",
        options);
      Bitmap resetNormal = bitmap;
      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_reset_open.png",
        options);
      Bitmap resetOn = bitmap;
      // The state list is only built when both bitmaps decoded, so a missing file leaves the image
      // with its layout drawable.
      if (resetNormal != null && resetOn != null) {
        BitmapDrawable normal = new BitmapDrawable(getResources(), resetNormal);
        BitmapDrawable on = new BitmapDrawable(getResources(), resetOn);
        StateListDrawable state = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, and the empty state set matches
        // every state, so the activated entry must be added first.
        state.addState(new int[]{android.R.attr.state_activated}, on);
        state.addState(new int[]{}, normal);
        resetImage.setImageDrawable(state);
      }

      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_cabinnet.png",
        options);
      if (bitmap != null) {
        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
        cabinetImage.setImageDrawable(bd);
      }

      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_fl_normal.png",
        options);
      Bitmap frontLeftNormal = bitmap;
      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_fl_open.png",
        options);
      Bitmap frontLeftOn = bitmap;
      if (frontLeftNormal != null && frontLeftOn != null) {
        BitmapDrawable normal = new BitmapDrawable(getResources(), frontLeftNormal);
        BitmapDrawable on = new BitmapDrawable(getResources(), frontLeftOn);
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_activated}, on);
        state.addState(new int[]{}, normal);
        frontLeftImage.setImageDrawable(state);
      }

      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_fr_normal.png",
        options);
      Bitmap frontRightNormal = bitmap;
      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_fr_open.png",
        options);
      Bitmap frontRightOn = bitmap;
      if (frontRightNormal != null && frontRightOn != null) {
        BitmapDrawable normal = new BitmapDrawable(getResources(), frontRightNormal);
        BitmapDrawable on = new BitmapDrawable(getResources(), frontRightOn);
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_activated}, on);
        state.addState(new int[]{}, normal);
        frontRightImage.setImageDrawable(state);
      }

      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_center_normal.png",
        options);
      Bitmap centerNormal = bitmap;
      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_center_open.png",
        options);
      Bitmap centerOn = bitmap;
      if (centerNormal != null && centerOn != null) {
        BitmapDrawable normal = new BitmapDrawable(getResources(), centerNormal);
        BitmapDrawable on = new BitmapDrawable(getResources(), centerOn);
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_activated}, on);
        state.addState(new int[]{}, normal);
        centerImage.setImageDrawable(state);
      }

      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_bass_normal.png",
        options);
      Bitmap bassNormal = bitmap;
      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_bass_open.png",
        options);
      Bitmap bassOn = bitmap;
      if (bassOn != null && bassNormal != null) {
        BitmapDrawable normal = new BitmapDrawable(getResources(), bassNormal);
        BitmapDrawable on = new BitmapDrawable(getResources(), bassOn);
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_activated}, on);
        state.addState(new int[]{}, normal);
        bassImage.setImageDrawable(state);
      }

      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_rl_normal.png",
        options);
      Bitmap rlNormal = bitmap;
      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_rl_open.png",
        options);
      Bitmap rlOn = bitmap;
      if (rlOn != null && rlNormal != null) {
        BitmapDrawable normal = new BitmapDrawable(getResources(), rlNormal);
        BitmapDrawable on = new BitmapDrawable(getResources(), rlOn);
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_activated}, on);
        state.addState(new int[]{}, normal);
        rearLeftImage.setImageDrawable(state);
      }

      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_rr_normal.png",
        options);
      Bitmap rrNormal = bitmap;
      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_rr_open.png",
        options);
      Bitmap rrOn = bitmap;
      if (rrOn != null && rrNormal != null) {
        BitmapDrawable normal = new BitmapDrawable(getResources(), rrNormal);
        BitmapDrawable on = new BitmapDrawable(getResources(), rrOn);
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_activated}, on);
        state.addState(new int[]{}, normal);
        rearRightImage.setImageDrawable(state);
      }

      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_extra_normal.png",
        options);
      Bitmap extraNormal = bitmap;
      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_extra_open.png",
        options);
      Bitmap extraOn = bitmap;
      if (extraOn != null && extraNormal != null) {
        BitmapDrawable normal = new BitmapDrawable(getResources(), extraNormal);
        BitmapDrawable on = new BitmapDrawable(getResources(), extraOn);
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_activated}, on);
        state.addState(new int[]{}, normal);
        extraImage.setImageDrawable(state);
        // Fit center keeps the enhancement artwork's aspect ratio inside its bounds.
        extraImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
      }

      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_floor.jpg",
        options);
      if (bitmap != null) {
        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
        floorImage.setImageDrawable(bd);
        // Fit XY stretches the floor to fill its view regardless of aspect ratio.
        floorImage.setScaleType(ImageView.ScaleType.FIT_XY);
      }

      bitmap = BitmapLoader.decodeFile(path + "eq_panorama_sofa.png",
        options);
      if (bitmap != null) {
        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
        sofaImage.setImageDrawable(bd);
      }
    } catch (OutOfMemoryError e) {
      KGLog.e(e);
    }
  }

  /**
   * Dismissing fires the dismiss listener, so the presenter still gets onDialogDismiss; a dialog
   * that is not showing is left alone.
   */
  public void dismissDialog() {
    if (detailDialog != null) {
      if (detailDialog.isShowing()) {
        detailDialog.dismiss();
        detailDialog = null;
      }
    }
  }

  /**
   * Only the six spots use this listener, so v is always a ProgressSpotView, as showSpeakerDialog
   * needs.
   */
  @Override
  public void onClick(View v) {
    try {
      DataCollector.getInstance().trackClick(v);
    } catch (Throwable ignored) {
    }
    showSpeakerDialog(v);
  }

  @Override
  public void setEnhanceEnabled(int result) {
    floorImage.setImageAlpha(result == 3 ? 255 : 102);
    resetImage.setActivated(result == 3);
  }
}
