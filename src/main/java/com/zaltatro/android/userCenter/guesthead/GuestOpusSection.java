/*
 * Shows a user-center section of short-video works, with an optional card for the signed-in user's
 * unpublished drafts. loadOpus binds cached data for the signed-in user, then fetches the list on
 * an IO thread and binds the reply on the main thread through bindOpusData. Draft loading runs
 * separately: refreshDrafts asks KtvCallback for drafts, draftsListener stores the result in
 * draftEntry, and then rebinds the last accepted userCenterData so the grid and the draft card
 * stay consistent. The constructor registers with EventBus and release unregisters, so every
 * instance must be released. The listener receives visibility changes, card clicks and "more"
 * clicks.
 */
package com.zaltatro.android.userCenter.guesthead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.bills.util.CountFormatter;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.userCenter.UserCenterOpusResult;
import com.zaltatro.common.userCenter.protocol.UserCenterOpusProtocol;
import com.zaltatro.common.userCenter.wid.SkinGuestHeadTextView;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.fanxing.FanxingUtils;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.entity.ShortVideoItemEntity;
import com.zaltatro.fanxing.shortvideo.KtvCallback;
import com.zaltatro.fanxing.shortvideo.ShortVideoManager;
import com.zaltatro.fanxing.shortvideo.core.ShortVideoEnv;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.fanxing.util.FxLog;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.shortvideo.draft.DraftsStatusListener;
import com.zaltatro.shortvideo.draft.EditDraftEvent;
import com.zaltatro.shortvideo.draft.SimpleVideoDraft;
import com.zaltatro.shortvideo.upload.UploadVideoSuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Item views are fixed children of the layout and are only shown, hidden or refilled. hasContent
 * and rootView are inherited, and once hasContent is set, later empty or failed results no longer
 * hide the section.
 */
public class GuestOpusSection extends GuestHeadBase {
    private static final String logTag = GuestOpusSection.class.getSimpleName();

    /**
     * Callbacks for the hosting screen. onVisibilityChanged(true) means the section was hidden
     * because there are neither works nor drafts.
     */
    public interface OpusListener {
        void onOpusLoaded(UserCenterOpusResult data);
        void onOpusClick(List<OpusInfo> opusList, int opusPos, int originType, int tabType);
        void onVisibilityChanged(boolean hide);
    }

    private SkinGuestHeadTextView countView;
    private View moreButton;
    private View contentView;
    private ArrayList<ItemHolder> itemHolders;
    /**
     * The owner whose works and drafts are shown. It is assigned only in loadOpus, so it stays 0
     * until then and refreshDrafts matches no signed-in user before that call.
     */
    private long userId;
    private OpusListener listener;
    /**
     * Non-null only while the owner has at least one draft. It decides whether the draft card
     * shows and whether the item count includes it.
     */
    private ShortVideoItemEntity draftEntry;
    /**
     * The last result accepted by bindOpusData, kept so draft updates and click handlers can reuse
     * it without another request.
     */
    private UserCenterOpusResult userCenterData;


