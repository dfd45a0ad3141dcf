package com.zaltatro.android.common.delegate.cloud;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.base.AbsFrameworkFragment;

/**
 * The cloud backup bar at the foot of a song page's content column (type 2: the download list): it offers
 * to upload the page's songs to the cloud. The page hears when the bar shows or goes, and its upload and close
 * taps.
 */
public class MusicCloudBackUpDelegate {

    public interface VisibilityListener {
        void a(boolean visible);
    }

    public interface UploadClickListener {
        /** "Upload all". */
        void a();

        /** The bar was closed. */
        void b();
    }

    private VisibilityListener visibilityListener;
    private UploadClickListener uploadClickListener;
    private View bar;

    public MusicCloudBackUpDelegate(AbsFrameworkFragment fragment, int type) {
        View root = fragment.getView();
        View content = root == null ? null : root.findViewById(com.zaltatro.uilib.R.id.content);
        if (content instanceof LinearLayout) {
            bar = makeBar((ViewGroup) content);
            ((LinearLayout) content).addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private View makeBar(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setBackgroundColor(Color.rgb(230, 242, 255));
        TextView upload = new TextView(parent.getContext());
        upload.setText("备份到云盘 全部上传");
        upload.setTextColor(Color.BLUE);
        upload.setPadding(24, 16, 24, 16);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadClickListener != null) {
                    uploadClickListener.a();
                }
            }
        });
        row.addView(upload, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(parent.getContext());
        close.setText("关闭");
        close.setTextColor(Color.DKGRAY);
        close.setPadding(24, 16, 24, 16);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bar.setVisibility(View.GONE);
                if (visibilityListener != null) {
                    visibilityListener.a(false);
                }
                if (uploadClickListener != null) {
                    uploadClickListener.b();
                }
            }
        });
        row.addView(close);
        return row;
    }

    public void a(VisibilityListener listener) {
        visibilityListener = listener;
        if (listener != null && bar != null) {
            listener.a(bar.getVisibility() == View.VISIBLE);
        }
    }

    public void a(UploadClickListener listener) {
        uploadClickListener = listener;
    }

    /** The page is gone. */
    public void b() {
        visibilityListener = null;
        uploadClickListener = null;
    }
}
