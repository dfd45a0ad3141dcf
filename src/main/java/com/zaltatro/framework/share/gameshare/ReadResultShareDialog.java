/*
 * Builds a full-screen share sheet for a reading result: a card with title, score, level badge,
 * cover, QR code and work names, above a row of five share channels. Each channel click first goes
 * through interceptShare. While no image has been saved, that step asks for storage permission,
 * renders the card view to a file, stores its path, size and content Uri on shareInfo, and calls
 * handleChannelClick again. With the image in place, handleChannelAction sends or saves it for the
 * chosen channel, dismisses the dialog and reports a click event. show3 reports an exposure event
 * each time it runs, and colors, card background and title text are protected so subclasses can
 * change them.
 */
package com.zaltatro.framework.share.gameshare;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.utils.CommentSkinUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.utils.ImageSaveHelper;
import com.zaltatro.android.share.ShareOptionsDialog;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.playlist.PlaylistDialog;
import com.zaltatro.common.font.FontManager;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.GrantAction;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.share.ui.ShareChannelAdapter;
import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ReadResultShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 朗读结果分享弹窗
 */
public class ReadResultShareDialog extends BaseShareDialog<ReadResultShareInfo> {

    /**
     * Text colors used by createBodyView; the accent marks the reader name in the title, the score
     * and the code view.
     */
    protected int textPrimaryColor = Color.parseColor("#232C3D");
    protected int accentColor = Color.parseColor("#F4820E");
    protected int textSecondaryColor = Color.parseColor("#77808E");

    /**
     * Fill for the view f4j in createBodyView.
     */
    protected int backgroundColor = Color.parseColor("#F5F7FB");

    /**
     * Root of the inflated body, kept so interceptShare can find the card view k2v to capture; it
     * is null until createBodyView has run.
     */
    private ViewGroup contentContainer;
    private View bodyView;


    public ReadResultShareDialog(ReadResultShareInfo shareInfo) {
        super(shareInfo);
    }

    @Override
    protected PlaylistDialog createDialog() {
        // Hides the title and three base views so only the body content shows.
        dialog = super.createDialog();

        dialog.findViewById(R.id.ya).setVisibility(View.GONE);
        dialog.findViewById(R.id.dw_).setVisibility(View.GONE);
        dialog.titleVisible = false;
        //去掉弹窗的title
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.findViewById(R.id.b5m).setVisibility(View.GONE);
        return dialog;
    }


    @Override
    protected View createDialogView() {
        bodyView = createBodyView();
        // A minimum height equal to the screen height makes the body fill the screen even when its
        // content is shorter.
        bodyView.findViewById(com.zaltatro.common.R.id.share_title).setVisibility(View.GONE);
        bodyView.setMinimumHeight(DisplayUtils.getScreenHeight(getContext()));
        return bodyView;
    }

    @Override
    public void show3(Context context, Initiator initiator) {
        // The exposure event is reported after the base show, once per call.
        super.show3(context, initiator);
        reportShareExposure();
    }

