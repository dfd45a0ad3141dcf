/*
 * Base page for composing a dynamic. onViewCreated finds the views and lets the subclass set up
 * its action buttons. It then reads arguments and wires the clicks, the text watcher and the
 * EventBus registration. Subclasses supply the publish step, topic selection and reset, the send
 * button colour, the exit message and the ShareSongEvent handler. Pictures live in the inner
 * panel's list, which inputPanel holds. The album picker's result goes through imageSender, and
 * back always runs onBackPressed, which by default finishes the page.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.albumsquare.select.AlbumSquareSelectPhotoActivity;
import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.app.msgchat.image.send.ImageSender;
import com.zaltatro.android.app.msgchat.sharesong.ShareSongEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.widget.ImageLoadHelper;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A page to write a dynamic: its text (with its count of the most it may hold), the pictures chosen for it, what it is
 * about (a song, a playlist, a video: the topic) and its send button. The page's kind decides what sending does.
 */
public abstract class DynamicTextInputFragment extends DelegateFragment {

    /** The input's picture panel: the pictures chosen for the post; its send and change listeners. */
    public static class CommentVoteHelper {
        /**
         * getImages returns this same list, so callers see and can change what getImageCount
         * counts.
         */
        private final List<ImageItem> images = new ArrayList<>();
        private final View.OnClickListener changeListener;
        private int mode;

        public CommentVoteHelper(Context context, View.OnClickListener sendListener, View.OnClickListener changeListener) {
            this.changeListener = changeListener;
        }

        /** 1: a dynamic's pictures. */
        public void setMode(int mode) {
            this.mode = mode;
        }

        public List<ImageItem> getImages() {
            return images;
        }

        public int getImageCount() {
            return images.size();
        }

        public void addImages(List<ImageItem> items) {
            images.addAll(items);
            // Each add notifies changeListener with a null view, so its argument is always null
            // from here.
            changeListener.onClick(null);
        }

        public void addImage(ImageItem item) {
            images.add(item);
            changeListener.onClick(null);
        }
    }

    protected EditText inputEditText;
    protected TextView sendButton;
    protected TextView countText;
    protected View imagePickerButton;
    protected View emptyView;
    protected View topicView;
    protected View topicPanel;
    protected ImageView topicImage;
    protected TextView topicTitle;
    protected TextView topicSubtitle;
    protected View typeLabel;
    protected CommentVoteHelper inputPanel;
    protected ImageSender imageSender;
    protected PopDialog exitDialog;
    /**
     * This class uses it only for the counter text, e.g. 12 characters shows 12/1000.
     */
    protected int maxInputNumber = 1000;
    protected int maxTextLength;
    private ImageLoadHelper imageLoader;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputEditText = (EditText) view.findViewById(R.id.dynamic_input_text);
        sendButton = (TextView) view.findViewById(R.id.dynamic_input_send);
        countText = (TextView) view.findViewById(R.id.dynamic_input_count);
        imagePickerButton = view.findViewById(R.id.dynamic_input_image_picker);
        emptyView = view.findViewById(R.id.dynamic_input_topic_empty);
        topicView = view.findViewById(R.id.dynamic_input_topic);
        topicPanel = view.findViewById(R.id.dynamic_input_topic_panel);
        topicImage = (ImageView) view.findViewById(R.id.dynamic_input_topic_image);
        topicTitle = (TextView) view.findViewById(R.id.dynamic_input_topic_title);
        topicSubtitle = (TextView) view.findViewById(R.id.dynamic_input_topic_subtitle);
        typeLabel = view.findViewById(R.id.dynamic_input_topic_type);
        // initActionButtons runs before readArguments, whose default calls updateSendButtonColor,
        // so subclass buttons exist before the first colour update. inputPanel is not assigned in
        // this class and has to be set before a send tap or a picker tap.
        initActionButtons();
        readArguments();
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSend();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMusic();
            }
        });
        topicPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetShareInfo();
            }
        });
        imagePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker may return at most the slots left of nine, e.g. 3 pictures already
                // chosen allows 6 more. The result arrives in onActivityResult under
                // ImageSender.REQUEST_ALBUM.
                startActivityForResult(new Intent(getActivity(), AlbumSquareSelectPhotoActivity.class)
                        .putExtra("max_selected_image_count", 9 - inputPanel.getImageCount()), ImageSender.REQUEST_ALBUM);
            }
        });
        view.findViewById(com.zaltatro.common.R.id.title_bar_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter and send colour refresh on every edit, including text set from code.
                countText.setText(s.length() + "/" + maxInputNumber);
                updateSendButtonColor();
            }
        });
        // Paired with unregister in onDestroyView, so events reach onEventMainThread only while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPagePause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed through onBackPressed, so a subclass override decides
        // what leaving does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a subclass has created imageSender; otherwise nothing
        // here handles them.
        if (imageSender != null) {
            imageSender.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void readArguments() {
        updateSendButtonColor();
    }

    protected abstract void initActionButtons();

    /** Sends what is written: an empty post (no text, no picture) is not sent. */
    protected void onSend() {
        // The text is trimmed, so a post of only spaces and no picture gets a toast and never
        // reaches verifyAndPublish.
        if (inputEditText.getText().toString().trim().length() == 0 && inputPanel.getImageCount() == 0) {
            showToast("请输入内容");
            return;
        }
        verifyAndPublish();
    }

    protected abstract void verifyAndPublish();

    protected boolean isSendEnabled() {
        // Unlike onSend this does not trim, so spaces alone count as text here.
        return inputEditText.length() > 0 || inputPanel.getImageCount() > 0;
    }

    protected abstract String getExitMessage();

    protected abstract void selectMusic();

    protected abstract void resetShareInfo();

    protected abstract void updateSendButtonColor();

    protected abstract String getImageSavePath();

    protected abstract void reportInputStat();

    public abstract void onEventMainThread(ShareSongEvent evt);

    protected void onPageResume() {
    }

    protected void onPagePause() {
    }

    protected void onBackPressed() {
        finish();
    }

    protected ImageLoadHelper getImageLoader() {
        // Created on first use with the current context, then reused for the page's life.
        if (imageLoader == null) {
            imageLoader = new ImageLoadHelper(getContext());
        }
        return imageLoader;
    }
}
