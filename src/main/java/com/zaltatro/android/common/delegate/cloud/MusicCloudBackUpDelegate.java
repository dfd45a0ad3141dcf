/*
 * Builds a bar in code and adds it at the foot of the fragment's content column, then listens on
 * the default EventBus for MusicCloudBarEvent. An event whose page type matches the type given to
 * the constructor shows or hides the bar. That path and the close tap both tell the visibility
 * listener. The close tap also sets a flag that makes later events do nothing, so a closed bar
 * stays gone for the life of this object. The page calls release() when it goes, to leave the bus
 * and drop its listeners.
 */
package com.zaltatro.android.common.delegate.cloud;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.base.AbsFrameworkFragment;

import de.greenrobot.event.EventBus;

/**
 * The cloud backup bar at the foot of a song page's content column (type 2: the download list): it offers
 * to upload the page's songs to the cloud. The page hears when the bar shows or goes, and its upload and close
 * taps; the page's MusicCloudBarEvent of its type hides the bar (edit mode) and shows it again, unless it was closed.
 */
public class MusicCloudBackUpDelegate {

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public interface UploadClickListener {
        /** "Upload all". */
        void onUploadAllClick();

        /** The bar was closed. */
        void onClose();
    }

    private VisibilityListener visibilityListener;
    private UploadClickListener uploadClickListener;
    private View bar;
    private final int type;
    private boolean closed;

    /**
     * The bar is made only when the fragment already has its view and the view with the content id
     * is a LinearLayout. Otherwise bar stays null and nothing registers on the bus, so no event
     * reaches this object.
     */
    public MusicCloudBackUpDelegate(AbsFrameworkFragment fragment, int type) {
        this.type = type;
        View root = fragment.getView();
        View content = root == null ? null : root.findViewById(com.zaltatro.uilib.R.id.content);
        if (content instanceof LinearLayout) {
            bar = makeBar((ViewGroup) content);
            ((LinearLayout) content).addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The onEventMainThread name makes EventBus deliver on the main thread, where views may be
     * touched. Example: built with type 2, an event with pageType 3 is ignored, and after the
     * close tap even a type-2 event is ignored.
     */
    public void onEventMainThread(MusicCloudBarEvent event) {
        if (event.pageType != type || closed) {
            return;
        }
        bar.setVisibility(event.show ? View.VISIBLE : View.GONE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(event.show);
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
                    uploadClickListener.onUploadAllClick();
                }
            }
        });
        // A width of 0 with weight 1 lets the upload text fill whatever width the close text
        // leaves in the row.
        row.addView(upload, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(parent.getContext());
        close.setText("关闭");
        close.setTextColor(Color.DKGRAY);
        close.setPadding(24, 16, 24, 16);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before anything else, so every event after this tap leaves the bar hidden.
                closed = true;
                bar.setVisibility(View.GONE);
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChanged(false);
                }
                if (uploadClickListener != null) {
                    uploadClickListener.onClose();
                }
            }
        });
        row.addView(close);
        return row;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
        // Reports the current state at once, so a listener set after an event still learns whether
        // the bar shows. When there is no bar, nothing is reported.
        if (listener != null && bar != null) {
            listener.onVisibilityChanged(bar.getVisibility() == View.VISIBLE);
        }
    }

    public void setUploadClickListener(UploadClickListener listener) {
        uploadClickListener = listener;
    }

    /** The page is gone. */
    public void release() {
        EventBus.getDefault().unregister(this);
        // With the listeners dropped, a close tap after release still hides the bar but tells no
        // one. The bar itself stays in the layout.
        visibilityListener = null;
        uploadClickListener = null;
    }
}
