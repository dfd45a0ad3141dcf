/*
 * Feeds a RecyclerView with a user's timeline posts, held as BaseFlowBean items sorted newest
 * first, plus either one footer row after them or a single status row standing for the whole list.
 * getItemCount and getItemViewType read the status flags before the items, so setting a flag
 * changes both the row count and the type of every row. onCreateViewHolder picks a holder class
 * per type, and onBindViewHolder sends each content type to its bind method. Every content holder
 * builds on BaseFlowHolder, whose bindBase fills the author header, and all binders share the
 * Glide manager, the skin icon drawables and the cached playback state. Clicks are delegated:
 * views carry their item as a tag plus the listener from setItemClickListener, which constructors
 * attach once, so it must be set before holders are created.
 */
package com.zaltatro.android.userCenter.newest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.player.comment.views.MediaBoxLayout;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;
import com.zaltatro.android.denpant.helper.PendantHelper;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.android.musiccircle.Utils.CommentUploadManager;
import com.zaltatro.android.musiccircle.Utils.MusicZoneHashUtils;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.netmusic.bills.util.CountFormatUtil;
import com.zaltatro.android.netmusic.discovery.flow.adapter.helper.IconDrawables;
import com.zaltatro.android.netmusic.discovery.flow.widget.FunctionTextView;
import com.zaltatro.android.netmusic.discovery.flow.widget.PrimaryTextView;
import com.zaltatro.android.netmusic.discovery.flow.widget.text.FlowTextView;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.AlbumBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.ArticleBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.BaseFlowBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.CommentBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.KtvBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.MusicCircleBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.PicTextBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.ShowBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.SpecialBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.util.ZoneImageSizes;
import com.zaltatro.android.netmusic.discovery.flow.widget.FollowTextView;
import com.zaltatro.android.netmusic.discovery.flow.zone.widget.PictureLayout;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.userCenter.newest.UserCenterBaseFragment;
import com.zaltatro.android.userCenter.newest.UserCenterStatusListFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.IdUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.KGAuthImageView;
import com.zaltatro.common.widget.KGBETransImageButton;
import com.zaltatro.common.widget.KGSexImageView;
import com.zaltatro.framework.musicfees.helper.MusicFeeInflater;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用户中心动态列表适配器
 */
public class UserCenterFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SkinUpdatable {
    /**
     * Content width in pixels: the screen width minus 15dp on each side, set once in the
     * constructor. On a 1080px screen at density 3 that is 1080 - 45 * 2 = 990. Video covers and
     * the three-image grid size themselves from it.
     */
    protected int itemWidth;
    /**
     * Corner radius for media boxes: 3dp in pixels, which is 9px at density 3. Binders pass it to
     * setCorners or setRadius.
     */
    private final int radius;
    /**
     * Backing list for the content rows. setItems keeps the caller's list instance, so
     * keepFailedUploads, mergeItems, addItem and the remove methods all change that same list.
     */
    private List<BaseFlowBean> items = new ArrayList<>();
    /**
     * Row-state flags read by getItemCount and getItemViewType. Empty, error and loading each
     * collapse the list to one row. Load-more and no-more each add one footer row after the items,
     * and load-more wins when both are set.
     */
    private boolean showEmpty, showError, hasLoadMore, showLoading, showNoMore;
    private DelegateFragment fragment;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Snapshot of the playing track, taken by refreshPlayingState. bindMusic compares against it,
     * so play icons follow playback only after that method runs and the rows are rebound.
     */
    private String playingHash;
    private boolean isPlaying;
    /**
     * itemClickListener is read when holders are constructed, so holders built before
     * setItemClickListener keep a null listener on their header and media views.
     * retryClickListener is read at click time instead.
     */
    private View.OnClickListener itemClickListener, retryClickListener;
    //处理动态列表中的gif图
    private UserCenterStatusListFragment.GifPhotoInterface gifPhotoInterface;
    private IconDrawables iconDrawables;
    private PendantHelper pendantManager;
    /**
     * Glide manager created from the fragment, so image loads follow that fragment's lifecycle.
     */
    RequestManager imageLoader;
    /**
     * Tint built from the skin's basic widget color in updateSkin. refreshAdapterSkin does not
     * rebuild it.
     */
    protected ColorFilter colorFilter;
    private String emptyText;
    /**
     * Orders items newest first. For publish times 100 and 200, comparing the 100 item with the
     * 200 item gives signum(200 - 100) = 1, so the older item sorts after. Long.signum keeps the
     * sign of the long difference without narrowing it to int. Equal times give 0, and the stable
     * Collections.sort then keeps their current order.
     */
    private Comparator<BaseFlowBean> timeComparator = new Comparator<BaseFlowBean>() {
        @Override
        public int compare(BaseFlowBean o1, BaseFlowBean o2) {
            return compareByTime(o1, o2);
        }

        public int compareByTime(BaseFlowBean o1, BaseFlowBean o2) {
            return Long.signum(o2.publishTime - o1.publishTime);
        }
    };

    /**
     * The fragment must already be attached, because its activity becomes the inflater's context.
     * refreshPlayingState and updateSkin run here so the first bind already has playback state and
     * skin colors.
     */
    public UserCenterFlowAdapter(DelegateFragment fragment) {
        super();
        this.radius = DisplayUtils.dip2px(KGApplication.getContext(), 3);
        this.fragment = fragment;
        context = fragment.getActivity();
        inflater = LayoutInflater.from(context);
        iconDrawables = new IconDrawables();
        imageLoader = Glide.with(fragment);
        itemWidth = DisplayUtils.getScreenWidth(KGApplication.getContext()) - DisplayUtil.dp2px(KGApplication.getContext(), 15) * 2;
        refreshPlayingState();
        updateSkin();
    }

    public void setGifPhotoInterface(UserCenterStatusListFragment.GifPhotoInterface gifPhotoInterface) {
        this.gifPhotoInterface = gifPhotoInterface;
    }

    public void setPendantManager(PendantHelper pendantManager) {
        this.pendantManager = pendantManager;
    }

    /**
     * Updates only the icon drawables. updateSkin also rebuilds colorFilter.
     */
    public void refreshAdapterSkin() {
        iconDrawables.updateSkin();
    }

    /**
     * These status setters notify nothing. Callers must notify the adapter after changing a flag,
     * because the row count and types change with it.
     */
    public void setShowEmpty(boolean show) {
        showEmpty = show;
    }

    public void setShowError(boolean show) {
        showError = show;
    }

    /**
     * Only the empty and error rows count here. The loading row does not.
     */
    public boolean hasStatusPlaceholder() {
        return showEmpty || showError;
    }

    /**
     * Clears every whole-list status row and turns the no-more footer on. With load-more off, a
     * reset list therefore shows its items followed by the no-more row. Nothing is notified.
     */
    public void resetStatus() {
        showEmpty = showError = showLoading = false;
        showNoMore = true;
    }

    public void setEmptyText(String text) {
        this.emptyText = text;
    }

    public void setShowLoading(boolean show) {
        showLoading = show;
    }

    /**
     * Drops every item except music-circle posts whose upload failed, keeping their order, so
     * failed drafts survive a reload. It clears and refills the same list object, which is the one
     * last passed to setItems.
     */
    public void keepFailedUploads() {
        List<BaseFlowBean> failedMusicCircleList = new ArrayList<>();
        for (BaseFlowBean item : items) {
            if (item instanceof MusicCircleBean) {
                MusicCircleBean circle = (MusicCircleBean) item;
                if (circle.entity.isUploadingFailed) {
                    failedMusicCircleList.add(item);
                }
            }
        }
        items.clear();
        items.addAll(failedMusicCircleList);
        notifyDataSetChanged();
    }

