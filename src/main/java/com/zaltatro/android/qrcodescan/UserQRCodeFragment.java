/*
 * Shows the signed-in user's personal QR code and lets them save it to the gallery or share it as
 * an image. On view creation it binds the views and starts two background jobs: refreshShareUrl
 * builds a signed, shortened share link, and loadQrCode renders an encrypted follow code on
 * screen. Each job calls autoShare when it finishes, which fires a one-time share requested
 * through the arguments once both are ready. Every save or share first asks for storage
 * permission; generateQrImage then renders an offscreen copy of the card, encoding shareUrl, to a
 * JPEG. dispatchShare hands that file to the gallery scanner, ShareHelper or a plain share intent,
 * and onDestroy cancels the subscriptions both pipelines put on requestQueue.
 */
package com.zaltatro.android.qrcodescan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.subscription.MvRequestQueue;
import com.zaltatro.android.qrcodescan.share.ShareHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.utils.SkinColorUtils;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KeyManager;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.CircleImageView;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.dto.sing.opus.ShortLinkData;
import com.zaltatro.framework.mymusic.cloud.security.util.TextEncryptor;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.sign.ShareSigner;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.android.common.utils.UrlUtils;
import com.zaltatro.ktv.android.protocol.shortlink.ShortLinkProtocol;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Hosts the QR card page and also acts as click listener for the five share buttons bound in
 * onViewCreated, routing them through onClick and handleClick.
 */
@PageId(value = 522665246)
public class UserQRCodeFragment extends DelegateFragment implements View.OnClickListener {
    /**
     * Card view whose current width and height set the size of the exported image, so it must be
     * laid out before generateQrImage runs.
     */
    private LinearLayout qrContainer;
    private TextView nicknameView;
    private CircleImageView avatarView;
    private ImageView qrImageView;
    private View contentView;
    /**
     * Edge length in pixels for both QR bitmaps, converted from 240dp; at a density of 3 this
     * gives 720 px.
     */
    private int qrSize;
    /**
     * Collects the subscriptions from loadQrCode and generateQrImage so onDestroy can cancel them
     * together.
     */
    private MvRequestQueue requestQueue;
    /**
     * Written by the background task in refreshShareUrl and read on the io thread in
     * generateQrImage, hence volatile; it moves from the long link to the signed link to the short
     * link as each step succeeds.
     */
    private volatile String shareUrl;
    /**
     * Path of the last JPEG written successfully; shares reuse it while the file still exists,
     * saves always render again.
     */
    private String savedQrPath;
    /**
     * Source tag passed to every trace and to ShareHelper; null without arguments, empty when the
     * arguments lack the key.
     */
    String fromFo;

    // type used when the image is saved to the gallery instead of shared
    private final int saveType = -10;

    private View divider1;
    private View divider2;
    private TextView tipView;

    private ImageView qqIcon;
    private ImageView qzoneIcon;
    private ImageView wxIcon;
    private ImageView otherIcon;

    private KGTransTextView qqLabel;
    private KGTransTextView qzoneLabel;
    private KGTransTextView wxLabel;
    private KGTransTextView otherLabel;

    /**
     * Becomes true only once a short link has been obtained; until then every save or share is
     * refused with a toast and a new refreshShareUrl attempt.
     */
    boolean urlReady = false;