    public GuestOpusSection(Context context, long userId) {
        super(context, R.layout.b1a, userId);
        // contentView is the section body hidden and shown by bindOpusData, while rootView itself
        // stays in place.
        contentView = rootView.getChildAt(0);
        ViewGroup itemsContainer = (ViewGroup) rootView.findViewById(R.id.ik3);
        itemHolders = new ArrayList<>();
        int count = itemsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = itemsContainer.getChildAt(i);
            ItemHolder itemHolder;
            // The child with id ik4 becomes the draft card and starts hidden until drafts arrive.
            // Every other child becomes a work card, so list order decides where each card sits.
            if (itemView.getId() == R.id.ik4) {
                itemView.setVisibility(View.GONE);
                itemHolder = new DraftHolder(itemView);
            } else {
                itemHolder = new OpusHolder(itemView);
            }
            itemHolders.add(itemHolder);
        }
        countView = (SkinGuestHeadTextView) rootView.findViewById(R.id.ik1);
        moreButton = rootView.findViewById(R.id.ik2);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable ignored) {
                }
                // Both the hand-off of the current data and the tracing are skipped when no
                // listener is set. userCenterData may still be null if nothing has been accepted
                // yet.
                if (listener != null) {
                    listener.onOpusLoaded(userCenterData);

                    BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                            EasyTraceIds.USER_CENTER_OPUS_MORE_CLICK)
                            .setSvar2(""+guestUserId));
                    UmsEvent.onEvent(GuestOpusSection.this.context, "fx_sv_ucenter_opus_tab_more_btn_click");
                }
            }
        });

        // Registration is what makes the onEventMainThread handlers below receive draft edits and
        // upload successes, and release undoes it.
        EventBus.getDefault().register(this);
        ShortVideoEnv.init();
        ShortVideoManager.getInstance().init(KGCommonApplication.getContext());
        // Drafts are first requested only once the runtime reports itself loaded. The isReleased
        // check drops the request if the section was released meanwhile.
        FanxingUtils.runAfterLoaded(KGCommonApplication.getContext(), new Runnable() {
            @Override
            public void run() {
                if (isReleased()) {
                    return;
                }
                refreshDrafts();
            }
        });
    }

    /**
     * Only the signed-in user's own section asks for drafts, and any other owner keeps draftEntry
     * as it was. The result arrives through draftsListener.
     */
    private void refreshDrafts(){
        if (isReleased()) {
            return;
        }
        if (userId == GlobalUser.getUserId()) {
            KtvCallback.loadDrafts(draftsListener);
        }
    }

    private DraftsStatusListener draftsListener = new DraftsStatusListener() {
        @Override
        public void onDraftsLoaded(int draftCount, SimpleVideoDraft firstVideoDraft) {
            FxLog.log(logTag, "updateDrafts draftCount = " + draftCount);
            if (draftCount > 0 && firstVideoDraft != null) {
                draftEntry = new ShortVideoItemEntity();
                draftEntry.itemType = 5;
                draftEntry.videoCount = draftCount;
                draftEntry.gif = firstVideoDraft.coverPath;
                bindOpusData(userCenterData);
            } else {
                //没有草稿
                draftEntry = null;
                bindOpusData(userCenterData);
            }
        }
    };


    @Override
    public void release() {
        super.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers methods named onEventMainThread on the main thread, so these
     * handlers may touch views directly. An edited draft triggers a fresh draft count.
     */
    public void onEventMainThread(EditDraftEvent event){
        refreshDrafts();
    }

    /**
     * After a successful upload, the owner's list is reloaded only when viewing one's own section,
     * which also refreshes drafts and the cache.
     */
    public void onEventMainThread(UploadVideoSuccessEvent event){
        if (userId == GlobalUser.getUserId()) {
            loadOpus(userId);
        }
    }

    public void setListener(OpusListener listener) {
        this.listener = listener;
    }

    /**
     * The cache is read only when id is the signed-in user. For anyone else, or when the cache is
     * empty, a fresh empty result object is bound. Parsing fills that object in place.
     */
    public void loadCachedOpus(long userId) {
        Subscription taskLive = rx.Observable.just(userId).subscribeOn(Schedulers.io())
                .map(new Func1<Long, UserCenterOpusResult>() {
                    @Override
                    public UserCenterOpusResult call(Long id) {
                        UserCenterOpusResult opusData = new UserCenterOpusResult();
                        if (EnvironmentHelper.getUserId() == id) {
                            String json = readCache("UserCenterShortVideo", "" + id);
                            if(!TextUtils.isEmpty(json)) {
                                UserCenterOpusProtocol.parse(opusData, json);
                            }
                        }
                        return opusData;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserCenterOpusResult>() {
                    @Override
                    public void call(UserCenterOpusResult data) {
                        bindOpusData(data);
                    }
                });
        // The subscription is kept in the inherited subscriptions collection together with the
        // network one.
        subscriptions.add(taskLive);
    }

    /**
     * An owner id of 0 makes the call a no-op. For the signed-in user, cached data is bound first
     * so the section can fill before the network reply. Each result reaches bindOpusData
     * independently, in whatever order the two finish.
     */
    public void loadOpus(long userId) {
        if (userId == 0) {
            return;
        }
        if (userId == EnvironmentHelper.getUserId()) {
            loadCachedOpus(userId);
        }
        // userId must be assigned before refreshDrafts, because refreshDrafts compares this field
        // with the signed-in user.
        this.userId = userId;
        refreshDrafts();
        Subscription taskLive = rx.Observable.just(userId).subscribeOn(Schedulers.io())
                .map(new Func1<Long, UserCenterOpusResult>() {
                    @Override
                    public UserCenterOpusResult call(Long id) {
                        return UserCenterOpusProtocol.request(id, 1, 2);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserCenterOpusResult>() {
                    @Override
                    public void call(UserCenterOpusResult userCenterData) {
                        // The reply is bound even when it is null or unsuccessful, which
                        // bindOpusData tolerates. Only a status 1 reply for the viewer's own
                        // section overwrites the cache, under the same key loadCachedOpus reads.
                        bindOpusData(userCenterData);
                        if (userCenterData != null) {
                            if (userCenterData.getStatus() == 1) {
                                if (EnvironmentHelper.getUserId() == guestUserId) {
                                    writeCache("UserCenterShortVideo",
                                            "" + EnvironmentHelper.getUserId(),
                                            userCenterData.rawJson);
                                }
                            }
                        }
                    }
                });
        subscriptions.add(taskLive);
    }

    /**
     * Wraps one card view so the binding loop can tell work cards from the draft card by type.
     */
    abstract static class ItemHolder {
        public View itemView;
        public ItemHolder(View itemView) {
            this.itemView = itemView;
        }
    }
    static private class OpusHolder extends ItemHolder{
        private ImageView cover;
        private TextView titleText;
        private TextView viewsText;
        private TextView likesText;
        /**
         * The pending cover load for this card. It is kept so a rebind can clear the previous
         * Glide request before starting a new one, so a slower old image cannot land on a reused
         * card.
         */
        private SimpleTarget<Bitmap> coverTarget;
        public OpusHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.ikb);
            viewsText = (TextView)itemView.findViewById(R.id.ikh);
            likesText = (TextView)itemView.findViewById(R.id.ikf);
            titleText = (TextView)itemView.findViewById(R.id.ikc);
        }
    }
    /**
     * Unlike OpusHolder, this is an inner class, and its fields are public.
     */
    public class DraftHolder extends ItemHolder {
        public ImageView cover;
        public TextView titleText;
        public TextView countText;
        public TextView descText;

        public DraftHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.fwd);
            titleText = (TextView) itemView.findViewById(R.id.fwh);
            countText = (TextView) itemView.findViewById(com.zaltatro.common.R.id.tv_draft_count);
            descText = (TextView) itemView.findViewById(R.id.fwr);
        }
    }

    /**
     * An accepted result needs status 1 and data. Otherwise the branch below keeps any earlier
     * content, and shows either a draft-only section or hides everything.
     */
    public void bindOpusData(UserCenterOpusResult data){
        if (data != null && data.getStatus() == 1
                && data.hasData()) {
            userCenterData = data;
            if (listener != null) {
                listener.onVisibilityChanged(false);
            }
            contentView.setVisibility(View.VISIBLE);
            hasContent = true;
            countView.setNum(data.getTotal());

            // The "more" button counts the draft card as one extra item. For example, 2 works plus
            // a draft gives 3 > 2 and the button shows, while 2 works without a draft hide it.
            int opusCount = data.getTotal();
            if (draftEntry != null) {
                opusCount++;
            }
            if (opusCount > 2) {
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }
            int n = data.getOpusList().size();
            int count = itemHolders.size();
            // i walks every holder, including the draft card, while opusIndex advances only when a
            // work is bound. So works fill visible work cards in order, whatever slot the draft
            // card takes.
            for (int i = 0, opusIndex = 0; i < count; i++) {
                ItemHolder itemHolder = itemHolders.get(i);
                    if (itemHolder instanceof OpusHolder) {
                        OpusHolder opusHolder = (OpusHolder) itemHolder;
                        // With a draft present, work cards at holder positions above 1 are hidden
                        // to make room for the draft card, and opusIndex does not advance for
                        // them.
                        if (draftEntry != null && i > 1) {
                            opusHolder.itemView.setVisibility(View.GONE);
                        } else {
                            opusHolder.itemView.setVisibility(View.VISIBLE);
                            // Once the list runs out, remaining work cards are hidden. For
                            // example, one work fills the first work card and hides the second.
                            if(opusIndex >= n){
                                opusHolder.itemView.setVisibility(View.GONE);
                            }else {
                                opusHolder.itemView.setVisibility(View.VISIBLE);
                                OpusInfo opus = data.getOpusList().get(opusIndex);
                                // index is captured per card so each click reports its own
                                // position. The list is copied from userCenterData at click time,
                                // so the listener gets its own list.
                                int index = opusIndex;
                                opusHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            DataCollector.getInstance().onClick(v);
                                        } catch (Throwable ignored) {
                                        }
                                        if (listener != null) {
                                            ArrayList<OpusInfo> opusList = new ArrayList<>(userCenterData.getOpusList());
                                            listener.onOpusClick(opusList, index, 1, 2);
                                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                                                    EasyTraceIds.USER_CENTER_OPUS_ENTER_PLAYER)
                                                    .setSvar2(""+guestUserId));
                                            UmsEvent.onEvent(context, "fx_sv_ucenter_opus_tab_enter_player");
                                        }
                                    }
                                });
                                // Cover width is half of the screen minus both outer margins and
                                // one inner gap, and height is 4:3 of that. For example, 1080 -
                                // 2*30 - 20 = 1000, giving a width of 500 and a height of 500*4/3
                                // = 666 with integer division.
                                int columnCount = 2;
                                int margin = DisplayUtils.getScreenWidth(context)
                                        - 2 * DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_ui_out_margin)
                                        - DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_ui_in_margin);
                                margin = margin / columnCount;
                                int height = margin * 4 / 3;
                                opusHolder.cover.setLayoutParams(new RelativeLayout.LayoutParams(margin, height));
                                if (opusHolder.coverTarget != null) {
                                    Glide.clear(opusHolder.coverTarget);
                                }
                                // The cover is decoded into a Bitmap target instead of directly
                                // into the view, so the scale type can be switched per result:
                                // crop for loaded covers, centre for the error drawable.
                                opusHolder.coverTarget = Glide.with(context).load(opus.gif).asBitmap()
                                        .format(DecodeFormat.PREFER_ARGB_8888)
                                        .error(com.zaltatro.common.R.drawable.fx_listen_short_video_default_img)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                                opusHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                opusHolder.cover.setImageBitmap(resource);
                                            }

                                            @Override
                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                opusHolder.cover.setScaleType(ImageView.ScaleType.CENTER);
                                            }
                                        });

                                opusHolder.titleText.setText(opus.title);
                                opusHolder.viewsText.setText("" + CountFormatter.format(opus.views));
                                opusHolder.likesText.setText("" + CountFormatter.format(opus.likes));

                                opusIndex++;
                            }
                        }
                    } else if (itemHolder instanceof DraftHolder) {
                        bindDraftCard((DraftHolder) itemHolder);
                    }
            }
            // Exposure is traced on every successful bind, including rebinds caused by draft
            // updates.
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                    EasyTraceIds.USER_CENTER_OPUS_EXPOSE));
            //UMS
            UmsEvent.onEvent(context, "fx_sv_ucenter_opus_tab_expose");

        } else {
            // A section that already showed content ignores later empty or failed results, such as
            // a failed network reply after cached data was bound.
            if (hasContent) {
                return;
            }
            //有草稿则只显示草稿卡片，没有草稿则不显示模块
            if(draftEntry != null){
                // With only drafts, the count shows 0, "more" is hidden, and every card except the
                // draft card is hidden.
                countView.setNum(0);
                moreButton.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onVisibilityChanged(false);
                }
                for (ItemHolder itemHolder : itemHolders) {
                        if (itemHolder instanceof DraftHolder) {
                            itemHolder.itemView.setVisibility(View.VISIBLE);
                            bindDraftCard((DraftHolder) itemHolder);
                        } else {
                            itemHolder.itemView.setVisibility(View.GONE);
                        }
                }
            }else{
                // With no works and no drafts, the body is hidden and the listener is told.
                contentView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onVisibilityChanged(true);
                }
            }
        }
    }
    /**
     * The card hides itself when draftEntry is null, which lets the opus branch call this method
     * every time without checking first.
     */
    private void bindDraftCard(DraftHolder draftHolder){
            if (draftEntry == null) {
                draftHolder.itemView.setVisibility(View.GONE);
                return;
            } else {
                draftHolder.itemView.setVisibility(View.VISIBLE);
            }
            // This uses the same sizing rule as the work covers, so the draft card lines up with
            // them in the two-column grid. It edits the cover's existing layout params instead of
            // replacing them.
            int columnCount = 2;
            int margin = DisplayUtils.getScreenWidth(context)
                    - 2 * DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_ui_out_margin)
                    - DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_ui_in_margin);
            margin = margin / columnCount;
            int height = margin * 4 / 3;
            ViewGroup.LayoutParams coverParam = draftHolder.cover.getLayoutParams();
            coverParam.width = margin;
            coverParam.height = height;
            draftHolder.cover.setLayoutParams(coverParam);
            draftHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onClick(v);
                    } catch (Throwable ignored) {
                    }
                    // A click opens the drafts screen through KtvCallback, and the listener is not
                    // involved.
                    KtvCallback.openDrafts(context, null, 7);
                }
            });
            // Both the badge and the description show the draft count taken from the
            // draftsListener result.
            draftHolder.countText.setText(String.valueOf(draftEntry.videoCount));
            draftHolder.descText.setText(draftEntry.videoCount + "个待发布的视频");
            ViewUtils.setMargins(draftHolder.titleText, 0, DisplayUtils.dip2px(5.0f), 0, 0);
            ViewUtils.setMargins(draftHolder.descText, 0, DisplayUtils.dip2px(2.0f), 0, 0);
            // The first draft's cover path, stored in gif, loads straight into the view, with the
            // default image shown while it loads.
            Glide.with(draftHolder.itemView.getContext()).load(draftEntry.gif)
                    .placeholder(com.zaltatro.common.R.drawable.fx_listen_short_video_default_img).into(draftHolder.cover);


    }

}
