/*
 * Renders a chat image message as three stacked image views: the loaded picture, a loading
 * placeholder and a failure image. bindView and its Glide callbacks switch between them so that
 * one is shown. bindView resolves the best source for the picture, preferring a local file, then a
 * cached file found by key, then the remote URL, and loads it as a square bitmap. The URL last
 * requested is kept as a tag on the image view, and the callbacks compare against it so a recycled
 * holder only shows the result for its current message. Taps on any of the three views open the
 * image preview when online.
 */
package com.zaltatro.android.app.msgchat.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.zaltatro.android.app.msgchat.ChatStatHelper;
import com.zaltatro.android.app.msgchat.adapter.ChatMsgAdapter;
import com.zaltatro.android.app.msgchat.bean.ChatMsgEntityForUI;
import com.zaltatro.android.app.msgchat.content.ImageMsg;
import com.zaltatro.android.app.msgchat.image.ChatImageCache;
import com.zaltatro.android.app.msgchat.image.receive.ReceiveImgsPreviewActivity;
import com.zaltatro.android.chat.delegate.ChatItemDelegate;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.commonui.bean.MsgEntityBaseForUI;
import com.zaltatro.common.msgcenter.commonui.delegate.MsgItemDelegate;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

public class ImageMsgDelegate extends ChatItemDelegate<ChatMsgEntityForUI> {
    /**
     * Pixel size read from a dimension resource; bindView uses it for both width and height, so
     * decoded bitmaps are square.
     */
    private int imageWidth;
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Collection runs in its own try block, so any error it throws does not stop the click
            // from being handled.
            try {
                DataCollector.getInstance().collect(view);
            } catch (Throwable e) {
            }
            handleClick(view);
        }

        public void handleClick(View view) {
            // bindView put the message under TAG_MSG on all three views.
            MsgEntityBaseForUI msg = (MsgEntityBaseForUI) view.getTag(MsgItemDelegate.TAG_MSG);
            int id = view.getId();
            if (id == R.id.kg_chat_image || id == R.id.kg_chat_image_loading || id == R.id.kg_chat_fail_image) {
                // When offline, the preview is not opened and only the offline tip is shown.
                if (!EnvironmentHelper.isOnline()) {
                    DisplayUtils.showOfflineTip(ImageMsgDelegate.this.context);
                } else {

                    ReceiveImgsPreviewActivity.start(ImageMsgDelegate.this.context, msg);
                    // Both values become strings by concatenation with an empty string; for
                    // example, msgid 42 becomes "42".
                    StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.CHAT_MSG_CLICK).
                            setSvar1("" + msg.msgtype).setSvar2("" + msg.msgid));
                }

            }
        }
    };

    public ImageMsgDelegate(DelegateFragment fragment, ChatMsgAdapter adapter) {
        // Takes the context from the fragment, so the fragment must already have one when the
        // delegate is built.
        this(fragment.getContext(), adapter);
    }

    private ImageMsgDelegate(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
        imageWidth = context.getResources().getDimensionPixelSize(R.dimen.kg_chat_img_msg_item_width);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ChatMsgEntityForUI entity) {
        // The shared message frame is inflated first; the image layout is then inflated into its
        // container view and attached there, because a parent is passed.
        View view = inflateBaseFrame(inflater, entity);
        inflater.inflate(R.layout.kg_chat_msg_image_item, (ViewGroup)view.findViewById(com.zaltatro.android.child.R.id.b1x));
        return view;
    }

    @Override
    public MsgItemDelegate.ItemHolder createHolder(View view) {
        // The holder is cached as the row view's tag, so listeners are registered only the first
        // time a view is seen.
        ImageMsgViewHolder holder = (ImageMsgViewHolder) view.getTag();
        if (holder == null) {
            holder = new ImageMsgViewHolder(view);
            // All three state views get the same click and long-click listeners, so the row reacts
            // whichever state is visible.
            holder.imageView.setOnClickListener(imageClickListener);
            holder.loadingView.setOnClickListener(imageClickListener);
            holder.failView.setOnClickListener(imageClickListener);
            holder.imageView.setOnLongClickListener(longClickListener);
            holder.loadingView.setOnLongClickListener(longClickListener);
            holder.failView.setOnLongClickListener(longClickListener);
            view.setTag(holder);
        }
        return holder;
    }

    @Override
    public void bindView(MsgItemDelegate.ItemHolder holder, ChatMsgEntityForUI entity, int position) {
        super.bindView(holder, entity, position);
        ImageMsgViewHolder imageHolder = (ImageMsgViewHolder) holder;
        ImageMsg imgMsg = new ImageMsg(entity.message);

        // These tags give the shared click listener the message behind each view.
        imageHolder.imageView.setTag(ImageMsgDelegate.TAG_MSG, entity);
        imageHolder.loadingView.setTag(ImageMsgDelegate.TAG_MSG, entity);
        imageHolder.failView.setTag(ImageMsgDelegate.TAG_MSG, entity);

        // Running out of memory while loading the head image is caught and printed, so the picture
        // below still gets bound.
        try {
            this.headLoader.load(imageHolder.headView, entity);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        String loadUrl;
        // If the local path names an existing regular file, such as one just sent, it is used.
        // Otherwise the cache is searched, and the remote URL is loaded only if that search
        // returns empty text.
        if (FileHelper.exists(imgMsg.getLocalPath()) && FileHelper.isFile(imgMsg.getLocalPath())) {
            loadUrl = ChatImageCache.toUri(imgMsg.getLocalPath());
        } else {
            String fileName;
            // With an extra key, the cache is searched by image key plus extra key; without one,
            // by an empty first key plus the image key.
            if (imgMsg.hasExtraKey()) {
                fileName = ChatImageCache.findCachedPath(imgMsg.getImageKey(), imgMsg.getExtraKey());
            } else {
                fileName = ChatImageCache.findCachedPath("", imgMsg.getImageKey());
            }

            if (!TextUtils.isEmpty(fileName)) {
                loadUrl = ChatImageCache.toUri(fileName);
            } else {
                loadUrl = imgMsg.getImageUrl();
            }
        }

        // Both tags hold what the previous bind of this holder requested: the URL on the image
        // view and the message id on the loading view.
        String oldUrl = (String) imageHolder.imageView.getTag(com.zaltatro.android.child.R.id.dsd);
        String oldMsgId = (String) imageHolder.loadingView.getTag(com.zaltatro.android.child.R.id.dsd);
        String curMsgId = String.valueOf(entity.msgid);
        final String fLoadUrl = loadUrl;
        // Fall back to the loading state only when both the message and the image url changed
        if ((TextUtils.isEmpty(oldMsgId) || !oldMsgId.equals(curMsgId))
                && (TextUtils.isEmpty(oldUrl) || !oldUrl.equals(fLoadUrl))) {
            // Example: a recycled row moving from message 5 to message 6 with a different URL
            // shows the placeholder. Message 6 rebound with only its URL changed, say from remote
            // to local path, keeps the current picture visible while the new one loads.
            showFirstOnly(imageHolder.loadingView, imageHolder.imageView, imageHolder.failView);
        }
        // Updated before the request starts, so callbacks from earlier binds of this holder no
        // longer match.
        imageHolder.imageView.setTag(com.zaltatro.android.child.R.id.dsd, fLoadUrl);
        imageHolder.loadingView.setTag(com.zaltatro.android.child.R.id.dsd, curMsgId);
        // centerCrop plus override fills a square of imageWidth pixels on each side.
        Glide.with(context).load(fLoadUrl).asBitmap().centerCrop().override(imageWidth, imageWidth).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> tr) {
                // A null or recycled bitmap is ignored entirely, with no view change and no
                // report.
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The holder may have been rebound while decoding; only a URL equal to the
                    // latest tag updates the views.
                    if (TextUtils.equals(fLoadUrl, (String) imageHolder.imageView.getTag(com.zaltatro.android.child.R.id.dsd))) {
                        imageHolder.imageView.setImageBitmap(bitmap);
                        showFirstOnly(imageHolder.imageView, imageHolder.failView, imageHolder.loadingView);
                    }
                    // Reported for every usable bitmap, even when the view has moved on to another
                    // URL.
                    ChatStatHelper.reportImageLoad("40130", fLoadUrl, true);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable drawable) {
                if (TextUtils.equals(fLoadUrl, (String) imageHolder.imageView.getTag(com.zaltatro.android.child.R.id.dsd))) {
                    imageHolder.failView.setImageResource(com.zaltatro.android.child.R.drawable.dqw);
                    showFirstOnly(imageHolder.failView, imageHolder.imageView, imageHolder.loadingView);
                }
                // The failure report is sent whether or not the view still shows this URL.
                ChatStatHelper.reportImageLoad("40130", fLoadUrl, false);
            }
        });
    }

    private void showFirstOnly(View first, View second1, View second2) {
        // Callers pass the view to show first; the order of the other two does not matter.
        first.setVisibility(View.VISIBLE);
        second1.setVisibility(View.GONE);
        second2.setVisibility(View.GONE);
    }

    private static class ImageMsgViewHolder extends ChatItemDelegate.ChatItemHolder {

        ImageView imageView;
        ImageView loadingView;
        ImageView failView;

        public ImageMsgViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.kg_chat_image);
            loadingView = (ImageView) view.findViewById(R.id.kg_chat_image_loading);
            failView = (ImageView) view.findViewById(R.id.kg_chat_fail_image);
        }
    }
}