    /**
     * The list is kept by reference. Later outside changes to it reach the adapter without any
     * notification.
     */
    public void setItems(List<BaseFlowBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Merges a page into the current list. An incoming item matches an existing one when both id
     * and contentType are equal. With onlyExact false each match is overwritten in place; with
     * onlyExact true the existing object stays. Unmatched items are appended and the list is
     * re-sorted newest first. Example: current [A id 1], incoming [A' id 1, B id 2 newer],
     * onlyExact false: A is replaced by A', B is added, and the order becomes B, A'. Null or empty
     * input returns without notifying.
     */
    public void mergeItems(List<BaseFlowBean> newItems, boolean onlyExact) {
        if (CollectionUtils.isEmpty(newItems)) {
            return;
        }

        if (items == null) {
            items = new ArrayList<>();
        }

        List<BaseFlowBean> newAdditions = new ArrayList<>();
        boolean hasChanged = false;
        // Incoming items are compared only with the current list, so two incoming items with the
        // same id and type are both appended.
        for (int i = 0, SIZE = newItems.size(); i < SIZE; i++) {
            BaseFlowBean newItem = newItems.get(i);

            boolean exists = false;
            // The scan goes on after a hit, so if the current list holds the same id and type
            // twice, every copy is replaced.
            for (int j = 0, SIZE_B = items.size(); j < SIZE_B; j++) {
                BaseFlowBean old = items.get(j);
                if (old.id == newItem.id && old.contentType == newItem.contentType) {
                    //相同type相同id
                    exists = true;
                    if (!onlyExact) {
                        //完全匹配不替换
                        items.set(j, newItem);
                        hasChanged = true;
                    }
                }
            }

            if (!exists) {
                newAdditions.add(newItem);
            }

        }

        // New rows mean the list is no longer empty, failed or loading, so those single-row states
        // are dropped before the refresh.
        if (!CollectionUtils.isEmpty(newAdditions)) {
            items.addAll(newAdditions);
            // 状态切换
            showEmpty = showError = showLoading = false;
            hasChanged = true;
        }

        // A replacement alone also triggers the sort and a full refresh, since a replaced item may
        // bring a different publishTime and so a different position.
        if (hasChanged) {
            Collections.sort(items, timeComparator);
            notifyDataSetChanged();
        }

    }

    public void setHasLoadMore(boolean has) {
        // The footer row at items.size() is shared by load more and no more, and a status row
        // stands for the whole list, so the row is inserted or removed only when the count changes.
        int count = getItemCount();
        // Example with 10 items and no footer: the count is 10, turning load-more on makes it 11,
        // so position 10 is inserted. If no-more was already on, the count stays 11 and position
        // 10 is only changed, which rebinds it as the load-more row.
        if (has) {
            hasLoadMore = true;
            if (getItemCount() > count) notifyItemInserted(items.size());
            else notifyItemChanged(count - 1);
        } else {
            // With no-more still on, the count does not drop, so only the last row is rebound. The
            // count > 0 test avoids notifying position -1 when there are no rows.
            hasLoadMore = false;
            if (getItemCount() < count) notifyItemRemoved(items.size());
            else if (count > 0) notifyItemChanged(count - 1);
        }
    }

    /**
     * Mirrors setHasLoadMore for the no-more footer. With 10 items and load-more off, turning it
     * on inserts position 10. If load-more is already on, the count stays 11 and the row is only
     * changed, and it keeps showing load-more because that type is checked first.
     */
    public void setShowNoMore(boolean show) {
        int count = getItemCount();
        if (show) {
            showNoMore = true;
            if (getItemCount() > count) notifyItemInserted(items.size());
            else notifyItemChanged(count - 1);
        } else {
            showNoMore = false;
            if (getItemCount() < count) notifyItemRemoved(items.size());
            else if (count > 0) notifyItemChanged(count - 1);
        }
    }

    /**
     * Status checks come first and ignore position, so while any of them is set the single row
     * gets that status type. The footer test uses the last position: with 10 items and a footer,
     * position 10 gets 101 or 106, and positions 0 to 9 return the bean's own viewType.
     */
    @Override
    public int getItemViewType(int position) {
        // 空数据
        if (showEmpty) {
            return 104;
        }

        // 加载失败，可重试
        if (showError) {
            return 103;
        }

        // 加载中
        if (showLoading) {
            return 105;
        }

        // 加载更多
        if (hasLoadMore && position == getItemCount() - 1) {
            return 101;
        }

        // 没有更多
        if (showNoMore && position == getItemCount() - 1) {
            return 106;
        }

        return items.get(position).viewType;
    }


    /**
     * Example: 10 items with load-more on gives 11 rows. The same list with showError gives 1 row,
     * and every item stays hidden until the flag clears.
     */
    @Override
    public int getItemCount() {
        if (showEmpty || showError || showLoading) {
            return 1;
        } else if (hasLoadMore || showNoMore) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    public List<BaseFlowBean> getItems() {
        return items;
    }

    /**
     * Types 4 and 5 share one layout and holder. Types 0, 32 and 33 share one layout, and 32 and
     * 33 both build MusicCircleHolder. Any type without a case falls through to a MediaItemHolder
     * with the type-4 layout. RecyclerView pools holders by view type, so a holder is only ever
     * rebound by the same bind method.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new SingleImageHolder(inflater.inflate(R.layout.ach, parent, false));
            case 2:
                return new ThreeImageHolder(inflater.inflate(R.layout.acd, parent, false));
            case 0:
                return new PicTextHolder(inflater.inflate(R.layout.a84, parent, false));
            case 3:
                return new VideoHolder(inflater.inflate(R.layout.aci, parent, false));
            case 4:
                return new MediaItemHolder(inflater.inflate(R.layout.acf, parent, false));
            case 5:
                return new MediaItemHolder(inflater.inflate(R.layout.acf, parent, false));
            case 6:
                return new ShowHolder(inflater.inflate(R.layout.acg, parent, false));
            case 7:
                return new MediaItemHolder(inflater.inflate(R.layout.ace, parent, false));
            case 32:
                return new MusicCircleHolder(inflater.inflate(R.layout.a84, parent, false));
            case 33:
                return new MusicCircleHolder(inflater.inflate(R.layout.a84, parent, false));
            case 103:
                return new RefreshHolder(inflater.inflate(com.zaltatro.common.R.layout.refresh_layout, parent, false));
            case 101:
                return new LoadMoreHolder(inflater.inflate(R.layout.bcg, parent, false));
            case 104:
                return new EmptyViewHolder(inflater.inflate(com.zaltatro.common.R.layout.kg_ucenter_empty_layout, parent, false));
            case 105:
                return new LoadingHolder(inflater.inflate(com.zaltatro.common.R.layout.kg_ucenter_loading_layout, parent, false));
            case 106:
                return new FooterHolder(inflater.inflate(R.layout.bns, parent, false));
        }

        return new MediaItemHolder(inflater.inflate(R.layout.acf, parent, false));
    }

    /**
     * Content types index straight into items at the same position. This holds because the footer
     * only follows the last item and status rows are not bindable. A holder from the default
     * branch of onCreateViewHolder has no binder and stays unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (isBindableType(type)) {
            final BaseFlowBean item = items.get(position);
            switch (getItemViewType(position)) {
                case 1:
                    bindArticle(holder, item);
                    break;
                case 2:
                    bindArticleGroup(holder, item);
                    break;
                case 0:
                    bindPicText(holder, item);
                    break;
                case 3:
                    bindVideo(holder, item);
                    break;
                case 4:
                    bindComment(holder, item);
                    break;
                case 5:
                    bindSpecial(holder, item);
                    break;
                case 6:
                    bindShow(holder, item);
                    break;
                case 7:
                    bindAlbum(holder, item);
                    break;
                case 33:
                    bindKtv(holder, item);
                    break;
                case 32:
                    bindMusicCircle(holder, item);
                    break;

            }
        } else {
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case 103:
                    RefreshHolder viewHolder = (RefreshHolder) holder;
                    // The listener is made again on each bind and reads retryClickListener when
                    // clicked, so a later setRetryClickListener still takes effect. Tracking
                    // errors are swallowed, so a failure there never stops the retry callback.
                    viewHolder.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().trackClick(v);
                            } catch (Throwable e) {
                            }
                            if (retryClickListener != null) {
                                retryClickListener.onClick(v);
                            }
                        }
                    });
                    break;
                case 104:
                    EmptyViewHolder emptyView = (EmptyViewHolder) holder;
                    // emptyText stays null until setEmptyText is called, and
                    // TextView.setText(null) then shows no text.
                    emptyView.messageText.setText(emptyText);
                    break;
            }

        }
    }

    /**
     * Inserts without notifying the adapter, so the caller must follow with a notify call for the
     * new position. A position outside 0 to the list size makes List.add throw.
     */
    public void addItem(int position, BaseFlowBean baseItem) {
        CompatUtils.checkMainThread();
        getItems().add(position, baseItem);
    }

    /**
     * 是否属于可删除的类型
     */
    private boolean canDelete(BaseFlowBean item) {

        // Only content types 6, 7, 31, 32 and 61 qualify. bindBase adds an ownership check before
        // it shows the more button.
        switch (item.contentType) {
            case 6:
                return true;
            case 7:
                return true;
            case 31:
                return true;
            case 32:
                return true;
            case 61:
                return true;
        }
        return false;
    }

    /**
     * Album rows reuse MediaItemHolder. The header comes from bindBase, the like slot shows the
     * share state, and the cover template gets a fixed size.
     */
    protected void bindAlbum(RecyclerView.ViewHolder holder, BaseFlowBean album) {
        AlbumBean item = (AlbumBean) album;
        MediaItemHolder viewHolder = (MediaItemHolder) holder;
        viewHolder.bindBase(item);
        // Hides the more button and divider even when bindBase made the button visible, so the
        // order bindBase, then setGone, matters.
        PlayerViewUtils.setGone(viewHolder.moreButton, viewHolder.divider);
        viewHolder.contentText.setFlowMaxLines(2);
        viewHolder.contentText.setFlowText(item.content);
        viewHolder.countView.setText("");
        viewHolder.setCommentCount(item.commentCount);
        viewHolder.mediaBox.setTag(R.id.gpt, item);
        viewHolder.mediaView.setTag(R.id.gpt, item);
        viewHolder.mediaView.setClickable(false);
        viewHolder.likeIcon.setTag(R.id.gpt, item);
        // A {size} placeholder in the cover URL is replaced with 150, so a template such as
        // img_{size}.jpg becomes img_150.jpg. URLs without it load unchanged.
        if (!TextUtils.isEmpty(item.coverUrl) && item.coverUrl.contains("{size}")) {
            String newUrl = item.coverUrl.replace("{size}", "150");
            imageLoader.load(newUrl).placeholder(R.drawable.c5u).into(viewHolder.coverView);
        } else {
            imageLoader.load(item.coverUrl).placeholder(R.drawable.c5u).into(viewHolder.coverView);
        }
        viewHolder.setShareState(item.likeCount, item.liked);
        viewHolder.mediaTitleView.setText(item.albumName);
        // Singer names are joined in list order. An empty singers list leaves the subtitle blank.
        StringBuilder artistBuilder = new StringBuilder();
        if (item.singers.size() > 0) {
            artistBuilder.append(item.singers.get(0).name);
        }
        for (int i = 1; i < item.singers.size(); i++) {
            artistBuilder.append("");
            artistBuilder.append(item.singers.get(i).name);
        }
        viewHolder.mediaSubtitleView.setText(artistBuilder);
    }

    /**
     * audienceCount is shown raw, without the count formatting used by the other rows.
     */
    protected void bindShow(RecyclerView.ViewHolder holder, BaseFlowBean show) {
        ShowBean item = (ShowBean) show;
        ShowHolder viewHolder = (ShowHolder) holder;
        viewHolder.bindBase(item);
        PlayerViewUtils.setGone(viewHolder.moreButton, viewHolder.divider);
        viewHolder.contentText.setFlowText(item.content);
        viewHolder.nameText.setText(item.showName);
        viewHolder.countText.setText("" + item.audienceCount);
        imageLoader.load(item.coverUrl).placeholder(R.drawable.dru).into(viewHolder.coverView);
    }

    /**
     * Single-cover article row. A playCount of zero or less is raised to 1 and written back into
     * the bean, so the row never shows zero plays and later binds see the raised value.
     */
    protected void bindArticle(RecyclerView.ViewHolder holder, BaseFlowBean article) {
        ArticleBean item = (ArticleBean) article;
        SingleImageHolder viewHolder = (SingleImageHolder) holder;
        viewHolder.bindBase(item);
        imageLoader.load(item.coverUrl).placeholder(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon).into(viewHolder.coverView);
        viewHolder.titleText.setFlowText(item.title);
        if (item.playCount <= 0) {
            item.playCount = 1;
        }
        viewHolder.setPlayCount(item.playCount);
        viewHolder.setLikeState(item.likeCount, item.liked);
        viewHolder.setCommentCount(item.commentCount);
    }

    /**
     * Same as bindArticle, but loads the first, second and third image URLs into the three
     * fixed-size grid cells.
     */
    protected void bindArticleGroup(RecyclerView.ViewHolder holder, BaseFlowBean article) {
        ArticleBean item = (ArticleBean) article;
        ThreeImageHolder viewHolder = (ThreeImageHolder) holder;
        viewHolder.bindBase(item);
        imageLoader.load(item.getFirstImageUrl()).placeholder(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon).into(viewHolder.imageOne);
        imageLoader.load(item.getSecondImageUrl()).placeholder(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon).into(viewHolder.imageTwo);
        imageLoader.load(item.getThirdImageUrl()).placeholder(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon).into(viewHolder.imageThree);
        viewHolder.titleText.setFlowText(item.title);
        if (item.playCount <= 0) {
            item.playCount = 1;
        }
        viewHolder.setPlayCount(item.playCount);
        viewHolder.setLikeState(item.likeCount, item.liked);
        viewHolder.setCommentCount(item.commentCount);
    }

    /**
     * The like slot first gets the like state. For contentType 10 it is then overwritten with the
     * share state, so the later call wins.
     */
    protected void bindVideo(RecyclerView.ViewHolder holder, BaseFlowBean video) {
        VideoBean item = (VideoBean) video;
        VideoHolder viewHolder = (VideoHolder) holder;
        viewHolder.bindBase(item);
        viewHolder.setLikeState(item.likeCount, item.liked);
        viewHolder.setCommentCount(item.commentCount);
        viewHolder.countView.setText(CountFormatUtil.formatPlayCount(item.listenCount) + "");
        if (item.contentType == 10) {
            viewHolder.setShareState(item.likeCount, item.liked);
        }
        viewHolder.playButton.setTag(R.id.gpt, item);
        viewHolder.coverView.setTag(R.id.gpt, item);
        viewHolder.titleText.setFlowText(item.title);

        // Type 6 keeps the source aspect ratio: Glide is asked for a width computed from the
        // source width and height at the fixed cover height, and FIT_CENTER fits it in. Other
        // videos are cropped to the fixed cover size, and their container background is made
        // transparent. Both branches set the scale type, because holders of this type are reused
        // across both cases.
        if (video.contentType == 6) {
            viewHolder.coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageLoader.load(item.coverUrl).placeholder(com.zaltatro.common.R.drawable.kg_kan_all_default_img)
                    .override(ZoneImageSizes.calcWidth(item.width, item.height, ZoneImageSizes.coverHeight), ZoneImageSizes.coverHeight)
                    .into(viewHolder.coverView);
        } else {
            viewHolder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.coverLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLoader.load(item.coverUrl).placeholder(com.zaltatro.common.R.drawable.kg_kan_all_default_img)
                    .override(ZoneImageSizes.coverWidth, ZoneImageSizes.coverHeight)
                    .into(viewHolder.coverView);
        }
        viewHolder.durationView.setText(item.getDurationText());
        // A duration of zero or less hides the badge instead of showing the formatted text.
        viewHolder.durationView.setVisibility(item.duration > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Comment rows with an attached song. Unlike bindMusic, the playing check here asks the
     * playback service directly instead of using the cached snapshot.
     */
    protected void bindComment(RecyclerView.ViewHolder holder, BaseFlowBean comment) {
        CommentBean item = (CommentBean) comment;
        MediaItemHolder viewHolder = (MediaItemHolder) holder;
        viewHolder.bindBase(item);
        PlayerViewUtils.setGone(viewHolder.moreButton, viewHolder.divider);
        viewHolder.contentText.setFlowText(item.content);
        if (item.playCount <= 0 && item.contentType == 8) {
            item.playCount = 1;
        }
        viewHolder.countView.setText("");
        viewHolder.setCommentCount(item.commentCount);
        viewHolder.mediaView.setTag(R.id.gpt, item);
        viewHolder.mediaBox.setTag(R.id.gpt, item);
        viewHolder.likeIcon.setTag(R.id.gpt, item);
        viewHolder.mediaView.setClickable(false);
        boolean isCurrent = false;
        // isCurrent is true only while playback is active and the current hash equals this song's
        // hash. Otherwise the idle play icon is shown.
        String currentHash = PlaybackServiceUtil.getCurrentHashvalue();
        if (PlaybackServiceUtil.isPlaying() && !NumberFormatUtils.isEmpty(currentHash)
                && currentHash.equals(item.music.getHash())) {
            isCurrent = true;
        }
        viewHolder.likeIcon.setImageResource(getPlayIcon(isCurrent));
        // Only contentType 8 fills the song panel, the like state, the cover and the favourite
        // state.
        if (item.contentType == 8) {
            viewHolder.setLikeState(item.likeCount, item.liked);
            viewHolder.mediaTitleView.setText(item.music.getSongName());
            viewHolder.mediaSubtitleView.setText(item.music.getSingerName());
            String newUrl = "";
            // A null cover URL throws here. The exception is logged and newUrl keeps its initial
            // value, so the image load below still runs.
            try {
                newUrl = item.music.getAlbumCoverUrl().replace("{size}", "150");
            } catch (Exception e) {
                KGLog.e(e);
            }
            imageLoader.load(newUrl).placeholder(R.drawable.c5u)
                    .into(viewHolder.coverView);
            PlayerViewUtils.setVisible(viewHolder.mediaPanel);
            viewHolder.mediaBox.setCorners(radius, 0, radius, 0);
            bindFavState(item, item.music, viewHolder.favIcon);
        }
    }

    /**
     * Playlist rows. The media view's top margin is set to 0 and the body text is hidden.
     * RecyclerView reuses holders only within this view type, so these layout changes stay inside
     * playlist rows.
     */
    protected void bindSpecial(RecyclerView.ViewHolder holder, BaseFlowBean special) {
        SpecialBean item = (SpecialBean) special;
        MediaItemHolder viewHolder = (MediaItemHolder) holder;
        viewHolder.bindBase(item);
        LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) viewHolder.mediaView
                .getLayoutParams();
        iconLp.topMargin = 0;
        viewHolder.mediaView.setLayoutParams(iconLp);
        // These views get the item as their plain tag, not under the R.id.gpt key used by the
        // other binders.
        viewHolder.mediaBox.setTag(special);
        viewHolder.mediaView.setTag(special);
        viewHolder.mediaBox.setRadius(radius);
        viewHolder.contentText.setVisibility(View.GONE);
        viewHolder.mediaTitleView.setText(item.specialName);
        viewHolder.mediaSubtitleView.setText(item.intro + "");
        viewHolder.setShareState(item.likeCount, item.liked);
        viewHolder.setCommentCount(item.commentCount);
        viewHolder.countView.setText(CountFormatUtil.formatPlayCount(item.listenCount) + "");

        viewHolder.likeIcon.setVisibility(View.GONE);

        String newUrl = "";
        try {
            newUrl = item.coverUrl.replace("{size}", "150");
        } catch (Exception e) {
            KGLog.e(e);
        }
        // tagIcon is shown only when MusicFeeInflater reports the special's tag as visible.
        if (MusicFeeInflater.isTagVisible(item.getSpecial_tag())) {
            PlayerViewUtils.setVisible(viewHolder.tagIcon);
        } else {
            PlayerViewUtils.setGone(viewHolder.tagIcon);
        }
        imageLoader.load(newUrl).placeholder(R.drawable.c5u)
                .into(viewHolder.coverView);
    }

    /**
     * Picture-and-text posts, with an optional song box under the pictures.
     */
    protected void bindPicText(RecyclerView.ViewHolder holder, BaseFlowBean picTxt) {
        final PicTextBean item = (PicTextBean) picTxt;
        final PicTextHolder viewHolder = (PicTextHolder) holder;

        viewHolder.bindBase(item);

        viewHolder.setCommentCount(item.commentCount);
        viewHolder.setLikeState(item.likeCount, item.liked);
        // Non-ad posts (adType 0 or less) show one more than the stored count, so a playCount of 5
        // shows 6. The bean itself is not changed.
        int count = item.playCount;
        if (item.adType <= 0) {
            count++;
        }
        viewHolder.setPlayCount(count);


        if (item.pictures.size() > 0) {
            viewHolder.pictureLayout.setPictures(item.pictures, imageLoader, item.adType != 0);
            viewHolder.pictureLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.pictureLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.content)) {
            PlayerViewUtils.setVisible(viewHolder.contentText);
            viewHolder.contentText.setFlowText(item.content);
        } else {
            PlayerViewUtils.setGone(viewHolder.contentText);
        }

        // The click handler only records analytics. The cast requires the adapter's fragment to be
        // a UserCenterBaseFragment; any other fragment makes a click throw ClassCastException.
        viewHolder.pictureLayout.setOnClickListenerForBI(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }

                BackgroundServiceUtil.trace(new EasyTraceTask2(fragment.getActivity(), EasyTraceIds.CLICK_USER_CENTER_PICTURE)
                        .setSvar1(((UserCenterBaseFragment) fragment).isMine() ? "" : "")
                        .setSvar2(item.userId + "")
                        .setAbsSvar3(item.contentType + "")
                        .setFo(fragment.getSourcePath()));
            }
        });

        viewHolder.mediaView.setTag(R.id.gpt, item);
        viewHolder.mediaBox.setTag(R.id.gpt, item);
        viewHolder.likeIcon.setTag(R.id.gpt, item);

        // With no song hash, the whole media view is hidden. Otherwise the panel, the favourite
        // state and the song box are bound.
        if (!TextUtils.isEmpty(item.music.getHash())) {
            PlayerViewUtils.setVisible(viewHolder.mediaPanel);
            viewHolder.mediaBox.setCorners(radius, 0, radius, 0);
            bindFavState(item, item.music, viewHolder.favIcon);
            bindMusic(item.music, viewHolder);
        } else {
            viewHolder.mediaView.setVisibility(View.GONE);
        }
    }

