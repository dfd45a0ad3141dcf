/*
 * Shows an image dialog sized against the screen width. Its close view, its confirm button and the
 * back key all go to the click listener given to the constructor, which decides what to do; the
 * dialog never dismisses itself. A local drawable is shown first and is replaced once Glide
 * finishes loading the remote image.
 */
package com.zaltatro.android.audioidentify.guide;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.dialog.BaseDialog;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * 图片弹窗，关闭和确认按钮的点击由外部监听处理
 */
public class ImageAdDialog extends BaseDialog{

    private View closeView;

    private LinearLayout container;

    private Button confirmButton;

    private ImageView imageView;

    /**
     * The back key also reaches this listener, as a click on closeView, so it must tell the views
     * apart to know which was pressed.
     */
    private View.OnClickListener clickListener;

    public ImageAdDialog(Context context, View.OnClickListener clickListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stored before initViews runs, because initViews attaches it to the buttons.
        this.clickListener = clickListener;

        setContentView(R.layout.me);

        initViews();
    }

    private void initViews() {

        closeView = findViewById(R.id.ffr);
        container = (LinearLayout)findViewById(R.id.ffs);
        confirmButton = (Button)findViewById(R.id.fgx);
        imageView = (ImageView) findViewById(R.id.di4);

        final int width = DisplayUtils.getScreenWidth(getContext());
        int margin = (int) (width * 0.128);

        ((RelativeLayout.LayoutParams) container.getLayoutParams()).rightMargin = margin;
        ((RelativeLayout.LayoutParams)container.getLayoutParams()).leftMargin = margin;

        // For a 1080 px screen the margin is 138, so the image is 804 px wide and (int)(804 *
        // 0.717) = 576 px tall.
        double imageWidth = width - margin * 2;
        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.getLayoutParams().height = (int) (imageWidth * 0.717);

        imageView.setImageResource(R.drawable.bp0);
        // Loaded with the application context, so the request follows the application's lifecycle
        // rather than the dialog's.
        Glide.with(
                KGCommonApplication.getContext()).load("http://images.example/commendpic/20191210/20191210123347306423.jpg").into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {

                imageView.setImageDrawable(resource);
            }
        });

        findViewById(R.id.ffq).getLayoutParams().width = DisplayUtils.getScreenWidth(getContext());

        closeView.setOnClickListener(this.clickListener);
        confirmButton.setOnClickListener(this.clickListener);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returning true consumes the back key, so the dialog's default cancel does not
                // run and closing is left to the listener.
                if (i == KeyEvent.KEYCODE_BACK){
                    clickListener.onClick(closeView);
                    return true;
                }
                return false;
            }
        });
    }
}
