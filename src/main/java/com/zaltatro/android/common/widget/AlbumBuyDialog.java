/*
 * Shows an album purchase prompt as a pop dialog: makeBodyView inflates the body, binds its child
 * views and sizes the card, bindData fills in the cover, title and description, and clicks on the
 * buy button, the extra layout or the close icon go to an OnDialogClickListener. setDialogListener
 * must be called before the user can click. bindData writes to views bound in makeBodyView, so it
 * must come after it. getBackgroundBitmap takes a bitmap handed in by PopDialog, crops the part
 * under the card, rounds its corners and uses it as the card's background.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.PopDialog;
import com.zaltatro.common.fees.album.entity.AlbumFeesEntity;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.button.KGCommonButton;

public class AlbumBuyDialog extends PopDialog implements View.OnClickListener {

    private View bodyView;
    private TextView hintText;
    private KGAlbumImageView albumImage;
    private TextView titleText;
    private TextView descText;
    private KGCommonButton buyButton;
    private LinearLayout clickLayout;
    private ImageView closeButton;
    /**
     * Receives the three click callbacks; it stays null until setDialogListener is called.
     */
    private OnDialogClickListener listener;
    /**
     * The card inside the body; bindViews sets its width, and its on-screen rectangle decides the
     * background crop.
     */
    private View contentView;

    public AlbumBuyDialog(Context context) {
        super(context);
    }

    @Override
    protected View makeBodyView() {
        // bindViews and setupLayout both read bodyView, so it has to be assigned before they run.
        bodyView = LayoutInflater.from(getContext()).inflate(R.layout.c0, null);
        bindViews();
        setupLayout();
        return bodyView;
    }

    private void setupLayout() {
        setmBodyAreaNoPadding();
        // -1 is MATCH_PARENT, so the frame fills its parent in both directions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.exz);
        frameLayout.setLayoutParams(layoutParams);
        setPopLayoutParams(layoutParams);
    }

    private void bindViews() {
        hintText = (TextView) bodyView.findViewById(R.id.esj);
        albumImage = (KGAlbumImageView) bodyView.findViewById(R.id.esk);
        titleText = (TextView) bodyView.findViewById(R.id.esl);
        descText = (TextView) bodyView.findViewById(R.id.esm);
        buyButton = (KGCommonButton) bodyView.findViewById(R.id.k3);
        clickLayout = (LinearLayout) bodyView.findViewById(R.id.esn);
        closeButton = (ImageView) bodyView.findViewById(R.id.eso);
        contentView = bodyView.findViewById(R.id.bq);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The card takes 530/720 of the screen width, so a 1080-pixel-wide screen gives 1080 * 530
        // / 720 = 795 pixels; multiplying first keeps integer division from truncating the ratio
        // to zero.
        layoutParams.width = DisplayUtils.getScreenWidth(KGCommonApplication.getContext()) * 530 / 720;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(layoutParams);
        // The outer pop layout is made transparent so only the card's own background shows.
        getPopDialogLayout().setBackgroundColor(Color.TRANSPARENT);
        buyButton.setOnClickListener(this);
        clickLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Crops the given bitmap to the card's current position and size, rounds the corners by the
     * R.dimen.ca radius and sets the result as the card background; it returns null in every case.
     * A null or recycled bitmap is skipped and the background stays as it was. The card's
     * rectangle must lie inside the bitmap and have a nonzero size, or Bitmap.createBitmap throws.
     */
    @Override
    protected Bitmap getBackgroundBitmap(Bitmap bitmap, int i, int i2, int i3, int i4) {
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            if (i + i3 > width) {
                width = bitmap.getWidth();
            }
            int height = bitmap.getHeight();
            if (i2 + i4 > height) {
                height = bitmap.getHeight();
            }
            int width1 = contentView.getWidth();
            int height1 = contentView.getHeight();
            if (KGLog.DEBUG) {
                KGLog.log("zzm-log", "width:" + contentView.getWidth()
                        + " getHeight:" + contentView.getHeight() + " x" + contentView.getX() + " y:" + contentView.getY());
            }
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, (int) contentView.getX(), (int) contentView.getY(), width1, height1);
            bitmap2 = BitmapUtils.toRoundCorner(bitmap2, mContext.getResources().getDimension(R.dimen.ca));
            contentView.setBackground(new BitmapDrawable(bitmap2));
        }
        return null;
    }

    @Override
    protected void configWindow(Context context) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 is MATCH_PARENT; with zero decor padding the window spans the full screen width while
        // its height wraps the content.
        layoutParams.width = -1;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Maps the clicked view's id to one listener callback; ids other than the three bound ones do
     * nothing. The listener check goes through CompatUtils.assertTrue, and a null listener
     * reaching a matching case throws NullPointerException.
     */
    public void handleClick(View view) {
        CompatUtils.assertTrue("AlbumBuyImageDialog must setOnDialogClickListener ", listener != null);
        switch (view.getId()) {
            case R.id.k3:
                listener.onBuyClick();
                break;
            case R.id.esn:
                listener.onLayoutClick();
                break;
            case R.id.eso:
                listener.onCloseClick();
                break;
        }
    }

    public void bindData(AlbumFeesEntity albumFeesEntity) {
        String str = albumFeesEntity.getAlbum().getImageUrl();
        // The cover URL goes through getImageUrlBySize only when it is present; a null URL skips
        // that call.
        String imageUrl = str == null ? "" : DisplayUtils.getImageUrlBySize(this.getContext(), str, 3, false);
        int size = DisplayUtil.dip2px(KGCommonApplication.getContext(), 110.0F);
        // The cover is decoded as a 110dp square, with R.drawable.elc on error, and handed to the
        // album view in onResourceReady instead of being loaded straight into an ImageView.
        Glide.with(getContext()).load(imageUrl).asBitmap().error(R.drawable.elc).override(size, size)
                .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> targetTransition) {
                albumImage.setAlbumBit(bitmap);
            }
        });
        // The album name is wrapped in 《 》 title marks.
        titleText.setText("《" + albumFeesEntity.getAlbumName() + "》");
        descText.setText(albumFeesEntity.getDescription());
    }

    /**
     * TextUtils.isEmpty is true for both null and empty strings, so either one leaves the hint
     * already in the layout.
     */
    public void setHintText(String obj) {
        if (!TextUtils.isEmpty(obj))
            hintText.setText(obj);
    }

    public void setDialogListener(OnDialogClickListener clickListener) {
        listener = clickListener;
    }

    public void setClickLayoutVisible(boolean bl) {
        clickLayout.setVisibility(bl ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        try {
            // Any Throwable from click logging is ignored so that the click still reaches
            // handleClick.
            DataCollector.getInstance().collectClick(view);
        } catch (Throwable throwable) {
        }
        handleClick(view);
    }

    public interface OnDialogClickListener {
        void onBuyClick();

        void onLayoutClick();

        void onCloseClick();
    }
}