    /**
     * Song-box binder shared by picture posts, ktv posts and music circles. It forces the media
     * view and the play icon visible, so a caller that wants either hidden must hide it after this
     * call, as bindKtv does.
     */
    private void bindMusic(KGMusic kgMusic, MediaItemHolder viewHolder) {
        viewHolder.mediaTitleView.setText(kgMusic.getSongName());
        viewHolder.mediaSubtitleView.setText(kgMusic.getSingerName());
        String imgUrl = kgMusic.getAlbumCoverUrl();
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains("{size}")) {
            final String processedSize = imgUrl.replace("{size}", "150");
            imageLoader.load(processedSize).placeholder(R.drawable.c5u).into(viewHolder.coverView);
        } else {
            imageLoader.load(imgUrl).placeholder(R.drawable.c5u).into(viewHolder.coverView);
        }
        viewHolder.mediaView.setVisibility(View.VISIBLE);
        viewHolder.likeIcon.setVisibility(View.VISIBLE);
        // Uses the cached playingHash and isPlaying set by refreshPlayingState.
        boolean isCurrent = isPlaying && !NumberFormatUtils.isEmpty(playingHash)
                && playingHash.equals(kgMusic.getHash());
        viewHolder.likeIcon.setImageResource(getPlayIcon(isCurrent));
    }

    /**
     * Collects the entity of each music-circle post in list order. Other item types are skipped.
     */
    public ArrayList<DynamicEntity> getDynamicEntities() {
        ArrayList<DynamicEntity> entities = new ArrayList<>();
        for (BaseFlowBean item : getItems()) {
            if (item instanceof MusicCircleBean) {
                entities.add(((MusicCircleBean) item).entity);
            }
        }
        return entities;
    }

    /**
     * Call this before rebinding when playback changes, because bindMusic reads these two fields.
     */
    public void refreshPlayingState() {
        playingHash = PlaybackServiceUtil.getCurrentHashvalue();
        isPlaying = PlaybackServiceUtil.isPlaying();
    }

    /**
     * Loads the favourite flag off the main thread. The music object is stored as the view's plain
     * tag before the query starts, and the result is applied only if that tag is still the same
     * object. A holder recycled to another song in the meantime therefore ignores the stale
     * answer. Element 1 of the returned array is used as the favourite flag.
     */
    private void bindFavState(final BaseFlowBean item, final KGMusic kgMusic,
        final ScaleAnimatorImageView view) {

        view.setTag(R.id.fb1, item);
        view.setTag(kgMusic);
        // A favourite click goes to the shared item listener, which can read the item under
        // R.id.fb1 and the song from the plain tag.
        view.setClickListener(itemClickListener);

        Observable.just(kgMusic.getHash())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, boolean[]>() {
                    @Override
                    public boolean[] call(String hash) {
                        return MusicZoneHashUtils.queryFavState(hash, kgMusic.getMixId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<boolean[]>() {
                    @Override
                    public void call(boolean[] booleans) {
                        if (view.getTag() != kgMusic) {
                            return;
                        }
                        view.setHasFav(booleans[1]);
                        view.invalidate();
                    }
                });

    }

    /**
     * Matches by object identity, not equals, so a copy of an entity returns false.
     */
    public boolean containsEntity(DynamicEntity entity) {
        if (entity == null)
            return false;

        for (BaseFlowBean item : getItems()) {
            if (item instanceof MusicCircleBean
                    && entity == ((MusicCircleBean) item).entity) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first music-circle post whose entity chash equals the hash. A null or empty hash
     * returns null.
     */
    public MusicCircleBean findMusicCircleByHash(String hash) {
        CompatUtils.checkMainThread();
        if (TextUtils.isEmpty(hash)) {
            return null;
        }
        List<BaseFlowBean> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            BaseFlowBean item = items.get(i);
            if (item instanceof MusicCircleBean) {
                MusicCircleBean musicCircle = (MusicCircleBean) item;
                if (hash.equals(musicCircle.entity.chash)) {
                    return musicCircle;
                }
            }
        }
        return null;
    }

    /**
     * Looks up a ktv post by opusId. Ids of zero or less return null without scanning.
     */
    public KtvBean findKtvById(long id) {
        CompatUtils.checkMainThread();
        if (id <= 0) {
            return null;
        }
        List<BaseFlowBean> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            BaseFlowBean item = items.get(i);
            if (item instanceof KtvBean) {
                KtvBean ktvBean = (KtvBean) item;
                if (ktvBean.opusId == id) {
                    return ktvBean;
                }
            }
        }
        return null;
    }

    /**
     * 根据id删除FlowBean
     *
     * @param id 动态 id
     */
    public void removeItemById(int id) {
        CompatUtils.checkMainThread();
        // Removes only the first item with this id, whatever its type, and notifies that one
        // position.
        List<BaseFlowBean> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            BaseFlowBean item = items.get(i);
            if (item.id == id) {
                items.remove(item);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * 删除指定目标数据
     */
    public boolean removeItem(BaseFlowBean obj) {
        CompatUtils.checkMainThread();
        if (obj == null) {
            return false;
        }

        List<BaseFlowBean> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            // Identity comparison: an equal but distinct object is not removed, and the method
            // returns false.
            if (items.get(i) == obj) {
                items.remove(obj);
                notifyItemRemoved(i);
                return true;
            }
        }

        return false;
    }

    /**
     * Ktv posts reuse MusicCircleHolder, with the ktv box tagged alongside the media views.
     */
    protected void bindKtv(RecyclerView.ViewHolder holder, BaseFlowBean ktv) {
        KtvBean item = (KtvBean) ktv;
        MusicCircleHolder viewHolder = (MusicCircleHolder) holder;
        viewHolder.bindBase(item);
        viewHolder.ktvBox.setTag(item);
        viewHolder.likeIcon.setTag(item);
        viewHolder.mediaView.setTag(item);
        viewHolder.mediaBox.setTag(item);
        viewHolder.ktvBox.setTag(item);
        if (!TextUtils.isEmpty(item.content)) {
            PlayerViewUtils.setVisible(viewHolder.contentText);
            viewHolder.contentText.setChangeKtvEmotion(true);
            viewHolder.contentText.setFlowText(item.content);
        } else {
            PlayerViewUtils.setGone(viewHolder.contentText);
        }
        // The song box is shown only when the song exists and has a hash.
        if (item.song == null || TextUtils.isEmpty(item.song.getHash())) {
            PlayerViewUtils.setGone(viewHolder.mediaView);
        } else {
            bindMusic(item.song, viewHolder);
            // mediaPanel is made visible and then hidden by the next call, so it ends up hidden
            // together with the subtitle. The visible call still matters for the media view and
            // the ktv box.
            PlayerViewUtils.setVisible(viewHolder.mediaView, viewHolder.mediaPanel, viewHolder.ktvBox);
            PlayerViewUtils.setGone(viewHolder.mediaPanel, viewHolder.mediaSubtitleView);
            viewHolder.mediaBox.setCorners(radius, 0, radius, 0);
            // Integer.MIN_VALUE means there is no emotion icon, so the emotion container is
            // hidden.
            if (item.emotionResId != Integer.MIN_VALUE) {
                viewHolder.emotionIcon.setImageResource(item.emotionResId);
                PlayerViewUtils.setVisible(viewHolder.emotionContainer);
            } else {
                PlayerViewUtils.setGone(viewHolder.emotionContainer);
            }
        }

        // Hides the play icon that bindMusic just made visible. The count view is made invisible
        // rather than gone, so it keeps its space in the layout.
        PlayerViewUtils.setGone(viewHolder.likeIcon);
        viewHolder.setCommentCount(item.commentCount);
        viewHolder.setLikeState(item.likeCount, item.liked);
        viewHolder.likeView.setVisibility(View.VISIBLE);
        PlayerViewUtils.setGone(viewHolder.circlePictureLayout);
        PlayerViewUtils.setInvisible(viewHolder.countView);
    }

    /**
     * Music-circle posts, which may be the user's own drafts that are still uploading or have
     * failed. bindBase runs first and bindUploadState after it, so the upload state overrides
     * bindBase's decision about the more button.
     */
    protected void bindMusicCircle(RecyclerView.ViewHolder holder, BaseFlowBean musicCircle) {
        final MusicCircleBean circle = (MusicCircleBean) musicCircle;
        final DynamicEntity entity = circle.entity;

        MusicCircleHolder viewHolder = (MusicCircleHolder) holder;
        viewHolder.bindBase(circle);

        bindUploadState(circle, entity, viewHolder);
        viewHolder.setCommentCount(circle.entity.commentCount);
        // Like counts show only when likeInfo.show_like is 1. Otherwise the like view is hidden.
        if (circle.entity.likeInfo.show_like == 1) {
            viewHolder.setLikeState(circle.entity.likeInfo.likeCount, circle.entity.likeInfo.liked);
            viewHolder.likeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.likeView.setVisibility(View.GONE);
        }
        viewHolder.countView.setVisibility(View.INVISIBLE);
        viewHolder.circlePictureLayout.setPendantLifeCycleMgr(pendantManager);
        viewHolder.circlePictureLayout.setGifPhotoInterface(gifPhotoInterface);
        // Local previews are used while the entity is not uploaded. The thumbnail flag is taken
        // from the first picture only.
        if (circle.pictures.size() > 0) {
            viewHolder.circlePictureLayout.setPreviewLocal(!circle.entity.uploaded);
            viewHolder.circlePictureLayout.setPictures(circle.pictures, imageLoader, !TextUtils.isEmpty(circle.pictures.get(0).getThumbnailUrl()));
            viewHolder.circlePictureLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.circlePictureLayout.setVisibility(View.GONE);
        }

        // Analytics only, as in bindPicText, but here svar2 carries the content type instead of
        // the user id.
        viewHolder.circlePictureLayout.setOnClickListenerForBI(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }

                BackgroundServiceUtil.trace(new EasyTraceTask2(fragment.getActivity(), EasyTraceIds.CLICK_USER_CENTER_PICTURE)
                        .setSvar1(((UserCenterBaseFragment) fragment).isMine() ? "" : "")
                        .setSvar2(circle.contentType + "")
                        .setFo(fragment.getSourcePath()));
            }
        });
        if (!TextUtils.isEmpty(circle.content)) {
            PlayerViewUtils.setVisible(viewHolder.contentText);
            viewHolder.contentText.setFlowText(circle.content);
        } else {
            PlayerViewUtils.setGone(viewHolder.contentText);
        }
        viewHolder.mediaView.setTag(R.id.gpt, circle);
        viewHolder.mediaBox.setTag(R.id.gpt, circle);
        viewHolder.likeIcon.setTag(R.id.gpt, circle);
        PlayerViewUtils.setGone(viewHolder.tagIcon);
        // The media box shows a song first, then a named special, then a titled item. With none of
        // them, the media view is hidden.
        if (circle.music != null && !TextUtils.isEmpty(circle.music.getHash())) {
            // 有音乐
            PlayerViewUtils.setVisible(viewHolder.mediaPanel);
            bindFavState(circle, circle.music, viewHolder.favIcon);
            viewHolder.mediaBox.setCorners(radius, 0, radius, 0);
            // An empty album cover is filled from the entity cover and written back into the music
            // object before bindMusic reads it.
            if (TextUtils.isEmpty(circle.music.getAlbumCoverUrl())) {
                circle.music.setAlbumCoverUrl(entity.cover);
            }
            bindMusic(circle.music, viewHolder);

        } else {
            // 无音乐
            if (!TextUtils.isEmpty(circle.specialName)) {
                viewHolder.mediaView.setVisibility(View.VISIBLE);
                String newUrl = "";
                // A missing imageUrl skips the size replacement, so newUrl keeps its initial
                // value.
                if (!TextUtils.isEmpty(circle.imageUrl)) {
                    newUrl = circle.imageUrl.replace("{size}", "150");
                }
                imageLoader.load(newUrl).placeholder(R.drawable.c5u)
                        .into(viewHolder.coverView);
                viewHolder.mediaTitleView.setText(circle.specialName);
                viewHolder.mediaSubtitleView.setText("");
                PlayerViewUtils.setVisible(viewHolder.mediaSubtitleView);
                PlayerViewUtils.setGone(viewHolder.likeIcon, viewHolder.mediaPanel);
                viewHolder.mediaBox.setRadius(radius);
                if (MusicFeeInflater.isTagVisible(circle.getSpecial_tag())) {
                    PlayerViewUtils.setVisible(viewHolder.tagIcon);
                } else {
                    PlayerViewUtils.setGone(viewHolder.tagIcon);
                }
            } else if (!TextUtils.isEmpty(circle.title)) {
                viewHolder.mediaView.setVisibility(View.VISIBLE);
                viewHolder.mediaTitleView.setText(circle.title);
                viewHolder.mediaSubtitleView.setText("");
                String newUrl = "";
                if (!TextUtils.isEmpty(circle.imageUrl)) {
                    newUrl = circle.imageUrl.replace("{size}", "150");
                }
                imageLoader.load(newUrl).placeholder(R.drawable.c5u)
                        .into(viewHolder.coverView);
                PlayerViewUtils.setVisible(viewHolder.mediaSubtitleView);
                PlayerViewUtils.setGone(viewHolder.likeIcon, viewHolder.mediaPanel);
                viewHolder.mediaBox.setRadius(radius);
            } else {
                viewHolder.mediaView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the upload row for three states, checked in this order: failed, uploading, done. Each
     * branch sets the retry view, the upload icon and the more button's visibility, because a
     * recycled holder may arrive from a different state.
     */
    private void bindUploadState(final MusicCircleBean musicCircle, final DynamicEntity entity, final MusicCircleHolder viewHolder) {
        if (entity.isUploadingFailed) {
            viewHolder.moreButton.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.retryView.setVisibility(View.VISIBLE);
            viewHolder.uploadIcon.clearAnimation();
            viewHolder.uploadText.setText("");
            viewHolder.uploadIcon.clearColorFilter();
            viewHolder.uploadIcon.setImageResource(R.drawable.do4);
            viewHolder.uploadIcon.setVisibility(View.VISIBLE);
            viewHolder.failedMask.setVisibility(View.VISIBLE);
            viewHolder.retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }

                    // Retry needs a logged-in user and the post still being in this list. The
                    // failed row is removed first, then the upload task stored in entity.tag is
                    // restarted. When the tag is not an UploadTask, the row is removed and no
                    // upload starts.
                    if (LoginChecker.check(KGApplication.getContext()) && containsEntity(entity)) {
                        //重新发送
                        removeItem(musicCircle);
                        if (entity.tag != null && entity.tag instanceof CommentUploadManager.UploadTask) {
                            CommentUploadManager.getInstance().start((CommentUploadManager.UploadTask) entity.tag);
                        }
                    }
                }
            });
        } else {
            viewHolder.divider.setVisibility(View.GONE);
            // The listener is cleared so a holder that showed a failed post cannot retry this one.
            viewHolder.retryView.setOnClickListener(null);
            if (entity.isUploading) {
                viewHolder.moreButton.setVisibility(View.GONE);
                viewHolder.retryView.setVisibility(View.VISIBLE);
                viewHolder.uploadText.setText(entity.uploadProgress + "%)");
                viewHolder.failedMask.setVisibility(View.GONE);
                // The uploading icon is tinted with the skin's secondary text color and spun. The
                // other branches clear this animation.
                viewHolder.uploadIcon.setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
                viewHolder.uploadIcon.setImageResource(R.drawable.do5);
                viewHolder.uploadIcon.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(KGApplication.getContext(),
                        com.zaltatro.common.R.anim.downloading_music_rotate);
                viewHolder.uploadIcon.startAnimation(anim);
            } else {
                viewHolder.retryView.setVisibility(View.GONE);
                viewHolder.uploadIcon.setVisibility(View.GONE);
                viewHolder.uploadIcon.clearAnimation();
                // Only a logged-in user whose id equals the parsed ownerId gets the more button. A
                // user id of 0 or less never matches.
                long userId = EnvironmentHelper.getUserId();
                //只有自己的广播才能删除
                if (userId > 0 && userId == IdUtil.parseLong(musicCircle.entity.ownerId)) {
                    viewHolder.moreButton.setTag(musicCircle);
                    viewHolder.moreButton.setVisibility(View.VISIBLE);
                    viewHolder.moreButton.setOnClickListener(itemClickListener);
                } else {
                    viewHolder.moreButton.setVisibility(View.GONE);
                }
            }
        }
    }

    class RefreshHolder extends RecyclerView.ViewHolder {
        private Button retryButton;

        public RefreshHolder(View itemView) {
            super(itemView);
            retryButton = (Button) itemView.findViewById(R.id.m9);
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {
        public LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * If the root is a LinearLayout, its content is pinned to the top centre with a 32dp top
     * padding. The other paddings stay as inflated.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView messageText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof LinearLayout) {
                LinearLayout rootLayout = (LinearLayout) itemView;
                rootLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                rootLayout.setPadding(rootLayout.getPaddingLeft(), DisplayUtils.dpToPx(32),
                        rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
            }
            messageText = (TextView) itemView.findViewById(R.id.dtl);
            messageText.setCompoundDrawablePadding(DisplayUtils.dpToPx(10));
        }
    }

    class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The footer text is set once at creation, and binds never change it.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        private TextView footerText;
        public FooterHolder(View itemView) {
            super(itemView);
            footerText = (TextView) itemView.findViewById(R.id.c3e);
            footerText.setText("");
        }
    }

    /**
     * Header shared by every content row: avatar, name, time label, follow, more button, and the
     * like and comment counters.
     */
    public class BaseFlowHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows RecyclerView.ViewHolder.itemView. It must be assigned before any
         * findViewByIdTyped call, which returns null while it is unset.
         */
        View itemView;
        ViewGroup container;
        // 用户头像
        ImageView avatarView;
        // 认证
        KGAuthImageView authAvatarView;
        PrimaryTextView titleView;
        //用户性别
        KGSexImageView sexIcon;
        TextView nameView;
        ImageView levelIcon;
        FollowTextView followView;
        KGBETransImageButton moreButton;
        View divider;
        /**
         * 听过次数
         */
        TextView countView;
        FunctionTextView commentView, likeView;
        TextView timeView;
        /**
         * 可点击区域
         */
        View clickableView;

        public BaseFlowHolder(View view) {
            super(view);
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            // The header layout is inflated without attaching and then added to the container view
            // found in the row, so every row layout needs that container.
            View base = inflater.inflate(R.layout.b2s, (ViewGroup) view, false);
            itemView = view;

            container = (ViewGroup) findViewByIdTyped(R.id.gq3);
            container.addView(base);
            avatarView = (ImageView) findViewByIdTyped(R.id.gq4);
            authAvatarView = (KGAuthImageView) findViewByIdTyped(R.id.gp_);
            titleView = (PrimaryTextView) findViewByIdTyped(R.id.gn0);
            sexIcon = (KGSexImageView) findViewByIdTyped(R.id.gq5);
            nameView = (TextView) findViewByIdTyped(R.id.gq7);
            levelIcon = (ImageView) findViewByIdTyped(R.id.gq6);
            followView = (FollowTextView) findViewByIdTyped(com.zaltatro.common.R.id.kg_flow_follow);
            moreButton = (KGBETransImageButton) findViewByIdTyped(R.id.hji);
            divider = findViewByIdTyped(R.id.ilr);
            countView = (TextView) findViewByIdTyped(R.id.gq0);
            commentView = (FunctionTextView) findViewByIdTyped(R.id.dxz);
            likeView = (FunctionTextView) findViewByIdTyped(R.id.gq1);
            // Like and comment views may be missing from a layout, so they are null-checked here
            // and in bindBase. The other header views are assumed to exist.
            if (likeView != null) {
                likeView.setOnClickListener(itemClickListener);
            }
            if (commentView != null) {
                commentView.setOnClickListener(itemClickListener);
            }

            // Listeners are attached once here, from the adapter's itemClickListener at
            // construction time.
            itemView.setOnClickListener(itemClickListener);
            avatarView.setOnClickListener(itemClickListener);
            titleView.setOnClickListener(itemClickListener);
            nameView.setOnClickListener(itemClickListener);
            followView.setOnClickListener(itemClickListener);
            timeView = (TextView) itemView.findViewById(R.id.gp5);
            clickableView = itemView.findViewById(R.id.gpt);
            clickableView.setOnClickListener(itemClickListener);
        }

        /**
         * Puts the item on each clickable header view as a tag, so the shared listener can tell
         * which post was tapped.
         */
        protected void bindBase(BaseFlowBean item) {

            titleView.setText(item.userName);
            avatarView.setTag(item);

            titleView.setTag(item);
            nameView.setTag(item);
            followView.setTag(item);

            itemView.setTag(R.id.gpt, item);
            if (clickableView != null) {
                clickableView.setTag(R.id.gpt, item);
            }
            if (likeView != null) {
                likeView.setTag(R.id.gpt, item);
            }
            if (commentView != null) {
                commentView.setTag(R.id.gpt, item);
            }

            imageLoader.load(item.avatarUrl).placeholder(R.drawable.dm6).into(avatarView);
            // The time prefix is dropped while a music-circle post is uploading or has failed,
            // leaving only the text from getTagText.
            boolean showTime = true;
            String time = "";
            time = MusicZoneUtils.formatTime(item.publishTime);
            if (item instanceof MusicCircleBean) {
                MusicCircleBean musicCircleBean = (MusicCircleBean) item;
                if (musicCircleBean.entity.isUploadingFailed || musicCircleBean.entity.isUploading) {
                    showTime = false;
                }
            }
            nameView.setText((showTime ? (time + "   ") : "") + getTagText(item));
            titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            // Each auth flag passed here is a plain equality test on one bean field.
            authAvatarView.setAuthState(item.authFlag == 1, item.starFlag == 1, item.userType == 3, item.studentStatus == 2, item.actorStatus == 1 );
            long userId = EnvironmentHelper.getUserId();
            moreButton.setOnClickListener(itemClickListener);
            //如果是自己的动态的话，可以删除
            if (userId > 0 && userId == item.userId && canDelete(item)) {
                moreButton.setTag(item);
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setTag(item);
                moreButton.setVisibility(View.GONE);
            }
        }

        protected void setPlayCount(int playCount) {
            String count = CountFormatUtil.formatPlayCount(playCount) + "";
            countView.setText(count);
        }

        /**
         * A count of zero or less skips the formatted number. The comment icon is set again on
         * every bind.
         */
        protected void setCommentCount(int commentCount) {
            if (commentCount <= 0) {
                commentView.setText("");
            } else {
                commentView.setText(CountFormatUtil.formatCount(commentCount));
            }
            commentView.setCompoundDrawables(iconDrawables.commentDrawable, null, null, null);
            commentView.setContentDescription("");
        }

        /**
         * setLikeState and setShareState drive the same likeView and differ only in their pair of
         * icons.
         */
        public void setLikeState(int likeCount, boolean isLike) {
            if (likeCount <= 0) {
                likeView.setText("");
            } else {
                likeView.setText(CountFormatUtil.formatCount(likeCount));
            }
            likeView.setCompoundDrawables(isLike ? iconDrawables.likedDrawable : iconDrawables.likeDrawable, null, null, null);
            likeView.setContentDescription(isLike ? "" : "");
            likeView.setSelect(isLike);
        }

        public void setShareState(int likeCount, boolean isLike) {
            if (likeCount <= 0) {
                likeView.setText("");
            } else {
                likeView.setText(CountFormatUtil.formatCount(likeCount));
            }
            likeView.setCompoundDrawables(isLike ? iconDrawables.sharedDrawable : iconDrawables.shareDrawable, null, null, null);
            likeView.setContentDescription(isLike ? "" : "");
            likeView.setSelect(isLike);
        }

        /**
         * Unchecked generic cast. The callers also cast the result explicitly to the view type
         * they expect.
         */
        protected <T extends View> T findViewByIdTyped(int id) {
            return itemView != null ? (T) itemView.findViewById(id) : null;
        }

    }

    protected class PicTextHolder extends MediaItemHolder {
        PictureLayout pictureLayout;

        public PicTextHolder(View view) {
            super(view);
            pictureLayout = (PictureLayout) findViewByIdTyped(R.id.gpu);
        }
    }

    /**
     * circlePictureLayout is looked up with the same id as the inherited pictureLayout, so both
     * fields refer to one view.
     */
    protected class MusicCircleHolder extends PicTextHolder {
        PictureLayout circlePictureLayout;
        View retryView;
        ImageView uploadIcon;
        TextView uploadText;
        View failedMask;

        public MusicCircleHolder(View view) {
            super(view);
            circlePictureLayout = (PictureLayout) findViewByIdTyped(R.id.gpu);
            retryView = findViewByIdTyped(R.id.gmz);
            uploadIcon = (ImageView) findViewByIdTyped(R.id.gn1);
            uploadText = (TextView) findViewByIdTyped(R.id.gn2);
            failedMask = findViewByIdTyped(R.id.gn3);
        }
    }

    protected class SingleImageHolder extends BaseFlowHolder {
        ImageView coverView;
        FlowTextView titleText;

        public SingleImageHolder(View view) {
            super(view);
            coverView = (ImageView) findViewByIdTyped(R.id.g5l);
            titleText = (FlowTextView) findViewByIdTyped(R.id.h3g);
            titleText.setFlowMaxLines(2);
        }
    }

    protected class ThreeImageHolder extends BaseFlowHolder {
        ImageView imageOne, imageTwo, imageThree;
        FlowTextView titleText;

        public ThreeImageHolder(View view) {
            super(view);
            imageOne = (ImageView) findViewByIdTyped(R.id.h3h);
            imageTwo = (ImageView) findViewByIdTyped(R.id.h3i);
            imageThree = (ImageView) findViewByIdTyped(R.id.h3j);
            titleText = (FlowTextView) findViewByIdTyped(R.id.h3g);
            // Sizes the three cells with setItemSize before any image loads, so every cell keeps
            // the same fixed size whatever the images are.
            setItemSize(imageOne, imageTwo, imageThree);
            titleText.setFlowMaxLines(2);
        }
    }

    protected class ShowHolder extends BaseFlowHolder {
        ImageView coverView;
        FlowTextView contentText;
        TextView nameText, countText;

        public ShowHolder(View view) {
            super(view);
            contentText = (FlowTextView) findViewByIdTyped(com.zaltatro.uilib.R.id.content);
            coverView = (ImageView) findViewByIdTyped(R.id.gpp);
            nameText = (TextView) findViewByIdTyped(R.id.gpq);
            countText = (TextView) findViewByIdTyped(R.id.gpr);
        }
    }

    public class MediaItemHolder extends BaseFlowHolder {
        FlowTextView contentText;
        View emotionContainer;
        ImageView emotionIcon;
        /**
         * 音乐盒子外层
         */
        View mediaView;
        MediaBoxLayout mediaBox;

        /**
         * 音乐盒子用来盛放歌曲专辑的容器
         */
        View mediaPanel;
        ImageView coverView;
        TextView mediaTitleView, mediaSubtitleView;
        public ImageView likeIcon;
        public ImageView tagIcon;
        ScaleAnimatorImageView favIcon;
        /**
         * K-歌圈
         */
        MediaBoxLayout ktvBox;

        /**
         * Swaps the view with id gpv for the inflated b2t layout at the same child index. All
         * lookups below run on the changed tree.
         */
        public MediaItemHolder(View view) {
            super(view);

            // 用 b2t 布局替换原有的音乐盒子，位置保持不变
            View musicCircleMediaBox = findViewByIdTyped(R.id.gpv);
            ViewGroup llContainer = (ViewGroup) view;
            // indexOfChild returns -1 when the view is not a direct child. removeView then does
            // nothing, and addView with index -1 appends the new layout at the end.
            int indexOfChild = llContainer.indexOfChild(musicCircleMediaBox);
            llContainer.removeView(musicCircleMediaBox);
            View ktvMusicLayout = LayoutInflater.from(view.getContext()).inflate(R.layout.b2t, (ViewGroup) view, false);
            ((ViewGroup) view).addView(ktvMusicLayout, indexOfChild);


            tagIcon = (ImageView)view.findViewById(R.id.ieo);
            contentText = (FlowTextView) findViewByIdTyped(com.zaltatro.uilib.R.id.content);
            emotionContainer = findViewByIdTyped(R.id.hig);
            emotionIcon = (ImageView) findViewByIdTyped(R.id.hkh);
            mediaView = findViewByIdTyped(R.id.gpv);
            mediaBox = (MediaBoxLayout) findViewByIdTyped(R.id.ils);
            coverView = (ImageView) findViewByIdTyped(R.id.gpw);
            mediaTitleView = (TextView) findViewByIdTyped(R.id.gpx);
            mediaSubtitleView = (TextView) findViewByIdTyped(R.id.gpy);
            likeIcon = (ImageView) findViewByIdTyped(R.id.gpz);
            mediaPanel = findViewByIdTyped(R.id.fb0);
            favIcon = (ScaleAnimatorImageView) findViewByIdTyped(R.id.fb1);

            ktvBox = (MediaBoxLayout) findViewByIdTyped(R.id.hki);
            // Both the animation interval and the click interval of the favourite icon are set to
            // 100.
            favIcon.setInterval(100);
            favIcon.setClickableInterval(100);
            likeIcon.setOnClickListener(itemClickListener);
            mediaBox.setOnClickListener(itemClickListener);
            mediaView.setOnClickListener(itemClickListener);
            ktvBox.setOnClickListener(itemClickListener);
        }
    }

    protected class VideoHolder extends BaseFlowHolder {
        FrameLayout coverLayout;
        ImageView coverView;
        TextView durationView;
        View playButton;
        FlowTextView titleText;

        public VideoHolder(View view) {
            super(view);
            coverLayout = (FrameLayout) findViewByIdTyped(R.id.glo);
            durationView = (TextView) findViewByIdTyped(R.id.h2b);
            playButton = findViewByIdTyped(R.id.h2_);
            playButton.setOnClickListener(itemClickListener);
            coverView = (ImageView) findViewByIdTyped(R.id.g5l);
            coverView.setOnClickListener(itemClickListener);
            titleText = (FlowTextView) findViewByIdTyped(R.id.h3k);
            ViewGroup.LayoutParams layoutParams = coverLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            // 16:9 cover. With itemWidth 990, the height is 990 * 9 / 16 = 556 after integer
            // division.
            layoutParams.height = layoutParams.width * 9 / 16;
            coverLayout.setLayoutParams(layoutParams);
            titleText.setFlowMaxLines(2);
        }
    }

    /**
     * Splits itemWidth minus 8dp among three cells, with a height-to-width ratio of 80:108. At
     * 990px and density 3: (990 - 24) / 3 = 322 wide and 322 * 80 / 108 = 238 high. The 1px
     * padding is in raw pixels, not dp.
     */
    private void setItemSize(View... views) {
        int size = (itemWidth - DisplayUtil.dp2px(KGApplication.getContext(), 8)) / 3;
        for (View view : views) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size * 80 / 108;
            view.setLayoutParams(layoutParams);
            view.setPadding(1, 1, 1, 1);
        }
    }

    /**
     * Called by the constructor and on skin changes. It rebuilds the icon drawables and
     * colorFilter from the current skin.
     */
    @Override
    public void updateSkin() {
        iconDrawables.updateSkin();
        colorFilter = SkinManager2.createColorFilter(SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET));
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRetryClickListener(View.OnClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }


    /**
     * Label shown after the time in the header. For music circles, the action picks a first part
     * and dt a second; publish and ugc return at once without looking at dt, and unmatched values
     * add nothing. Ktv posts get a constant, and other beans are chosen by contentType.
     */
    public static String getTagText(BaseFlowBean item) {
        if (item instanceof MusicCircleBean) {
            StringBuilder builder = new StringBuilder();
            MusicCircleBean musicCircleBean = (MusicCircleBean) item;
            switch (musicCircleBean.entity.action) {
                case "collect":
                    builder.append("");
                    break;
                case "share":
                    builder.append("");
                    break;
                case "publish":
                    return "";
                case "ugc":
                    return "";
                case "cmt":
                    builder.append("");
                    break;
            }
            switch (musicCircleBean.entity.dt) {
                case "1":
                    builder.append("");
                    break;
                case "2":
                    builder.append("");
                    break;
                case "4":
                    builder.append("");
                    break;
                case "6":
                    builder.append("");
                    break;
            }
            String res = builder.toString();
            if (TextUtils.isEmpty(res)) {
                return "";
            }
            return res;
        } else if (item instanceof KtvBean) {
            return "";
        }

        switch (item.contentType) {
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "";
            case 7:
                // Type 7 is cast to PicTextBean, so any other bean with this content type throws
                // here. Song posts are checked before picture posts.
                PicTextBean picText = (PicTextBean) item;
                if (!TextUtils.isEmpty(picText.music.getHash())) {
                    return "";
                }
                if (picText.pictures.size() > 0) {
                    return "";
                }
                return "";
            case 8:
                return "";
            case 9:
                return "";
            case 10:
                return "";
            case 11:
                return "";
        }
        return "";
    }

    /**
     * Picks between two drawables: the first for the row that is playing now, the second for all
     * others.
     */
    private int getPlayIcon(boolean isCurrent) {
        if (isCurrent) return R.drawable.dbn;
        else return R.drawable.dbo;
    }

    /**
     * True for each content type that onBindViewHolder has a binder for. Status, footer and
     * unknown types return false.
     */
    public boolean isBindableType(int type) {
        if (type == 1
                || type == 2
                || type == 0
                || type == 7
                || type == 4
                || type == 6
                || type == 3
                || type == 5
                || type == 33
                || type == 32) {
            return true;
        } else {
            return false;
        }
    }
}