    protected void reportShareExposure() {
        // svar3 packs the three scores into one string; for score 90, accuracy 95 and completeness
        // 100 it reads 综合评分:90,准确率:95,完整率:100.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.READ_RESULT_SHARE_EXPOSURE)
                .addParam("svar1", shareInfo.workName)
                .addParam("svar2", String.valueOf(shareInfo.workId))
                .addParam("svar3", "综合评分:" + shareInfo.score + ",准确率:" + shareInfo.accuracy + ",完整率:" + shareInfo.completeness));
    }

    @Override
    protected View createBodyView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View containerView = inflater.inflate(R.layout.bp_, null);
        // The click tracker runs inside a catch-all so a failure in data collection never blocks
        // dismissing the dialog.
        containerView.findViewById(R.id.k2u).setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onClick(View v) {
                // 点击数据采集，失败时不影响关闭
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });

        View cardView = containerView.findViewById(R.id.k2v);
        cardView.setBackground(getCardBackground());
        cardView.setClickable(true);
        // QR code of qrContent, drawn at 100 by 100 in black on white.
        Bitmap bitmap = BitmapUtils.createQRCode(shareInfo.qrContent,
                100, 100,
                getResources().getColor(com.zaltatro.common.R.color.black),
                getResources().getColor(com.zaltatro.task.sdk.R.color.white));
        ImageView qrcodeView = containerView.findViewById(R.id.k2y);
        qrcodeView.setImageBitmap(bitmap);

        TextView shareTitleView = containerView.findViewById(R.id.f46);
        shareTitleView.setTextColor(textPrimaryColor);
        shareTitleView.setTypeface(Typeface.MONOSPACE);
        String title = getShareText();
        // The accent span covers the first readerName.length() characters, which lands on the name
        // only because getShareText puts it first. For readerName Lily the text is Lily朗读的作品得到了
        // and characters 0 to 4 are colored. An override of getShareText must keep the name as the
        // prefix.
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        if (!TextUtils.isEmpty(shareInfo.readerName)) {
            ForegroundColorSpan span = new ForegroundColorSpan(accentColor);
            builder.setSpan(span, 0, shareInfo.readerName.length(), 0);
        }
        shareTitleView.setText(builder);

        TextView contentView = containerView.findViewById(R.id.f48);
        // The score is shown as a plain number in the number typeface.
        contentView.setText(String.valueOf(shareInfo.score));
        contentView.setTypeface(FontManager.getInstance().getNumberTypeface());
        contentView.setTextColor(accentColor);

        TextView highlightView = containerView.findViewById(R.id.f4_);
        highlightView.setText(shareInfo.summary);
        highlightView.setTextColor(textSecondaryColor);
        highlightView.setTypeface(Typeface.MONOSPACE);

        TextView nameView = containerView.findViewById(R.id.f4k);
        nameView.setText(shareInfo.workName);
        nameView.setTextColor(textPrimaryColor);
        nameView.setTypeface(Typeface.MONOSPACE);

        TextView songNameView = containerView.findViewById(R.id.k2x);
        songNameView.setText(shareInfo.subTitle);
        songNameView.setTextColor(textSecondaryColor);
        songNameView.setTypeface(Typeface.MONOSPACE);

        // Only the color and typeface of this view are set here.
        TextView codeView = containerView.findViewById(R.id.k2w);
        codeView.setTextColor(accentColor);
        codeView.setTypeface(Typeface.MONOSPACE);

        ImageView levelView = containerView.findViewById(R.id.f47);
        // Levels 1, 2 and 3 each map to a badge drawable; any other value, including 0, hides the
        // badge.
        switch (shareInfo.level) {
            case 1:
                levelView.setImageResource(R.drawable.dmt);
                break;
            case 2:
                levelView.setImageResource(R.drawable.dms);
                break;
            case 3:
                levelView.setImageResource(R.drawable.dmr);
                break;
            default:
                levelView.setVisibility(View.GONE);
                break;
        }

        ImageView avatarView = containerView.findViewById(R.id.f4h);
        avatarView.setEnabled(false);
        avatarView.setBackground(null);
        // The same default drawable shows while loading and when the cover URL fails.
        Glide.with(activity)
                .load(shareInfo.coverUrl)
                .placeholder(com.zaltatro.common.R.drawable.album_img_default)
                .error(com.zaltatro.common.R.drawable.album_img_default)
                .into(avatarView);

        // Two of the four corners get a 20 dp radius and the other two stay square.
        BackgroundDrawableBuilder.create()
                .setCorners(0.0F, DisplayUtils.dipToPx(20.0F), 0.0F, DisplayUtils.dipToPx(20.0F))
                .setColor(backgroundColor)
                .into(containerView.findViewById(R.id.f4j));

        RecyclerView recyclerView = containerView.findViewById(R.id.dg2);
        recyclerView.setLayoutManager(createLayoutManager(recyclerView));
        // The adapter goes into the inherited channelAdapter field; a click is passed by position
        // to the base onChannelClick.
        channelAdapter = new ShareChannelAdapter(activity, buildShareChannels(),
                new ShareChannelAdapter.OnChannelClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        onChannelClick(position);
                    }
                });
        channelAdapter.setOnChannelItemListener(new ShareChannelAdapter.OnChannelItemListener() {
            @Override
            public void onItemAction(int position) {
                new ShareOptionsDialog(activity).show();
            }
        });
        recyclerView.setAdapter(channelAdapter);

        View backgroundView = containerView.findViewById(com.zaltatro.common.R.id.comm_share_layout_bg);
        // The first two corner values get 20 dp and the last two stay square, on a white fill.
        BackgroundDrawableBuilder.create()
                .setCorners(DisplayUtils.dipToPx(20.0F), DisplayUtils.dipToPx(20.0F), 0.0F, 0.0F)
                .setColor(Color.WHITE)
                .into(backgroundView);

        // Stored so interceptShare can look up the card view after the body is built.
        contentContainer = (ViewGroup) containerView;
        return containerView;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
        // Lays the channels out in one horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false);
        if (recyclerView != null) {
            // The cast requires the RecyclerView's layout params to be LinearLayout params. The
            // code then sets margins of 30 dp above and 20 dp below and a fixed height of 100 dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.topMargin = DisplayUtils.dp2px(recyclerView.getContext(), 30.0f);
            params.bottomMargin = DisplayUtils.dp2px(recyclerView.getContext(), 20.0f);
            params.height = DisplayUtils.dp2px(recyclerView.getContext(), 100.0f);
            recyclerView.setLayoutParams(params);
        }
        return layoutManager;
    }

    @Override
    protected List<ShareChannelItem> buildShareChannels() {
        List<ShareChannelItem> shareChannelItems = new ArrayList<>(6);
        // Five entries in display order: save (id 14), then ids 1, 0, 3 and 4; handleChannelAction
        // switches on these ids.
        shareChannelItems.add(new ShareChannelItem(R.drawable.x, "保存本地",
                14, false, true));
        shareChannelItems.add(new ShareChannelItem(R.drawable.mi, "微信好友",
                1, false, true));
        shareChannelItems.add(new ShareChannelItem(R.drawable.m_, "微信朋友圈",
                0, false, true));
        shareChannelItems.add(new ShareChannelItem(R.drawable.mf, "QQ好友",
                3, false, true));
        shareChannelItems.add(new ShareChannelItem(R.drawable.mg, "QQ空间",
                4, false, true));
        // Every entry is given icon type 0.
        for (ShareChannelItem item : shareChannelItems) {
            item.setIconType(0);
        }
        return shareChannelItems;
    }

    @Override
    protected boolean handleChannelClick(ShareChannelItem item) {
        // While interceptShare waits on permission and image capture it returns true, and this
        // click ends with false; the grant callback calls this method again once the image is
        // saved.
        if (interceptShare(item)) {
            return false;
        }
        // The channel action runs first and dismisses the dialog for known ids; the base handling
        // still runs afterwards.
        handleChannelAction(item);
        return super.handleChannelClick(item);
    }

    private void handleChannelAction(ShareChannelItem item) {
        // Report code per channel: id 14 gives 0, 1 gives 1, 0 gives 2, 3 gives 3 and 4 gives 4. A
        // null item or any other id keeps -1 and is still reported.
        int type = -1;
        if (item != null) {
            int channelId = item.getChannelId();
            // Ids 1 and 0 send the same image Uri through the base share sender and differ only in
            // the last flag: false for 1, true for 0.
            if (channelId == 1) {
                type = 1;
                getShareSender().shareImage(shareInfo.imageUri.toString(),
                        getActivity(),
                        shareInfo.imageSize, false);
                getDialog().dismiss();
            } else if (channelId == 0) {
                type = 2;
                getShareSender().shareImage(shareInfo.imageUri.toString(),
                        getActivity(),
                        shareInfo.imageSize, true);
                getDialog().dismiss();
            } else if (channelId == 3) {
                type = 3;
                getWechatSender().shareImage(shareInfo.imagePath);
                getDialog().dismiss();
            } else if (channelId == 4) {
                type = 4;
                getQqSender().shareImage(shareInfo.shareTitle,shareInfo.imagePath);
                getDialog().dismiss();
            } else if (channelId == 14) {
                type = 0;
                // Id 14 copies the saved file into the album without any sender.
                ImageSaveHelper.saveToAlbum(shareInfo.savedPath);
                getDialog().dismiss();
            }
        }
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.READ_RESULT_SHARE_CLICK)
                .addParam("svar1", shareInfo.workName)
                .addParam("svar2", String.valueOf(shareInfo.workId))
                .addParam("svar3", "综合评分:" + shareInfo.score + ",准确率:" + shareInfo.accuracy + ",完整率:" + shareInfo.completeness)
                .addParam("ivar1", String.valueOf(type)));
    }

    @Override
    public boolean interceptShare(final ShareChannelItem item) {
        // Requires createBodyView to have run, since contentContainer is dereferenced here.
        final View saveTarget = contentContainer.findViewById(R.id.k2v);
        // Once savedPath is set this check fails and false lets the click proceed, so the card is
        // captured at most once per shareInfo. The permission request completes asynchronously, so
        // true is returned before the user answers.
        if (saveTarget != null && shareInfo.savedPath == null) {
            KGPermission
                    .with(getContext())
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new KGCommonRational.Builder(getActivity())
                            .setTitleResId(R.string.oe)
                            .setContentResId(R.string.of)
                            .setLocationResId(R.string.o0)
                            .build())
                    .onGranted(new GrantAction() {
                        @Override
                        public void onTokenAction(String permission, Object grantedPermissions) {
                            // The card is captured and the click replayed; savedPath is now set,
                            // so interceptShare passes on the second call unless capturing
                            // returned null.
                            saveShareImage(saveTarget);
                            handleChannelClick(item);
                        }
                    })
                    .onDenied(new Action() {
                        @Override
                        public void onAction(Object data) {
                            // On denial the progress dialog is closed and nothing is shared.
                            activity.dismissProgressDialog();
                            ToastUtils.showTextToast(getContext(), "分享图片需要存储权限");
                        }
                    })
                    .start();
            return true;
        }
        return false;
    }

    private void saveShareImage(View mCaptureView) {
        // Renders the card view to the fixed path RECITE_RESULT_IMAGE, so every capture uses the
        // same file.
        shareInfo.savedPath = ShareUtils.shareReciteResultImg(getContext(), mCaptureView, KugouPaths.RECITE_RESULT_IMAGE);
        // A size already on shareInfo is kept; otherwise the view's current width and height are
        // used, which are 0 if it has not been laid out.
        if (shareInfo.imageSize == null) {
            shareInfo.imageSize = new int[]{mCaptureView.getWidth(), mCaptureView.getHeight()};
        }
        // A content Uri for the file is built, and read access is granted to the two receiving
        // packages so they can open it. The Uri and path are then stored for the senders in
        // handleChannelAction.
        Uri uri = KGPermission.getFileUri(KGCommonApplication.getContext(), new KGFile2(KugouPaths.RECITE_RESULT_IMAGE));
        getContext().grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().grantUriPermission("com.tencent.mobileqq", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareInfo.imageUri = uri;
        shareInfo.imagePath = KugouPaths.RECITE_RESULT_IMAGE;
    }


    @Override
    protected View decorateBackground() {
        View containerView = super.decorateBackground();
        GradientDrawable drawable = new GradientDrawable();
        int radius = DisplayUtils.dipToPx(5.0F);
        // GradientDrawable reads radii as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top two corners are rounded, at 5 dp.
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        // The fill is the BOLD_LINE skin color at 0.8 alpha.
        drawable.setColor(CommentSkinUtils.getAlphaColor(SkinColorType.BOLD_LINE, 0.8));
        containerView.setBackgroundDrawable(drawable);
        return containerView;
    }

    @Override
    protected void prepareShare() {
        super.prepareShare();
    }


    /**
     * Subclasses can return another drawable; createBodyView sets it on the card view k2v.
     */
    protected Drawable getCardBackground() {
        return getResources().getDrawable(R.drawable.d0e);
    }

    /**
     * With no reader name the text opens with a generic phrase; otherwise the name is its prefix,
     * which the title span in createBodyView relies on.
     */
    protected String getShareText() {
        return TextUtils.isEmpty(shareInfo.readerName) ? "您朗读的作品得到了" : shareInfo.readerName + "朗读的作品得到了";
    }

}