    /**
     * Builds the profile page link from the user id and the configured app id, then signs and
     * shortens it on a background executor. If signing yields an empty sign the task stops with
     * urlReady still false; if shortening fails, shareUrl keeps the signed long link but urlReady
     * stays false, so the user gets the retry path. Each call starts an independent task, and
     * whichever writes last decides shareUrl.
     */
    final void refreshShareUrl(){
        String str = "http://share.yueyin.example/sing7/static/staticPub/mobile/my-zone/pages/index.html?uid=" + EnvironmentHelper.getUserId() + "&appid=" + ConfigManager.getInstance().getConfigValue(ConfigKey2.sharePageAppId);
        shareUrl = str;
        shareUrl = UrlUtils.appendUserId(str, EnvironmentHelper.getUserId());
        // Captured before the executor runs so the signature is appended to this exact link even
        // if shareUrl changes meanwhile.
        final String longUrl = shareUrl;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ShareSigner.SignResult sign = new ShareSigner(String.valueOf(EnvironmentHelper.getUserId())).sign();
                if (TextUtils.isEmpty(sign.sign)) {
                    return;
                }
                // For example, timestamp 1700 and sign abc give longUrl followed by
                // &t=1700&sign=abc.
                String signedUrl = longUrl + "&t=" + sign.timestamp + "&sign=" + sign.sign;
                shareUrl = signedUrl;
                ShortLinkData shortLinkData = new ShortLinkProtocol(KGCommonApplication.getContext()).shortLink(signedUrl);
                if (shortLinkData != null && !TextUtils.isEmpty(shortLinkData.getData())) {
                    // The short link plus the user id as lgk; for user 42 the result ends with
                    // ?lgk=42.
                    shareUrl = shortLinkData.getData() + "?lgk=" + EnvironmentHelper.getUserId();
                    urlReady = true;
                    // Hops back to the UI thread because autoShare reads view state and starts
                    // permission requests.
                    qrImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            autoShare();
                        }
                    });
                }
            }
        });
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // Only inflates; all binding happens in onViewCreated once the view exists.
        return inflater.inflate(R.layout.ati, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments shareType stays 0, so no automatic share happens.
        if (this.getArguments() != null){
            shareType = getArguments().getInt("shareType", 0);
            fromFo = getArguments().getString("fromFo", "");
        }

        BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.USER_QR_CODE_SHOW).setFo(fromFo));
        requestQueue = MvRequestQueue.getInstance();

        enableTitleDelegate();
        getTitleDelegate().setImmersive(true);

        initDelegates();

        getTitleDelegate().setTitle((CharSequence) "我的二维码");
        getTitleDelegate().setMenuVisible(false);

        // The right-hand title text serves as the save button.
        getTitleDelegate().setRightTextVisible(true);
        getTitleDelegate().getRightTextView().setText("保存");
        getTitleDelegate().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking failures are swallowed so the click still reaches onQrClick.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable t) {
                    // ignore
                }
                onQrClick(v);
            }

            public void onQrClick(View v) {
                // Same not-ready guard as handleClick: retries the link and tells the user whether
                // the network or the processing failed.
                if (!urlReady){
                    refreshShareUrl();
                    if (!DisplayUtil.isNetworkAvailable(getContext())) {
                        ToastUtils.show(getContext(), R.string.n9);
                    } else {
                        ToastUtils.show(getContext(), "处理失败，请稍后重试");
                    }
                    return;
                }
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.USER_QR_CODE_SAVE).setFo(fromFo));
                // Saving writes to public storage, so it waits for write permission; on grant the
                // card is rendered with saveType.
                KGPermission.with(getActivity())
                        .runtime()
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .rationale(KGCommonRational.newInstance(getActivity(),
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "dfffb1d1-ce82-11eb-ab0b-acde48001122")
                        )
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                handleGranted(data);
                            }

                            public void handleGranted(List<String> permissions) {
                                generateQrImage(saveType);

                            }
                        })
                        .start();
            }
        });

        // Views must be bound before refreshShareUrl and loadQrCode start, since their callbacks
        // post through and draw into qrImageView.
        contentView = findViewById(R.id.i44);
        qrContainer = (LinearLayout) findViewById(R.id.i4m);
        avatarView = (CircleImageView) findViewById(R.id.i4o);
        qrImageView = (ImageView) findViewById(R.id.i4q);
        nicknameView = (TextView) findViewById(R.id.i4p);
        qrSize = DisplayUtil.dip2px(getContext(), 240.0F);

        divider1 = findViewById(R.id.i45);
        divider2 = findViewById(R.id.i47);
        tipView = (TextView) findViewById(R.id.i46);

        qqIcon = (ImageView) findViewById(R.id.i49);
        qzoneIcon = (ImageView) findViewById(R.id.i4b);
        wxIcon = (ImageView) findViewById(R.id.i4e);
        otherIcon = (ImageView) findViewById(R.id.i4k);

        qqLabel = (KGTransTextView) findViewById(R.id.i4_);
        qzoneLabel = (KGTransTextView) findViewById(R.id.i4c);
        wxLabel = (KGTransTextView) findViewById(R.id.i4f);
        otherLabel = (KGTransTextView) findViewById(R.id.i4l);

        // Started only after binding because its background task posts through qrImageView.
        refreshShareUrl();

        // The five share buttons; handleClick maps each id to a share type.
        findViewById(R.id.i48).setOnClickListener(this);
        findViewById(R.id.i4a).setOnClickListener(this);
        findViewById(R.id.i4d).setOnClickListener(this);
        findViewById(R.id.i4g).setOnClickListener(this);
        findViewById(R.id.i4j).setOnClickListener(this);

        // An empty nickname or avatar leaves the layout defaults in place; generateQrImage later
        // copies whatever these views show.
        if (!TextUtils.isEmpty(EnvironmentHelper.getNickName())) {
            nicknameView.setText(EnvironmentHelper.getNickName());
        }
        if (!TextUtils.isEmpty(EnvironmentHelper.getAvatarUrl())) {
            Glide.with(this).load(EnvironmentHelper.getAvatarUrl()).into(avatarView);
        }

        // A user id of 0 skips the on-screen code.
        if (EnvironmentHelper.getUserId() != 0) {
            loadQrCode();
        }

        // Colors are applied last because applySkinColors touches every view bound above.
        applySkinColors();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels through the queue where loadQrCode and generateQrImage registered their
        // subscriptions, so their results do not arrive after destruction.
        requestQueue.cancelAll();
    }

    private void loadQrCode() {
        // Encrypts the user id with the two keys from KeyManager, Base64-encodes it and wraps it
        // in a follow link, then encodes that as a black-on-white QR bitmap on the io thread. This
        // on-screen code carries the encrypted id, whereas the exported image encodes shareUrl.
        Subscription subscription = Observable.just(EnvironmentHelper.getUserId())
                .observeOn(Schedulers.io())
                .map(new Func1<Long, Bitmap>() {
                    @Override
                    public Bitmap call(Long userId) {
                        try {
                            // Base64.DEFAULT breaks its output into lines, so newlines are
                            // stripped to keep the link on one line.
                            String qrContent = "yueyinscan://op=follow&key=" + Base64.encodeToString(TextEncryptor.encrypt(userId.toString(), "UTF-8",
                                    KeyManager.getInstance().getKey(0), KeyManager.getInstance().getKey(1)), Base64.DEFAULT).replace("\n", "");
                            return BitmapUtils.encodeQrCode(qrContent, qrSize, qrSize, Color.BLACK, Color.WHITE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Null signals failure to the subscriber, which shows a load-failure
                            // toast instead of erroring the stream.
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap qrBitmap) {
                        if (qrBitmap != null) {
                            qrImageView.setImageBitmap(qrBitmap);
                            // Having the code on screen is one of the two conditions autoShare
                            // waits for.
                            autoShare();
                        } else {
                            ToastUtils.show(getContext(), "二维码加载失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable ex) {
                        ToastUtils.show(getContext(), "二维码加载失败");
                    }
                });
        requestQueue.add(subscription);
    }

    @Override
    protected void onSkinAllChanged() {
        // Reapplies the page colors whenever the skin changes.
        super.onSkinAllChanged();
        applySkinColors();
    }

    private void applySkinColors() {
        // Guards against a skin change arriving before onViewCreated has bound the views.
        if (contentView == null) {
            return;
        }

        // Outside night mode the page and title take the skin's widget color; in night mode both
        // use plain white.
        if (!SkinConfig.isNightMode()) {
            contentView.setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        } else {
            contentView.setBackgroundColor(Color.WHITE);
        }
        if (!SkinConfig.isNightMode()) {
            getTitleDelegate().setTitleBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        } else {
            getTitleDelegate().setTitleBackgroundColor(Color.WHITE);
        }

        // Night mode derives its tints from the primary text color: dividers at 10% alpha and the
        // tip at 60%.
        if (SkinConfig.isNightMode()) {
            divider1.setBackgroundColor(SkinColorUtils.adjustAlpha(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT), 0.1f));
            divider2.setBackgroundColor(SkinColorUtils.adjustAlpha(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT), 0.1f));

            tipView.setTextColor(SkinColorUtils.adjustAlpha(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT), 0.6f));

            // One drawable instance backs all four icon circles, so they always share one color.
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(SkinManager2.getInstance().getColor(SkinColorType.BOLD_LINE));

            qqIcon.setBackground(background);
            qzoneIcon.setBackground(background);
            wxIcon.setBackground(background);
            otherIcon.setBackground(background);

            qqLabel.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            qzoneLabel.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            wxLabel.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            otherLabel.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
        } else {
            // Outside night mode text, title and icons are white over the skin background, with
            // dividers at 50% and icon circles at 4% white.
            getTitleDelegate().setTitleColor(Color.WHITE);
            getTitleDelegate().setBackIconColor(Color.WHITE);
            getTitleDelegate().setRightTextColor(Color.WHITE);

            divider1.setBackgroundColor(SkinColorUtils.adjustAlpha(Color.WHITE, 0.5f));
            divider2.setBackgroundColor(SkinColorUtils.adjustAlpha(Color.WHITE, 0.5f));

            tipView.setTextColor(SkinColorUtils.adjustAlpha(Color.WHITE, 1f));

            qqIcon.setImageResource(R.drawable.c81);
            qzoneIcon.setImageResource(R.drawable.c7y);
            wxIcon.setImageResource(R.drawable.c7z);
            otherIcon.setImageResource(R.drawable.c7x);

            qqIcon.setColorFilter(SkinManager2.getInstance().getFilterColor(Color.WHITE));
            qqIcon.setColorFilter(SkinManager2.getInstance().getFilterColor(Color.WHITE));

            qzoneIcon.setColorFilter(SkinManager2.getInstance().getFilterColor(Color.WHITE));
            wxIcon.setColorFilter(SkinManager2.getInstance().getFilterColor(Color.WHITE));
            otherIcon.setColorFilter(SkinManager2.getInstance().getFilterColor(Color.WHITE));

            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(SkinColorUtils.adjustAlpha(Color.WHITE, 0.04f));

            qqIcon.setBackground(background);
            qzoneIcon.setBackground(background);
            wxIcon.setBackground(background);
            otherIcon.setBackground(background);

            qqLabel.setTextColor(Color.WHITE);
            qzoneLabel.setTextColor(Color.WHITE);
            wxLabel.setTextColor(Color.WHITE);
            otherLabel.setTextColor(Color.WHITE);
        }
    }
    /**
     * Read from the arguments in onViewCreated; 0 means no automatic share.
     */
    private int shareType = 0;

    /**
     * The shareType from the arguments triggers one automatic share once both the code and the
     * short link are ready. Only 1 and 3 are honoured here.
     */
    private void autoShare() {
        // autoShare is called both when the code appears and when the short link arrives;
        // whichever finishes second passes this check. isAdded keeps a late callback from acting
        // on a detached fragment.
        if (isAdded() && urlReady && qrImageView.getDrawable() != null && (shareType == 1 || shareType == 3)) {
            int type = shareType;
            // Cleared before sharing so the other caller cannot start a duplicate share.
            shareType = 0;
            checkPermissionAndShare(type);
        }
    }
    /**
     * Refuses any action until urlReady; otherwise maps the tapped id to a share type: i48 to 1,
     * i4a to 0, i4d to 3, i4g to 4 and i4j to 6. Other ids do nothing.
     */
    public void handleClick(View opv){
        if (!urlReady){
            refreshShareUrl();
            if (!DisplayUtil.isNetworkAvailable(getContext())) {
                ToastUtils.show(getContext(), R.string.n9);
            } else {
                ToastUtils.show(getContext(), "处理失败，请稍后重试");
            }
            return;
        }
        if (opv.getId() == R.id.i48){
            checkPermissionAndShare(1);
        }else if (opv.getId() == R.id.i4a){
            checkPermissionAndShare(0);
        }else if (opv.getId() == R.id.i4d){
            checkPermissionAndShare(3);
        }else if (opv.getId() == R.id.i4g){
            checkPermissionAndShare(4);
        }else if (opv.getId() == R.id.i4j){
            // Only the i4j button is traced here, before the permission check, so its trace is
            // recorded even if the share later fails.
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.USER_QR_CODE_SHARE).setSvar1("其他").setFs("分享成功").setFo(fromFo));
            checkPermissionAndShare(6);
        }
    }
    /**
     * Requests write permission with a rationale built from string resources; denial does nothing
     * further, and a grant renders the image for the given type.
     */
    private void checkPermissionAndShare(int type){
        KGPermission.with(getActivity())
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .rationale(new KGCommonRational.Builder(getActivity())
                .setTitleResId(R.string.oe).setContentResId(R.string.of).setLocationResId(R.string.o0)
                .setBusinessCodeAndCallback(true, "dfffb1d1-ce82-11eb-ab0b-acde48001122", null).build())
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        handleDenied(data);
                    }

                    public void handleDenied(List<String> permissions) {
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        handleGranted(data);
                    }

                    public void handleGranted(List<String> permissions) {
                        generateQrImage(type);
                    }
                })
                .start();
    }

    /**
     * Renders the shareable card on the io thread and hands the resulting file path to
     * dispatchShare on the main thread.
     */
    private void generateQrImage(int type) {
        Subscription subscription = Observable.just(EnvironmentHelper.getUserId())
                .observeOn(Schedulers.io())
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long userId) {
                        try {
                            // Share types reuse the last file if it still exists; saveType always
                            // redraws so the gallery copy matches the current card.
                            if (type!=saveType && !TextUtils.isEmpty(savedQrPath)) {
                                File file = new File(savedQrPath);
                                if (file.exists()){
                                    return savedQrPath;
                                }
                            }
                            // Encodes shareUrl, which is the short link here because every caller
                            // checks urlReady first.
                            Bitmap bitmap = BitmapUtils.encodeQrCode(shareUrl, qrSize, qrSize, Color.BLACK, Color.WHITE);

                            // Sized to the on-screen card, so a card not yet laid out, with width
                            // or height 0, makes createBitmap throw; the catch turns that into a
                            // null path and a failure toast.
                            Bitmap resultBitmap = Bitmap.createBitmap(qrContainer.getWidth(), qrContainer.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(resultBitmap);

                            // Inflated without a parent and filled from the live views, then
                            // measured to exactly the card size, laid out at the origin and drawn
                            // into the canvas; without measure and layout it would draw nothing.
                            View drawingView = getLayoutInflater().inflate(R.layout.atj, null);

                            CircleImageView drawingAvatar = (CircleImageView) drawingView.findViewById(R.id.i4o);
                            ImageView drawingQr = (ImageView) drawingView.findViewById(R.id.i4q);
                            TextView drawingName = (TextView) drawingView.findViewById(R.id.i4p);
                            TextView drawingTip = (TextView) drawingView.findViewById(R.id.i4r);

                            drawingAvatar.setImageDrawable(avatarView.getDrawable());
                            drawingQr.setImageBitmap(bitmap);
                            drawingName.setText(nicknameView.getText());
                            drawingTip.setText("扫描二维码，加我为悦音好友");

                            drawingView.measure(View.MeasureSpec.makeMeasureSpec(qrContainer.getWidth(), View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(qrContainer.getHeight(), View.MeasureSpec.EXACTLY));
                            drawingView.layout(0, 0, qrContainer.getWidth(), qrContainer.getHeight());

                            drawingView.draw(canvas);

                            // The file name is the user id plus a fixed suffix, so user 42 gives
                            // 42kgqrcode.jpg in a subfolder of public Pictures; the saveType
                            // branch builds the same path, so saves and shares write the same
                            // file.
                            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/yueyin/" + EnvironmentHelper.getUserId() + "kgqrcode.jpg";
                            if (type == saveType){
                                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/yueyin/" + EnvironmentHelper.getUserId() + "kgqrcode.jpg";
                            }
                            // A failed write returns null so the subscriber shows the failure
                            // toast.
                            boolean saved = BitmapUtils.saveBitmap(resultBitmap, path, Bitmap.CompressFormat.JPEG);
                            if (saved) {
                                return path;
                            }
                            return null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                       @Override
                       public void call(String filePath) {
                           if (!TextUtils.isEmpty(filePath)) {
                               // Remembered for the reuse check at the top of the map step.
                               savedQrPath = filePath;
                               dispatchShare(type, filePath);
                           } else if (type == saveType){
                               showFailToast("保存失败");
                           } else {
                               ToastUtils.show(getContext(), "分享失败");
                           }
                       }
                   }, new Action1<Throwable>() {
                       @Override
                       public void call(Throwable ex) {
                           ToastUtils.show(getContext(), "分享失败");
                       }
                   }
                );
        requestQueue.add(subscription);

    }

    /**
     * saveType asks the media scanner to index the file so it shows in the gallery; types 0, 1, 3,
     * 4 and 5 go to ShareHelper with the type and source tag; 6 opens a plain share intent with
     * the tip text; any other value does nothing.
     */
    private void dispatchShare(int type, String filePath){
        if (type == saveType){
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
            showSuccessedToast("已保存到系统相册");
        }else if (type == 0){
            new ShareHelper(getActivity(), filePath, type, fromFo)
                    .share(getActivity(), Initiator.create(getPageKey()));
        }else if (type == 1) {
            new ShareHelper(getActivity(), filePath, type, fromFo)
                    .share(getActivity(), Initiator.create(getPageKey()));
        }else if (type == 3){
            new ShareHelper(getActivity(), filePath, type, fromFo)
                    .share(getActivity(), Initiator.create(getPageKey()));
        }else if (type == 4){
            new ShareHelper(getActivity(), filePath, type, fromFo)
                    .share(getActivity(), Initiator.create(getPageKey()));
        }else if (type == 5){
            new ShareHelper(getActivity(), filePath, type, fromFo)
                    .share(getActivity(), Initiator.create(getPageKey()));
        }else if (type == 6){
            ShareUtils.shareContentByIntent(getContext(), "扫描二维码，加我为悦音好友", new File(filePath));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears a pressed or focused state left on the back button when the page comes back into
        // view.
        if (getTitleDelegate() != null && getTitleDelegate().getBackButton() != null) {
            ImageButton backButton = getTitleDelegate().getBackButton();
            backButton.setPressed(false);
            backButton.clearFocus();
        }
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Tracking failures are ignored so the click still reaches handleClick.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable t) {
            // ignore
        }
        handleClick(v);
    }
}
