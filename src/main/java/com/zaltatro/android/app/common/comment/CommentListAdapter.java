/*
 * Backs a comment ListView whose rows come from three lists kept in a fixed order: pinned, hot and
 * latest. Each non-empty list is preceded by one title row. Positions are mapped to rows by
 * getListCount, getItemViewType and getItemForPosition, so all three must agree on the section
 * sizes. getView then binds either a title string or a comment row with avatar, quoted reply,
 * expandable text, like state and report entry. Taps go to a CommentActionListener, menus to
 * CommentPopupHelper or CommentMenuPopup, and images to a reusable full-screen dialog, the GIF
 * dialog or the emoji preview. Mutators such as addHotList, addComments and clear do not notify
 * the ListView, so callers follow them with notifyRefresh or notifyDataSetChanged.
 */
package com.zaltatro.android.app.common.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.common.comment.utils.CommentColorUtils;
import com.zaltatro.android.app.common.comment.utils.CommentDataUtils;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.common.comment.utils.CommentTopic;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.PostedCommentEntity;
import com.zaltatro.android.app.common.comment.widget.CommentImageDrawable;
import com.zaltatro.android.app.common.comment.widget.CommentPopupWindow;
import com.zaltatro.android.app.common.comment.widget.CommentSupportIcon;
import com.zaltatro.android.app.common.comment.widget.CommentSupportText;
import com.zaltatro.android.app.common.comment.widget.CommentUserNameTextView;
import com.zaltatro.android.app.common.comment.widget.ExpandableTextViewLayout;
import com.zaltatro.android.app.common.comment.widget.ExpandableTextViewReplyLayout;
import com.zaltatro.android.app.player.comment.CommentsListFragment;
import com.zaltatro.android.app.player.comment.adapter.delegate.CommentItemDelegate;
import com.zaltatro.android.app.player.comment.emoji.EmojiFacePreviewFragment;
import com.zaltatro.android.app.player.comment.format.CommentTimeFormatter;
import com.zaltatro.android.app.player.comment.CommentPageFragment;
import com.zaltatro.android.app.player.comment.popup.CommentMenuPopup;
import com.zaltatro.android.app.player.comment.popup.CommentPopupConfig;
import com.zaltatro.android.app.player.comment.popup.CommentPopupHelper;
import com.zaltatro.android.app.player.comment.views.AbsCommentListAdapter;
import com.zaltatro.android.app.player.comment.views.CmtKtvOpusBoxView;
import com.zaltatro.android.app.player.comment.views.ICommentListAdapter;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.gifcomment.search.GifSearchDialog;
import com.zaltatro.android.common.adapter.AdapterMenuListener;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.common.widget.KGCircularImageViewWithLabel;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.denpant.helper.PendantHelper;
import com.zaltatro.android.denpant.widget.AvatorPendantLayout;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.netmusic.discovery.flow.zone.ui.ImgPreviewActivity;
import com.zaltatro.android.userCenter.photo.photogallery.TouchImageView;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.FullScreenDialog;
import com.zaltatro.common.environment.CommonEnvManager;
import com.zaltatro.common.msgcenter.face.EmojiParser;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.task.TraceTask;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器
 *
 */
public class CommentListAdapter extends AbsCommentListAdapter implements ICommentListAdapter {
    /**
     * Taken from the fragment in the constructor; used for inflating rows, reading strings,
     * showing toasts and starting Glide loads.
     */
    protected Context context;
    protected ListView listView;
    protected AdapterMenuListener listAdapter;
    /**
     * Holds the expanded or collapsed state of row text for the whole adapter; getView and
     * setReplyContent hand it to the text layouts together with the row's adapter position.
     */
    protected SparseBooleanArray expandStates;
    protected ArrayList<CommentEntity> pinnedList = new ArrayList<>();
    protected ArrayList<CommentEntity> hotList = new ArrayList<>();
    protected ArrayList<CommentEntity> latestList = new ArrayList<>();
    /**
     * Holds the same three list objects in the order pinned, hot, latest. getCount, getItems and
     * every CommentDataUtils call walk it, so this order is the section order. Assigning a new
     * list to pinnedList, hotList or latestList would leave allLists pointing at the old one.
     */
    protected List<ArrayList<CommentEntity>> allLists = new ArrayList<>(3);
    /**
     * The shared click listeners read this field at click time, but bindUserClick captures its
     * value when a row is bound, so rows bound before it is set get no user-click handler until
     * they are bound again.
     */
    protected CommentActionListener actionListener;
    protected CommentMenuListener ktvListener;
    protected CommentItemDelegate.Callback expandCallback;
    /**
     * 当前选中的回复
     */
    protected CommentEntity selectedEntity;
    protected DelegateFragment delegateFragment = null;
    /**
     * Set from the report switch in the constructor; getView shows the del report entry on a row
     * only when this is true.
     */
    protected boolean showPendant = true;
    /**
     * 当前回复数
     */
    protected int commentCount = 0;
    /**
     * 1 and 3 pick the comment wording for titles and toasts, and every other value picks the
     * barrage wording; 2 and 3 also pick the compact quoted-reply layout in bindQuotedReply.
     */
    protected int commentType = 1;
    public boolean showAvatar = true;
    protected boolean isReadOnly = false;
    protected CommentTopic clickHandler = null;
    protected String keyword = null;
    protected CommentStarUtils cacheHelper = null;
    /**
     * Created on first use by getBitmapCache; bindReplyImage stores and looks up reply-image
     * bitmaps in it by the entity's imageKey.
     */
    CommentStarUtils bitmapCache;
    protected CommentHost pageSource = null;
    protected PendantHelper pendantHelper = null;
    /**
     * Written by both setCommentType and setCompactMode, so whichever of the two ran last decides
     * its value.
     */
    protected boolean isSimpleMode;
    /**
     * When true, row text is shown with setNormalText or setReplyText instead of the expandable
     * variants, and quoted replies are not limited to five lines.
     */
    protected boolean isTypeTwo;
    protected CommentStarUtils.Callback starCallback;
    protected View headerView;
    public CmtKtvOpusBoxView.BoxItemClickCallBack boxItemCallback;

    /**
     * These match the literals returned by getItemViewType: 1 is the pinned title, 2 the hot
     * title, 3 the latest title and 0 a comment row. That method uses the numbers directly, so any
     * change must be made in both places.
     */
    protected final int typeCurrent = 1;
    protected final int typeHot = 2;
    protected final int typeAll = 3;
    protected final int typeComment = 0;

    /**
     * Shared handler for any view whose tag is a CommentEntity. The analytics call sits in a try
     * so that a tracking failure cannot stop the click; a view without such a tag is ignored.
     */
    protected View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            Object tag = v.getTag();
            if (tag instanceof CommentEntity) {
                CommentEntity entity = (CommentEntity) tag;
                if (actionListener != null) {
                    actionListener.onCommentClick(entity);
                }
            }
        }
    };

    /**
     * Two guards run before the like is forwarded. A PostedCommentEntity with an empty postedId
     * shows the not-available toast. An entity with an empty id shows the prohibited-action toast,
     * in comment wording for commentType 1 or 3 and barrage wording otherwise, for example type 2.
     */
    protected View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            Object tag = v.getTag();
            if (tag instanceof CommentEntity) {
                CommentEntity entity = (CommentEntity) tag;
                if (entity instanceof PostedCommentEntity && TextUtils.isEmpty(((PostedCommentEntity) entity).getPostedId())) {
                    ToastUtils.show(KGApplication.getContext(),
                            com.zaltatro.common.R.string.comment_content_is_not_available_for_like);
                    return;
                }
                if (TextUtils.isEmpty(entity.id)) {
                    ToastUtils.show(context, (commentType != 1 && commentType != 3)
                            ? com.zaltatro.common.R.string.kg_song_barrage_prohibited_action
                            : com.zaltatro.common.R.string.kg_song_comment_prohibited_action);
                    return;
                }
                if (actionListener != null) {
                    actionListener.onLikeClick(entity, v);
                }
            }
        }
    };

    /**
     * Uses the same empty-id guard and toast choice as the like handler, then forwards the tagged
     * entity and the clicked view to onOpposeClick.
     */
    protected View.OnClickListener opposeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            Object tag = v.getTag();
            if (tag instanceof CommentEntity) {
                CommentEntity entity = (CommentEntity) tag;
                if (TextUtils.isEmpty(entity.id)) {
                    ToastUtils.show(context, (commentType != 1 && commentType != 3)
                            ? com.zaltatro.common.R.string.kg_song_barrage_prohibited_action
                            : com.zaltatro.common.R.string.kg_song_comment_prohibited_action);
                    return;
                }
                if (actionListener != null) {
                    actionListener.onOpposeClick(entity, v);
                }
            }
        }
    };

    /**
     * Forwards the tagged entity to onReportClick with no id check; bindOppose-style tagging is
     * needed for the tag to be found.
     */
    protected View.OnClickListener reportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            Object tag = v.getTag();
            if (tag instanceof CommentEntity) {
                CommentEntity entity = (CommentEntity) tag;
                if (actionListener != null) {
                    actionListener.onReportClick(entity);
                }
            }
        }
    };

    /**
     * Forwards the tagged entity to onTopicClick; an untagged view does nothing.
     */
    protected View.OnClickListener topicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            Object tag = v.getTag();
            if (tag instanceof CommentEntity) {
                CommentEntity entity = (CommentEntity) tag;
                if (actionListener != null) {
                    actionListener.onTopicClick(entity);
                }
            }
        }
    };

    /**
     * Forwards the tagged entity to onLinkClick; an untagged view does nothing.
     */
    protected View.OnClickListener linkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            Object tag = v.getTag();
            if (tag instanceof CommentEntity) {
                CommentEntity entity = (CommentEntity) tag;
                if (actionListener != null) {
                    actionListener.onLinkClick(entity);
                }
            }
        }
    };

    /**
     * Forwards the tagged entity to onReplyClick; an untagged view does nothing.
     */
    protected View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            Object tag = v.getTag();
            if (tag instanceof CommentEntity) {
                CommentEntity entity = (CommentEntity) tag;
                if (actionListener != null) {
                    actionListener.onReplyClick(entity);
                }
            }
        }
    };

    /**
     * The three lists are wired into allLists here. The report switch is read once, so a config
     * change only takes effect in a new adapter.
     */
    public CommentListAdapter(DelegateFragment fragment, ListView listView, AdapterMenuListener listAdapter) {
        this.delegateFragment = fragment;
        context = fragment.getContext();
        this.listView = listView;
        this.listAdapter = listAdapter;
        // Only the exact string "1" turns the report entry on; any other value hides it on every
        // row.
        showPendant = ConfigManager.getInstance().getConfig(AppConfigKeys.COMMENT_REPORT_SWITCH).equals("1");
        expandStates = new SparseBooleanArray();

        // The add order fixes the section order used by getCount, getItemForPosition and getItems.
        allLists.add(pinnedList);
        allLists.add(hotList);
        allLists.add(latestList);

        // The same handler is passed to bindUserInfo in getView and to bindUserTag in
        // bindUserViews.
        clickHandler = new CommentTopic(null);
        clickHandler.setEnable(true);
        cacheHelper = new CommentStarUtils();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public CommentListAdapter setPageSource(CommentHost pageSource) {
        this.pageSource = pageSource;
        return this;
    }

    public CommentHost getPageSource() {
        return pageSource;
    }

    public void setReadOnly(boolean readOnly) {
        this.isReadOnly = readOnly;
    }

    public CommentTopic getClickHandler() {
        return clickHandler;
    }

    /**
     * For example, 3 gives isSimpleMode true and isTypeTwo false, 2 gives both true, and 1 gives
     * both false.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
        isSimpleMode = commentType == 3 || commentType == 2;
        isTypeTwo = commentType == 2;
    }

    public void setPendantHelper(PendantHelper pendantHelper) {
        this.pendantHelper = pendantHelper;
    }

    public PendantHelper getPendantHelper() {
        return pendantHelper;
    }

    /**
     * Called for each comment row in getView; with no helper set, the pendant layout is left
     * alone.
     */
    public void applyPendant(AvatorPendantLayout at) {
        if (pendantHelper != null) {
            pendantHelper.attach(at);
        }
    }

    /**
     * Runs before every append; all it does is call VolumeUtils.check().
     */
    protected void showLoading() {
        VolumeUtils.check();
    }

    /**
     * Empties the list without notifying the ListView.
     */
    public void clearHotList() {
        if (hotList != null) {
            hotList.clear();
        }
    }

    public void clearLatestList() {
        if (latestList != null) {
            latestList.clear();
        }
    }

    public void clearPinnedList() {
        if (pinnedList != null) {
            pinnedList.clear();
        }
    }

    /**
     * Appends after the hot comments already held, with no duplicate check; a null or empty list
     * is ignored.
     */
    public void addHotList(List<CommentEntity> hots) {
        appendList(hots, hotList);
    }

    public void addLatestList(List<CommentEntity> latests) {
        appendList(latests, latestList);
    }

    /**
     * Appends, so with several pinned entries getPinnedEntity keeps returning the first one added.
     */
    public void addPinned(CommentEntity pinned) {
        appendEntity(pinned, pinnedList);
    }

    public CommentEntity getPinnedEntity() {
        if (pinnedList != null && pinnedList.size() > 0) {
            return pinnedList.get(0);
        }
        return null;
    }

    public ArrayList<CommentEntity> getLatestList() {
        return latestList;
    }

    public ArrayList<CommentEntity> getHotList() {
        return hotList;
    }

    /**
     * Counts the rows before the first latest comment. For example, 1 pinned and 3 hot give 2 + 4
     * + 1 = 7, and row 7 is latest index 0.
     */
    public int getHeaderCount() {//header包含评论列表标题占其中的1个
        return getListCount(pinnedList) + getListCount(hotList) + 1;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void incrementCommentCount() {
        this.commentCount++;
    }

    /**
     * Has no floor: from 0 the count becomes -1, and the all-comments title formats that value.
     */
    public void decrementCommentCount() {
        this.commentCount--;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Null or empty input is ignored, and the target list keeps its current entries.
     */
    private void appendList(List<CommentEntity> formatedLatest, List<CommentEntity> latest) {
        showLoading();
        if (formatedLatest != null && formatedLatest.size() > 0) {
            latest.addAll(formatedLatest);
        }
    }

    private void appendEntity(CommentEntity data, List<CommentEntity> target) {
        showLoading();
        if (data != null) {
            target.add(data);
        }
    }

    /**
     * Hands the pinned, hot and latest lists together to CommentDataUtils.contains, so this method
     * does not narrow the check to pinnedList.
     */
    public boolean isPinned(CommentEntity entity) {
        return CommentDataUtils.contains(entity, allLists);
    }

    /**
     * 将置顶评论从数据源中移除
     */
    public void removePinned(CommentEntity entity) {
        // All three lists are handed over, not only pinnedList; the ListView is not notified here.
        CommentDataUtils.remove(entity, allLists);
    }

    public void setExpandCallback(CommentItemDelegate.Callback expandCallback) {
        this.expandCallback = expandCallback;
    }

    /**
     * 将选中的回复从列表中移除
     */
    public void setSelectedEntity(CommentEntity moveEntity) {
        // Same instance: nothing changes. Otherwise the old selection is taken out of latestList
        // before the new one is stored, and no refresh runs, unlike removeSelected. With no
        // previous selection, remove(null) only removes a null element if latestList holds one.
        if (moveEntity == selectedEntity) return;
        getLatestList().remove(selectedEntity);
        this.selectedEntity = moveEntity;
    }

    public void removeSelected() {
        if (selectedEntity != null) {
            getLatestList().remove(selectedEntity);
            this.selectedEntity = null;
            // Redraws so the removed row disappears at once.
            refresh();
        }
    }

    public void updateLikes(CommentEntity entity, int likes) {
        // Passes all three lists, so a comment held in more than one section is updated wherever
        // CommentDataUtils finds it.
        CommentDataUtils.updateLikeCount(entity, likes, allLists);
    }

    public void updateLikesById(String cmtid, int likes) {
        // Only latestList is searched here, so a pinned or hot copy with the same id is not
        // touched by this method.
        CommentDataUtils.updateLikeCountById(cmtid, likes, latestList);
    }

    public void notifyPinnedChanged() {
        CommentDataUtils.refreshPinned(allLists);
    }

    @Override
    public Object getItem(int position) {
        return getItemForPosition(position);
    }

    /**
     * Title types return display strings and type 0 returns a CommentEntity, so callers must check
     * the type of the result.
     */
    protected Object getItemForPosition(int position) {
        int type = getItemViewType(position);
        // Hot title: barrage wording unless commentType is 1 or 3; in comment wording the hot
        // count is added when hotList is non-empty.
        if (type == 2) {
            if (commentType != 1 && commentType != 3)
                return context.getString(com.zaltatro.common.R.string.kg_song_barrage_type_hot);
            return hotList != null && hotList.size() >= 1 ?
                    context.getString(com.zaltatro.common.R.string.kg_song_comment_type_hot_count, hotList.size()) :
                    context.getString(com.zaltatro.common.R.string.kg_song_comment_type_hot);
        } else if (type == 3) {
            // Latest title: the barrage wording formats commentCount as a number, and the comment
            // wording formats it as a string. getSearchKeyword returns null in this class, so the
            // counted title is used.
            if (commentType != 1 && commentType != 3)
                return String.format(context.getString(com.zaltatro.common.R.string.kg_song_barrage_type_all), commentCount);
            String keyword = getSearchKeyword();
            if (!TextUtils.isEmpty(keyword)) return keyword;
            return String.format(context.getString(com.zaltatro.common.R.string.kg_song_comment_type_all_string), commentCount + "");
        } else if (type == 1) {
            if (commentType != 1 && commentType != 3)
                return context.getString(com.zaltatro.common.R.string.kg_song_barrage_type_cur);
            return context.getString(com.zaltatro.common.R.string.kg_song_comment_type_cur);
        } else {
            // Worked trace with 1 pinned (section count 2) and 3 hot (count 4). Row 1 gives pinned
            // index 0. Row 3 gives 3-2=1, which is below 4, so hot index 0. Row 7 gives 7-2=5,
            // 5-4=1, then minus 1 for the latest title, so latest index 0.
            int pinnedCount = getListCount(pinnedList);
            int hotCount = getListCount(hotList);
            int actualPosition = position;
            if (actualPosition < pinnedCount) {
                return pinnedList.get(actualPosition - 1);
            }
            actualPosition -= pinnedCount;

            if (actualPosition < hotCount) {
                return hotList.get(actualPosition - 1);
            }

            actualPosition -= hotCount;
            actualPosition--;
            // If the subtractions go below zero, the raw position is used as the latest index
            // instead.
            if (actualPosition < 0) actualPosition = position;
            return latestList.get(actualPosition);
        }
    }

    /**
     * Returns null for title rows, whose items are strings.
     */
    public CommentEntity getEntityAt(int position) {
        Object item = getItem(position);
        if (item instanceof CommentEntity) {
            return (CommentEntity) item;
        }
        return null;
    }

    /**
     * Later checks overwrite earlier ones. With no pinned comments, getListCount(pinned) is 0, so
     * row 0 becomes the hot title (2); with no pinned and no hot, row 0 becomes the latest title
     * (3). With 1 pinned and 3 hot, rows 0, 2 and 6 are types 1, 2 and 3.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            type = 1;
        }

        if (position == getListCount(pinnedList)) {
            type = 2;
        }

        if (position == getListCount(pinnedList) + getListCount(hotList)) {
            type = 3;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Four types let the ListView hand back only a recycled view of the same type, which the
        // casts in getView depend on.
        return 4;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Each non-empty list adds its size plus one title row, matching getListCount; empty
        // sections take no rows at all.
        for (ArrayList<CommentEntity> list : allLists) {
            if (list != null && !list.isEmpty()) {
                count += list.size();
                count++;//标题
            }
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are added above.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Object item = getItem(position);
        int viewType = getItemViewType(position);
        View view;
        // Type 0 is a comment row and the item is a CommentEntity; every other type is a title row
        // handled below.
        if (viewType == 0) {//is comment
            final CommentEntity entity = (CommentEntity) item;
            view = convertView;
            if (view == null)
                view = inflateCommentView(parent);
            // Captured when the row is bound and used only in the debug log, where it is compared
            // with the row's top at expand time.
            final int top = view.getTop();
            final View currentConvertView = view;

            AvatorPendantLayout avPd = (AvatorPendantLayout) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.gnt);
            applyPendant(avPd);
            KGCircularImageViewWithLabel avH = (KGCircularImageViewWithLabel) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.v5);
            CommentUserNameTextView userName = (CommentUserNameTextView) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.e6j);
            TextView singeName = (TextView) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.v7);//歌迷标识
            TextView userLocation = (TextView) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.vk);
            View likeContainer = ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.vg);//点赞
            CommentSupportText likeCount = (CommentSupportText) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.vh);//点赞数量
            CommentSupportIcon likeImg = (CommentSupportIcon) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.vi);
            View del = ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.vf);
            ExpandableTextViewLayout expandTextView = (ExpandableTextViewLayout) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.a_7);
            TextView tv = (TextView) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.v2);
            View headerQuoted = ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.d5e);
            TextView quotedName = (TextView) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.d5h);
            TextView quotedContent = (TextView) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.d5f);
            TextView moreQuoted = (TextView) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.d5g);
            View replyQuotedTouch = ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.e5z);
            replyQuotedTouch.setContentDescription("");
            View starTag = ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.vl);
            View fanTag = ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.vm);

            // Avatar, pendant and verified circle are set on every bind, and both circle branches
            // run, so a recycled row never keeps the previous writer's look.
            CommentDataUtils.loadAvatar(context, entity.userId, entity.userPic, avH);
            avPd.loadPendant(DenpantHelper.getPendantUrl(entity.userId, DenpantHelper.getPendantId(entity)), Glide.with(context));
            if (entity.isVerified()) {
                avH.setmIsShowCircle(true);
            } else {
                avH.setmIsShowCircle(false);
            }
            CommentDataUtils.bindUserName(entity.userId, entity.userName, userName);

            CharSequence content;
            singeName.setText(entity.getSpecialInfoEntity().getFanTagName());
            // The accessibility text joins the writer's name and fan tag name with a dash.
            CommentDataUtils.setContentDescription(currentConvertView, "" + entity.userName + "-" + entity.getSpecialInfoEntity().getFanTagName());
            expandTextView.setExpandClickListener(new ExpandableTextViewLayout.OnExpandClickListener() {
                @Override
                public void onExpandClick(View v, boolean isExpend, int position) {
                    if (actionListener != null)
                        actionListener.onItemTouch();
                    // The expand trace is sent only when the callback reports isExpend as false.
                    if (!isExpend) {
                        //展开就算点开了评论
                        String cmtType = isSimpleMode ? "" : "";
                        BackgroundServiceUtil.trace(new TraceTask(context, EasyTraceIds.COMMENT_EXPAND).setSvar1(cmtType));
                    }
                    if (KGLog.DEBUG) {
                        KGLog.log("zzm-expand", "position:" + position + "getTop:" + top + "currentConvertView:" + currentConvertView.getTop());
                    }
                    // If the row's top has scrolled above the list's top edge, the list jumps to
                    // the row so its start stays visible after the text changes size.
                    if (currentConvertView.getTop() < 0) {
                        listView.setSelection(position);
                    }
                }
            });
            userLocation.setText(CommentTimeFormatter.getInstance().format(entity.addTime));

            // formatContent runs first, then the emoji parser turns the text into a spannable
            // sized against the tv view.
            content = getEmojiText(NumberFormatUtils.formatContent(entity.getContentStr()), tv);

            // Type 2 shows plain text with no collapse state; the other types use the shared
            // expandStates keyed with this position.
            if (isTypeTwo) {
                expandTextView.setNormalText(content);
            } else {
                expandTextView.setExpandText(content, expandStates, position);
            }

            // Passes quotedName, quotedContent, moreQuoted and headerQuoted in the order
            // bindQuotedReply names them.
            bindQuotedReply(entity, quotedName, quotedContent, moreQuoted, headerQuoted);
            bindLike(entity, likeCount, likeImg);

            // A tap on the row opens the popup menu with edit shown, the top option set by
            // canShowTop (false in this class), and clickContent false.
            currentConvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (actionListener != null) actionListener.onItemTouch();
                    showPopupMenu(v, position, entity, true, canShowTop(), false);
                }
            });
            // A long press is the page's (CommentPageFragment.onCommentLongClick: the row's menu).
            currentConvertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true even when the fragment is not a CommentPageFragment, so a long
                    // press never also fires the row's click.
                    if (delegateFragment instanceof CommentPageFragment) {
                        ((CommentPageFragment) delegateFragment).onCommentLongClick(v, position, entity);
                    }
                    return true;
                }
            });

            // A tap on the quoted block is treated like a tap on the comment itself.
            replyQuotedTouch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (actionListener != null) {
                        actionListener.onCommentClick(entity);
                    }
                }
            });

            // Tapping the like container uses the empty-id guard and toast, then forwards the
            // container as the clicked view.
            likeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (TextUtils.isEmpty(entity.id)) {
                        ToastUtils.show(context, (commentType != 1 && commentType != 3)
                                ? com.zaltatro.common.R.string.kg_song_barrage_prohibited_action
                                : com.zaltatro.common.R.string.kg_song_comment_prohibited_action);
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onLikeClick(entity, v);
                    }
                }
            });

            // The report entry shows only when the switch is on and the signed-in user id, as a
            // string, differs from the writer's id, so a user's own comments never get it; the
            // else branch resets recycled rows.
            if (showPendant && !String.valueOf(CommonEnvManager.getUserId()).equals(entity.userId)) {
                del.setVisibility(View.VISIBLE);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable ignored) {
                        }
                        if (actionListener != null) {
                            actionListener.onReportClick(entity);
                        }
                    }
                });
            } else {
                del.setVisibility(View.GONE);
            }

            ImageView img = (ImageView) ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.az6);
            View ll = ViewFinder.findView(currentConvertView, com.zaltatro.android.child.R.id.e83);
            // Binds VIP, medal, identity, star and fan tags through the shared CommentTopic
            // handler.
            clickHandler.bindUserInfo(entity.getVipInfo(), entity.getMedalInfo(), img, avH, userName, singeName, userLocation, ll, starTag, fanTag, entity.isVerified(), entity.getIdentityInfo(), false, false);
            // Each call sets a click listener only if actionListener is non-null right now.
            bindUserClick(avH, actionListener, entity);
            bindUserClick(userName, actionListener, entity);
        } else {//分割的大标题栏
            // A title row's item is the string built in getItemForPosition.
            String s = String.valueOf(item);
            view = convertView;
            if (view == null) view = inflateTitleView(parent);

            TextView titleTv = (TextView) ViewFinder.findView(view, com.zaltatro.common.R.id.title_text);
            titleTv.setText(s);
            // Set on every bind, so a recycled title row stays bold.
            titleTv.getPaint().setFakeBoldText(true);
        }
        return view;
    }

    /**
     * Moves the like container to the end of its parent row and restyles it; bindLike calls this
     * when the more view is not visible.
     */
    protected void moveLikeContainer(final CommentSupportText likeCount, final LinearLayout likeC) {
        if (likeC == null || likeCount == null) return;

        //调整层级关系实现
        if (likeC.getParent() != null) {
            // The cast requires likeC's parent to be a LinearLayout.
            LinearLayout parent = (LinearLayout) likeC.getParent();
            View parentPictureNummber = parent.findViewById(com.zaltatro.android.child.R.id.gnm);
            View parentPictureContainer = parent.findViewById(com.zaltatro.android.child.R.id.gnn);
            // Hides the gnm and gnn siblings; gnn is the view bindLike reads as more, so later
            // binds of this row take the not-visible branch again.
            PlayerViewUtils.setVisible(false, new View[]{parentPictureNummber, parentPictureContainer});
            // Removing and re-adding makes likeC the parent's last child; repeating it on a later
            // bind leaves it in the same place.
            parent.removeView(likeC);
            parent.addView(likeC);
            likeC.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            // 4 dp left padding, a 3 dp negative right margin that pulls the container outward,
            // and a 2 dp top margin on the count.
            likeC.setPadding(DisplayUtils.dip2px(4.0f), 0, 0, 0);
            ViewUtils.setMargins(likeC, 0, 0, -DisplayUtils.dip2px(3.0f), 0);
            ViewUtils.setMargins(likeCount, 0, DisplayUtils.dip2px(2.0f), 0, 0);
        }
    }

    /**
     * Binds the like icon and count; a null view skips the whole bind and a null like record hides
     * the count.
     */
    private void bindLike(final CommentEntity entity, final CommentSupportText likeCount, final CommentSupportIcon likeImg) {
        if (likeImg == null || likeCount == null) return;
        View more = null;
        if (likeCount.getParent() != null) {
            // more is the gnn view searched under the count's parent; it stays null when the count
            // is detached.
            more = ((View) likeCount.getParent()).findViewById(com.zaltatro.android.child.R.id.gnn);
        }
        if (entity.like != null) {
            // The icon and its parent carry the entity so that likeClickListener can read it from
            // either view.
            likeImg.setTag(entity);
            if (likeImg.getParent() != null) ((View) likeImg.getParent()).setTag(entity);
            // A tap on the count is forwarded to likeClickListener with the icon's parent (or the
            // icon), because that view carries the tag the listener needs.
            likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (likeClickListener != null) {
                        likeClickListener.onClick(likeImg.getParent() != null ? (View) likeImg.getParent() : likeImg);
                    }
                }
            });

            // Style is applied first; the selected states then mark both views as liked or not.
            CommentStarUtils.applyLikeStyle(entity, likeImg, likeCount);
            likeImg.setSelected(entity.like.haslike);
            likeCount.setSelected(entity.like.haslike);

            likeCount.setText(NumberFormatUtils.formatCount(entity.like.count));
            ((View) likeImg.getParent()).setContentDescription(entity.like.haslike ? "" : "");//P点赞后进行语音播报

            // With more visible the count is centred; otherwise it is right-aligned and the
            // container is moved if its parent is a LinearLayout.
            if (PlayerViewUtils.isVisible(more)) {
                likeCount.setGravity(Gravity.CENTER);
            } else {
                likeCount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                if (more != null && likeImg.getParent() != null && likeImg.getParent() instanceof LinearLayout) {
                    moveLikeContainer(likeCount, (LinearLayout) likeImg.getParent());
                }
            }
            // Shown by default, then narrowed. Count -5 with more visible shows "-" plus
            // formatCount(5); count 0 with more visible shows an empty text. Without more, both
            // cases hide the count, and positive counts always show.
            likeCount.setVisibility(View.VISIBLE);
            if (entity.like.count < 0) {
                if (PlayerViewUtils.isVisible(more)) {
                    likeCount.setVisibility(View.VISIBLE);
                    likeCount.setText("-" + NumberFormatUtils.formatCount(Math.abs(entity.like.count)));
                } else {
                    likeCount.setVisibility(View.GONE);
                }
            } else if (entity.like.count == 0) {
                if (PlayerViewUtils.isVisible(more)) {
                    likeCount.setVisibility(View.VISIBLE);
                    likeCount.setText("");
                } else {
                    likeCount.setVisibility(View.GONE);
                }
            }
        } else {
            // No like record: nothing to show, so the count is hidden.
            likeCount.setVisibility(View.GONE);
        }
    }

    //是否需要展示“踩”图标
    protected void bindOppose(CommentEntity entity, CommentSupportIcon opposeImg) {
        // With no icon the call does nothing.
        if (opposeImg == null) return;
        if (entity.like != null) {
            // The icon shows only when the record's show_oppose is 1; a null like record or any
            // other value hides it.
            if (entity.like.show_oppose == 1) {
                PlayerViewUtils.setVisible(true, new View[]{opposeImg});
                CommentStarUtils.applyOpposeStyle(opposeImg);
                opposeImg.setSelected(entity.like.hasoppose);
                opposeImg.setContentDescription(entity.like.hasoppose ? "" : "");//踩后进行语音播报
                // The tag is what opposeClickListener reads, so it must be set before the listener
                // can act.
                opposeImg.setTag(entity);
                opposeImg.setOnClickListener(opposeClickListener);
            } else {
                PlayerViewUtils.setVisible(false, new View[]{opposeImg});
            }
        } else {
            PlayerViewUtils.setVisible(false, new View[]{opposeImg});
        }
    }

    /**
     * Binds a reply's text, image and like state into an ExpandableTextViewReplyLayout; the expand
     * listener is attached only when needExpandClickListener is true.
     */
    protected void bindReplyContent(final int position, final CommentEntity entity, CommentSupportText likeCount, CommentSupportIcon likeImg,
                     final ExpandableTextViewReplyLayout expandTextView, boolean isReply, final int transportWidth, boolean needExpandClickListener) {
        if (needExpandClickListener) {
            expandTextView.setExpandClickListener(new ExpandableTextViewLayout.OnExpandClickListener() {
                @Override
                public void onExpandClick(View v, boolean isExpend, int position) {
                    if (actionListener != null)
                        actionListener.onItemTouch();
                    if (!isExpend) {
                        //展开就算点开了评论
                        String cmtType = isSimpleMode ? "" : "";
                        BackgroundServiceUtil.trace(new TraceTask(context, EasyTraceIds.COMMENT_EXPAND).setSvar1(cmtType));
                    }
                    // A negative transportWidth makes the list jump to the row. The adapter
                    // position is turned into a ListView position by adding the list's header view
                    // count, for example 4 + 1 header = 5.
                    if (transportWidth < 0 && listView != null) {
                        final int headerCount = position + listView.getHeaderViewsCount();
                        listView.setSelection(headerCount);
                    }
                }
            });
        }
        // When isReply, the prefix has the form " //@name: ", for example " //@u1: " for
        // replyUserName u1; otherwise it is empty.
        String replyPrefix = isReply ? (" //@" + entity.replyUserName + ": ") : "";
        CharSequence content = CommentStarUtils.buildReplyContent(entity, expandTextView.getContentView(), replyPrefix);
        // Type 2 uses setReplyText without expand state or bitmap caching; the other types go
        // through bindReplyImage.
        if (isTypeTwo) {
            expandTextView.setReplyText(content, replyPrefix, entity, new ExpandableTextViewReplyLayout.OnImageClickListener() {
                @Override
                public void onImageClick(CommentContentEntity.ImagesBean bean) {
                    ShowImage(bean);
                }
            });
        } else {
            bindReplyImage(position, entity, expandTextView, replyPrefix, content);
        }
        bindLike(entity, likeCount, likeImg);
    }

    /**
     * Three cases: no external image uses the cache's drawable for the entity; a cached bitmap is
     * shown at once with stayExpand true; otherwise the bitmap is loaded through a Glide target.
     */
    public void bindReplyImage(final int position, final CommentEntity entity, final ExpandableTextViewReplyLayout expandTextView,
                  final String replyPrefix, final CharSequence content) {
        if (entity == null || TextUtils.isEmpty(entity.exlImgUrl)) {
            // Also reached when entity is null; stayExpand is false.
            setReplyContent(position, entity, expandTextView, replyPrefix, content, getBitmapCache().getImageDrawable(entity), false);
            return;
        }
        // The cache is keyed by imageKey, so entities that share a key share a bitmap.
        Bitmap bitmap = getBitmapCache().getBitmap(entity.imageKey);
        if (bitmap != null) {
            setReplyContent(position, entity, expandTextView, replyPrefix, content, new CommentImageDrawable(bitmap, !TextUtils.isEmpty(entity.imageFlag)), true);
        } else {
            // onLoadStarted and onLoadFailed show the text without an image; onResourceReady
            // caches the bitmap before showing it, so later binds take the cached path.
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    CommentImageDrawable drawable = null;
                    if (resource != null) {
                        getBitmapCache().putBitmap(entity.imageKey, resource);
                        drawable = new CommentImageDrawable(resource, !TextUtils.isEmpty(entity.imageFlag));
                    }
                    setReplyContent(position, entity, expandTextView, replyPrefix, content, drawable, true);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    setReplyContent(position, entity, expandTextView, replyPrefix, content, null, false);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    setReplyContent(position, entity, expandTextView, replyPrefix, content, null, false);
                }
            };
            // The target captures this position and expandTextView, so its callbacks write into
            // that layout when they fire.
            getBitmapCache().loadBitmap(entity, target);
        }
    }

    /**
     * One image goes to the single-image preview; otherwise the URLs are gathered for the gallery
     * preview.
     */
    protected void ShowImage(ArrayList<CommentContentEntity.ImagesBean> imgs, int index) {
        if (imgs != null && imgs.size() == 1) {
            ShowImage(imgs.get(0));
            return;
        }
        ArrayList<String> imgUrl = new ArrayList<>();
        // Null beans are skipped, and each bean gives its url, or else its urlDynamic, or nothing
        // when both are empty.
        for (CommentContentEntity.ImagesBean ib : imgs) {
            if (ib != null) {
                if (!TextUtils.isEmpty(ib.getUrl())) {
                    imgUrl.add(ib.getUrl());
                } else {
                    if (!TextUtils.isEmpty(ib.getUrlDynamic())) {
                        imgUrl.add(ib.getUrlDynamic());
                    }
                }
            }
        }
        ImgPreviewActivity.start3(context, imgUrl, index);
        // Only when the pinned item is a DynamicEntity; the reported index is 1-based, so index 0
        // is sent as "1" because index + 1 is added before the string join.
        if (getPinnedEntity() != null && getPinnedEntity() instanceof DynamicEntity) {
            StatisticsReporter.report(new TraceTask(KGApplication.getContext(), EasyTraceEvents.COMMENT_IMAGE_PREVIEW)
                    .setIvar1(index + 1 + "").setSvar2(((DynamicEntity) getPinnedEntity()).buildFormatedBIData()));
        }
    }

    /**
     * Creates the cache on first call and returns the same instance afterwards.
     */
    protected CommentStarUtils getBitmapCache() {
        if (bitmapCache == null) {
            bitmapCache = new CommentStarUtils();
        }
        return bitmapCache;
    }

    /**
     * Any image drawable gets a click that forwards the entity to onImageClick; the text goes in
     * with expandStates and the position, and taps on content images go to ShowImage.
     */
    private void setReplyContent(int position, final CommentEntity entity, ExpandableTextViewReplyLayout quotedContent,
                   String replyPrefix, CharSequence content, CommentImageDrawable drawable, boolean stayExpand) {
        if (drawable != null) {
            drawable.setOnClickListener(new CommentImageDrawable.OnImageClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (actionListener != null) actionListener.onImageClick(entity);
                }
            });
        }
        // wrapImage gets the drawable, which may be null, together with stayExpand.
        quotedContent.setExpandReplyText(content, expandStates, position, replyPrefix, CommentStarUtils.wrapImage(drawable, stayExpand), entity, new ExpandableTextViewReplyLayout.OnImageClickListener() {
            @Override
            public void onImageClick(CommentContentEntity.ImagesBean bean) {
                ShowImage(bean);
            }
        });
    }

    /**
     * attachToRoot is false because the ListView adds the row itself; an AdapterView rejects a
     * direct addView.
     */
    public View inflateCommentView(ViewGroup p) {
        return LayoutInflater.from(context).inflate(com.zaltatro.android.child.R.layout.ayp, p, false);
    }

    public View inflateTitleView(ViewGroup p) {
        return LayoutInflater.from(context).inflate(com.zaltatro.android.child.R.layout.ayr, p, false);
    }

    /**
     * Uses the current keyword, pageSource and starCallback, so setStarCallback must run before
     * rows are bound for the callback to reach them.
     */
    public void bindStarView(CommentEntity entity, View currentConvertView) {
        CommentStarUtils.bindStarView(entity, currentConvertView, keyword, pageSource, starCallback);
    }

    /**
     * The more entry is the gnu view; a row without it is left alone.
     */
    public void bindMoreEntry(final CommentEntity entity, View currentConvertView, final int position) {
        View tag = currentConvertView.findViewById(com.zaltatro.android.child.R.id.gnu);
        if (tag == null) return;
        // The entry shows only when keyword equals the literal compared here; a null keyword or
        // any other value hides it.
        if ("".equals(keyword)) {
            tag.setVisibility(View.VISIBLE);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    showMenu(v, position, entity);
                }
            });
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    /**
     * With a null entity, delete and pick are false; canReport decides the report entry. Delete
     * shows for the writer's own reply or when an admin may delete, and the chosen item goes to
     * listAdapter.
     */
    protected void showMenu(View v, int position, CommentEntity entity, boolean showTop) {
        CommentMenuPopup ui = new CommentMenuPopup(delegateFragment);
        boolean showReport = CommentStarUtils.canReport(entity);//是否要显示举报按钮
        boolean canDelete = entity == null ? false : entity.canDelReply;//是否是自己的回复，即能否删除
        boolean canAdminDelete = entity == null ? false : entity.canShowAdminDel();//自己能不能删别人的评论
        boolean canBoxPick = entity == null ? false : entity.canShowAdminTop();
        ui.show(v, position, showReport, canDelete || canAdminDelete, canBoxPick, showTop, listAdapter);
    }

    public void showMenu(View v, int position, CommentEntity entity) {
        // canShowTop is false in this class, so this overload never offers the top entry.
        showMenu(v, position, entity, canShowTop());
    }

    public void setStarCallback(CommentStarUtils.Callback callback) {
        starCallback = callback;
    }

    protected void bindQuotedReply(CommentEntity entity, TextView commentUserName, TextView commentQuotedUserNameAndText,
                     TextView commentContent, View commentQuotedUserReplyLL) {
        boolean shoudShowSingerCmt = commentType == 3
                || commentType == 2;
        if (shoudShowSingerCmt) {
            // A 9 dp bottom margin under the name view in this layout.
            int with = DisplayUtil.dp2px(context, 9.0f);
            LinearLayout.LayoutParams tmpParams = (LinearLayout.LayoutParams) commentUserName.getLayoutParams();
            tmpParams.bottomMargin = with;
            boolean shouldShowReadOnlyContent = entity.quoteHidden;
            // The block shows when the quote is hidden, or when both the reply name and content
            // are present; otherwise the whole block is hidden.
            if (shouldShowReadOnlyContent || (!TextUtils.isEmpty(entity.replyUserName) && !TextUtils.isEmpty(entity.replyContent))) {
                commentUserName.setVisibility(shouldShowReadOnlyContent ? View.GONE : View.VISIBLE);
                commentQuotedUserNameAndText.setVisibility(View.GONE);
                commentContent.setVisibility(shouldShowReadOnlyContent ? View.VISIBLE : View.GONE);
                // The text is built when the quote is not hidden, or when there is reply content,
                // even though the name view is then gone.
                if (!shouldShowReadOnlyContent || !TextUtils.isEmpty(entity.replyContent)) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    String colorUserName = "" + entity.replyUserName + ": ";
                    SpannableString spannableString = new SpannableString(colorUserName);//回复人带上颜色吧
                    // Only the name part, including ": ", is coloured; the span covers exactly its
                    // length.
                    spannableString.setSpan(new ForegroundColorSpan(CommentColorUtils.getReplyNameColor()), 0, colorUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);
                    commentUserName.setSingleLine(false);
                    commentUserName.setMaxLines(5);
                    commentUserName.setEllipsize(TextUtils.TruncateAt.END);
                    commentUserName.setLineSpacing(DisplayUtil.dp2px(context, 2.0f), 1.0f);
                    String formatedQuotedContent = NumberFormatUtils.formatContent(entity.replyContent);
                    // Type 2 lifts the line cap; the other simple type keeps five lines with an
                    // end ellipsis.
                    if (isTypeTwo) {
                        commentUserName.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        commentUserName.setMaxLines(5);
                        commentUserName.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    // The quote is parsed against commentQuotedUserNameAndText, which is hidden in
                    // this layout, and appended after the coloured name.
                    spannableStringBuilder.append(getEmojiText(formatedQuotedContent, commentQuotedUserNameAndText));
                    commentUserName.setText(spannableStringBuilder);
                    commentUserName.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
                }
                commentQuotedUserReplyLL.setVisibility(View.VISIBLE);
            } else {
                commentQuotedUserReplyLL.setVisibility(View.GONE);
            }
        } else {
            // A 6 dp bottom margin in this layout.
            int dp6 = DisplayUtil.dp2px(context, 6.0f);
            LinearLayout.LayoutParams userNameParams = (LinearLayout.LayoutParams) commentUserName.getLayoutParams();
            userNameParams.bottomMargin = dp6;
            boolean shouldShowReadOnlyContent = entity.quoteHidden;
            // Only the reply content decides here; the reply name may be empty.
            if (shouldShowReadOnlyContent || !TextUtils.isEmpty(entity.replyContent)) {
                commentUserName.setVisibility(shouldShowReadOnlyContent ? View.GONE : View.VISIBLE);
                commentQuotedUserNameAndText.setVisibility(shouldShowReadOnlyContent ? View.GONE : View.VISIBLE);
                commentContent.setVisibility(shouldShowReadOnlyContent ? View.VISIBLE : View.GONE);

                commentUserName.setSingleLine(true);
                if (!shouldShowReadOnlyContent) {
                    // For example, replyUserName u1 shows "@u1:" on one line, and the quote below
                    // it takes up to five lines.
                    commentUserName.setText("@" + entity.replyUserName + ":");
                    String formatedQuotedContent = NumberFormatUtils.formatContent(entity.replyContent);
                    commentQuotedUserNameAndText.setMaxLines(5);
                    commentQuotedUserNameAndText.setEllipsize(TextUtils.TruncateAt.END);
                    commentQuotedUserNameAndText.setText(getEmojiText(formatedQuotedContent, commentQuotedUserNameAndText));
                }
                commentQuotedUserReplyLL.setVisibility(View.VISIBLE);
            } else {
                commentQuotedUserReplyLL.setVisibility(View.GONE);
            }
        }
    }

    protected SpannableString getEmojiText(String content, TextView curRewTv) {
        // The true flag and the view are passed straight to EmojiParser, which returns the
        // spannable shown in the row.
        return EmojiParser.parse(context, curRewTv, content, true);
    }

    /**
     * The helper decides where the popup goes and calls back with the window and its placement.
     */
    public void showPopupMenu(final View v, final int position, final CommentEntity entity, boolean showEdit, boolean showTop, final boolean clickContent) {
        CommentPopupHelper.show(context, listAdapter, v, position, entity, showEdit, CommentPopupConfig.getDefault(), showTop, ktvListener, new CommentPopupHelper.OnPopupShowListener() {
            @Override
            public void onShow(final View v, final CommentPopupWindow popWindow, final int[] screenLocation, final int width, final int height, final int x, final int y, final int gravity) {
                // The window is placed first, so popupWindowListener and actionListener are told
                // about a popup that is already showing.
                CommentPopupHelper.showAtLocation(v, popWindow, screenLocation, width, height, x, y, gravity, false);
                if (popupWindowListener != null) {
                    popupWindowListener.onPopupShown(popWindow);
                }
                if (actionListener != null) {
                    actionListener.onPopupShow(entity);
                }
            }
        }, clickContent);
    }

    /**
     * Tags the row with the entity, so itemClickListener can find it on a tap.
     */
    protected void bindUserViews(View entryView, final CommentEntity entity, View convertView, CommentUserNameTextView userName, final TextView genMsg,
                     final View ll, String clickId) {
        convertView.setTag(entity);
        convertView.setOnClickListener(itemClickListener);

        // This listener checks actionListener at click time, unlike bindUserClick, which checks it
        // when binding.
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                if (actionListener != null) {
                    actionListener.onUserClick(entity);
                }
            }
        });

        // ll is tagged and uses the shared like handler, so its guards apply.
        if (ll != null) {
            ll.setTag(entity);
            ll.setOnClickListener(likeClickListener);
        }
        CommentStarUtils.bindUserTag(entryView, entity, userName, genMsg, clickHandler);
        // The badge's source type is derived from the current keyword.
        CommentDataUtils.bindFanBadge(context, entryView, entity.fanBadgeUrl, entity.fanBadgeSingerId, clickId, CommentStarUtils.getSourceType(keyword), entity.userId);
    }

    public void setKtvListener(CommentMenuListener ktvListenerArg) {
        this.ktvListener = ktvListenerArg;
    }

    protected int getListCount(List<CommentEntity> list) {
        // A non-empty list takes its size plus one title row, for example 3 comments take 4 rows;
        // null or empty takes 0, so the section and its title vanish together.
        return (list != null && !list.isEmpty()) ? list.size() + 1 : 0;
    }

    private FullScreenDialog imageDialog;
    private View dialogView;
    private View imageLoadingView;
    /**
     * Set only when a preview load succeeds, so the save button stores the last bitmap any preview
     * loaded.
     */
    Bitmap currentBitmap;

    /**
     * The dialog and its view are built once and reused by every preview; tapping the backdrop
     * dismisses it.
     */
    private void showImageDialog() {
        if (imageDialog == null) {
            imageDialog = new FullScreenDialog(context, com.zaltatro.common.R.style.full_screen_dialog_style);
            // Inflated with no parent because the view is added to the dialog just after.
            dialogView = LayoutInflater.from(context).inflate(com.zaltatro.android.child.R.layout.a6c, null);
            imageDialog.addContentView(dialogView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            dialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    imageDialog.dismiss();
                }
            });
        }
        imageDialog.show();
    }

    /**
     * mark 2 goes to showGifPreview, mark 6 to showEmojiPreview, and any other value to the
     * full-screen preview by URL.
     */
    protected void ShowImage(CommentContentEntity.ImagesBean url) {
        if (url.getMark() == 2) {
            showGifPreview(url);
        } else if (url.getMark() == 6) {
            showEmojiPreview(url);
        } else {
            previewImage(url.getUrl());
        }
    }

    /**
     * 预览表情图片
     */
    protected void showEmojiPreview(CommentContentEntity.ImagesBean url) {
        // In inner mode the preview is shown from the list fragment's parent, cast to
        // AbsFrameworkFragment.
        if (delegateFragment instanceof CommentsListFragment
                && ((CommentsListFragment) delegateFragment).isInnerMode()) {
            EmojiFacePreviewFragment.show(
                    (AbsFrameworkFragment) ((CommentsListFragment) delegateFragment).getParentFragment(),
                    url);
        } else {
            EmojiFacePreviewFragment.show(delegateFragment, url);
        }
    }

    private GifSearchDialog gifSearchDialog;
    private GifSearchDialog.Listener gifSearchListener;

    public void setGifSearchListener(GifSearchDialog.Listener gifSearchListener) {
        this.gifSearchListener = gifSearchListener;
    }

    /**
     * 预览gif评论图片
     */
    protected void showGifPreview(CommentContentEntity.ImagesBean url) {
        // The dialog is created once; its listeners are set again on every call.
        if (gifSearchDialog == null) {
            gifSearchDialog = new GifSearchDialog(context);
        }
        // Pendant animation pauses while the GIF dialog shows and resumes on dismiss; the helper
        // is looked up at each event, so one set later is still used.
        gifSearchDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (getPendantHelper() != null) {
                    getPendantHelper().pause();
                }
            }
        });
        gifSearchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getPendantHelper() != null) {
                    getPendantHelper().resume();
                }
            }
        });
        // The listener set through setGifSearchListener is handed over before each preview.
        gifSearchDialog.setListener(gifSearchListener);
        gifSearchDialog.showPreview(context, url);
    }

    protected void previewImage(final String ImgUrl) {
        // An empty URL does nothing, so the dialog is not opened.
        if (TextUtils.isEmpty(ImgUrl)) return;
        showImageDialog();
        final ImageView imageview = (ImageView) dialogView.findViewById(com.zaltatro.android.child.R.id.ajr);
        Button save = (Button) dialogView.findViewById(com.zaltatro.android.child.R.id.kh);

        if (imageLoadingView == null)
            imageLoadingView = dialogView.findViewById(com.zaltatro.android.child.R.id.ayf);
        // The previous image is cleared and the loading view shown first, so a reused dialog never
        // shows the last picture while loading.
        imageview.setImageBitmap(null);
        imageLoadingView.setVisibility(View.VISIBLE);

        // The save button's background is rebuilt on each preview: a fill, a skin-coloured stroke
        // and rounded corners taken from dimensions.
        GradientDrawable shape = new GradientDrawable();//代码 创建 一个 GradientDrawable
        shape.setColor(CommentColorUtils.getColorWithAlpha(0, 51));//设置填充
        shape.setStroke(KGApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.android.child.R.dimen.n5), CommentColorUtils.getSkinColorWithAlpha(SkinColorType.MSG_BOX, 153));//线条
        shape.setShape(GradientDrawable.RECTANGLE);//实心矩形
        shape.setCornerRadius(KGApplication.getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.ne));//圆角矩形,半径
        save.setBackground(shape);//本地设置,用新的背景覆盖
        save.setText(com.zaltatro.common.R.string.player_menu_save_photo);

        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                if (imageDialog != null)
                    imageDialog.dismiss();
            }
        });
        // 复用的缩放视图先恢复初始状态
        if (imageview instanceof TouchImageView) {
            ((TouchImageView) imageview).resetZoom();
        }
        // Catches an OutOfMemoryError thrown while starting the load and falls back to the
        // placeholder.
        try {
            Glide.with(this.context).load(ImgUrl)
                .asBitmap().placeholder(com.zaltatro.android.child.R.drawable.by7)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        // A recycled or null bitmap is never shown; the placeholder is used
                        // instead, and either way the loading view is hidden.
                        if (resource != null && !resource.isRecycled()) {
                            try {
                                currentBitmap = resource;
                                imageview.setImageBitmap(resource);
                            } catch (OutOfMemoryError ignore) {

                            }
                        } else {
                            imageview.setImageResource(com.zaltatro.android.child.R.drawable.by7);
                        }
                        imageLoadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed load shows the placeholder and hides the loading view.
                        imageview.setImageResource(com.zaltatro.android.child.R.drawable.by7);
                        imageLoadingView.setVisibility(View.GONE);
                    }
                });
        } catch (OutOfMemoryError ignore) {
            imageview.setImageResource(com.zaltatro.android.child.R.drawable.by7);
            imageLoadingView.setVisibility(View.GONE);
        }

        // The click saves currentBitmap as it stands when the button is pressed.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.zaltatro.android.child.helper.ChildManager.saveImage(currentBitmap);
            }
        });
    }

    public void scrollToView(View view, int position) {
        // Delegates to CommentStarUtils with this adapter's ListView.
        CommentStarUtils.scrollToPosition(view, listView, position);
    }

    /**
     * Rows bound before this call keep the listener captured in bindUserClick until they are bound
     * again.
     */
    public void setActionListener(CommentActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Does nothing if the view or listener is null, so nothing replaces the view's previous click
     * listener in that case.
     */
    public void bindUserClick(View view, final CommentActionListener listener, final CommentEntity entity) {
        if (view != null && listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (listener != null) {
                        listener.onUserClick(entity);
                    }
                }
            });
        }
    }

    public void setBoxItemCallback(CmtKtvOpusBoxView.BoxItemClickCallBack callback) {
        this.boxItemCallback = callback;
    }

    /**
     * Hides the box when the entity has no karaoke work; otherwise it gets the fragment, data and
     * callback on each bind.
     */
    protected void bindKtvOpus(boolean isFeed, CommentEntity entity, View convertView) {
        if (entity == null || convertView == null) return;
        CmtKtvOpusBoxView cmtKtvOpusBoxView = (CmtKtvOpusBoxView) ViewFinder.findView(convertView, com.zaltatro.android.child.R.id.gmw);
        if (cmtKtvOpusBoxView == null) return;
        if (entity.getCmtKtvOpusEntity() == null) {
            cmtKtvOpusBoxView.setVisibility(View.GONE);
        } else {
            cmtKtvOpusBoxView.setVisibility(View.VISIBLE);
            cmtKtvOpusBoxView.setDelegateFragment(delegateFragment);
            cmtKtvOpusBoxView.setData(entity, isFeed);
            cmtKtvOpusBoxView.setBoxItemClickCallBack(boxItemCallback);
        }
    }

    /**
     * A null comment gives an empty string; barrage comments use the shared time formatter on
     * addTime, and others their own short display time.
     */
    public String getCommentTime(CommentEntity ce, boolean isBarrage) {
        if (ce == null)
            return "";
        return isBarrage ? CommentTimeFormatter.getInstance().format(ce.addTime) : ce.getDisplayTime(true);
    }

    @Override
    public boolean isSpecialItem(int position) {
        // False here: no row is treated as special in this class.
        return false;
    }

    protected boolean canShowTop() {
        // False in this class, so row taps and showMenu never offer the top entry.
        return false;
    }

    public Integer getTextColor() {
        return null;
    }

    public int getSpecialCount() {
        return 0;
    }

    public String getSearchKeyword() {
        // Null in this class, so the latest title always shows the comment count.
        return null;
    }

    @Override
    public void setFooterView(View footerView) {

    }

    /** What the page tells the list about itself: where it was opened from (the source its menus report). */
    public static class Config {
        private String source;

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return source;
        }
    }

    /**
     * One Config per adapter; getConfig always returns this same instance.
     */
    private final Config config = new Config();
    private PopupWindowListener popupWindowListener;
    private CommentStarUtils.OnFollowClickListener followClickListener;
    private CmtKtvOpusBoxView.OnOpusClickListener opusClickListener;
    protected int fromType;
    /** The list shows a header over its comments set on top (getTopHeaderCount rows). */
    public boolean hasTopHeader;

    public Config getConfig() {
        return config;
    }

    public void setPopupWindowListener(PopupWindowListener listener) {
        this.popupWindowListener = listener;
    }

    public void setOnFollowClickListener(CommentStarUtils.OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    public CommentStarUtils.OnFollowClickListener getOnFollowClickListener() {
        return followClickListener;
    }

    public void setOnOpusClickListener(CmtKtvOpusBoxView.OnOpusClickListener listener) {
        this.opusClickListener = listener;
    }

    /** What the comments are of, as the page was opened (3 a song). */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /** Compact rows: the simple mode of the barrage and singer lists. */
    public void setCompactMode(boolean compact) {
        // Overrides the value setCommentType derived; a later setCommentType call overrides it in
        // turn.
        isSimpleMode = compact;
    }

    public void setCommentHost(CommentHost host) {
        // Same as setPageSource, without the chaining return.
        setPageSource(host);
    }

    public void setCommentActionListener(CommentActionListener listener) {
        setActionListener(listener);
    }

    public void notifyRefresh() {
        // The notifying partner of the list mutators, which do not redraw on their own.
        notifyDataSetChanged();
    }

    public CommentEntity getComment(int position) {
        return getEntityAt(position);
    }

    public void clearHotComments() {
        clearHotList();
    }

    public void setHotComments(ArrayList<CommentEntity> comments) {
        // Appends rather than replaces; call clearHotComments first to swap the hot list.
        addHotList(comments);
    }

    public void setTotalCount(int count) {
        setCommentCount(count);
    }

    /** A page of the latest comments, after those the list holds. */
    public void addComments(ArrayList<CommentEntity> comments) {
        addLatestList(comments);
    }

    public ArrayList<CommentEntity> getComments() {
        return latestList;
    }

    public ArrayList<CommentEntity> getTopComments() {
        return pinnedList;
    }

    public int getTopHeaderCount() {
        return getListCount(pinnedList);
    }

    /**
     * Empties all three lists and zeroes the count without notifying the ListView; clearData adds
     * the notify.
     */
    public void clear() {
        clearPinnedList();
        clearHotList();
        clearLatestList();
        commentCount = 0;
    }

    /** Empties the list and shows it empty. */
    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    /**
     * The list's footer back to its first state. The list holds no footer row of its own (the page's
     * load-more footer is the page's), so there is nothing to reset.
     */
    public void resetFooter() {
    }

    public void onCommentAdded() {
        // Only the count moves; the new comment must still be added to a list.
        incrementCommentCount();
    }

    public void onCommentRemoved() {
        decrementCommentCount();
    }

    /** The row of the first latest comment (where a new comment shows). */
    public int getInsertPosition() {
        // Same formula as getHeaderCount. With 1 pinned and no hot: rows 0 and 1 are pinned, row 2
        // the latest title, so 2 + 0 + 1 = 3.
        return getListCount(pinnedList) + getListCount(hotList) + 1;
    }

    /** The comment's like state, in each list that holds it. */
    public void updateComment(CommentEntity entity) {
        // Skipped when the entity or its like record is null; otherwise its own count is written
        // to each list that holds it.
        if (entity != null && entity.like != null) {
            updateLikes(entity, entity.like.count);
        }
    }

    public void removeComment(CommentEntity entity) {
        // Only the lists change; the ListView redraws on the next notify.
        CommentDataUtils.remove(entity, allLists);
    }

    public void showMoreMenu(View v, int position, CommentEntity entity, boolean showEdit, boolean showTop, boolean clickContent) {
        showPopupMenu(v, position, entity, showEdit, showTop, clickContent);
    }

    /** The comments the list holds, pinned, hot and latest in their order. */
    public List<CommentEntity> getItems() {
        // A fresh list with no title rows, so its indices differ from adapter positions by one per
        // preceding title.
        List<CommentEntity> items = new ArrayList<>();
        for (ArrayList<CommentEntity> list : allLists) {
            items.addAll(list);
        }
        return items;
    }

    /** Whether the list shows the rows of one mode (the song page's comment mode); none here. */
    protected boolean isCurrentMode() {
        return false;
    }

    /** A new comment row. */
    public View newView(ViewGroup parent) {
        return inflateCommentView(parent);
    }

    /** Whether a divider shows under a row of the type. */
    public boolean shouldShowDivider(int type) {
        return true;
    }

    /** The list's title, when the page has a label picked; none here. */
    public String getListTitle() {
        return null;
    }

    /** A tap on the list's header. */
    public void onHeaderClick(View view) {
    }

    /** The colour of a reply's target name: the theme's colour (a page may give its own). */
    public Integer getCurrentPosition() {
        // Returns CommentColorUtils.getThemeColor() on each call.
        return CommentColorUtils.getThemeColor();
    }

    /** The line under a writer's name: when the comment was written. */
    protected CharSequence buildUserDesc(CommentEntity entity, boolean shortForm) {
        // A null entity gives an empty description.
        return entity == null ? "" : entity.getDisplayTime(shortForm);
    }

    /** A tap on the writer's space, name or info opens the writer's page; desc names the space for accessibility. */
    protected void bindUserSpace(View row, CommentEntity entity, View space, CommentUserNameTextView nameView,
                                 TextView infoView, View item, String desc) {
        // The description is set only when the space view exists; each click binding needs
        // actionListener set before this call.
        if (space != null) {
            space.setContentDescription(desc);
        }
        bindUserClick(space, actionListener, entity);
        bindUserClick(nameView, actionListener, entity);
        bindUserClick(infoView, actionListener, entity);
    }

    /** The row's like count and icon. */
    protected void bindSupportViews(int position, CommentEntity entity, CommentSupportText likeCount, CommentSupportIcon likeImg,
                                    ExpandableTextViewReplyLayout textLayout, boolean showLike, int top, boolean animate) {
        // Binds the like views only when both exist.
        if (likeCount != null && likeImg != null) {
            bindLike(entity, likeCount, likeImg);
        }
    }

    /** The row's second icon: the oppose one. */
    protected void bindSupportIcon(CommentEntity entity, CommentSupportIcon icon) {
        if (icon != null) {
            bindOppose(entity, icon);
        }
    }

    /** The row's extras: the karaoke work the comment carries, and its more entry. */
    protected void bindItemExtras(CommentEntity entity, View row, int position) {
        bindKtvOpus(false, entity, row);
        bindMoreEntry(entity, row, position);
    }

    /** The selected comment's row (the one being answered) stands out. */
    protected void bindItemBackground(CommentEntity entity, View row) {
        // Highlights only the row whose entity is the selected instance.
        bindHighlight(entity != null && entity == selectedEntity, entity, row);
    }

    protected void bindHighlight(boolean highlight, CommentEntity entity, View row) {
        if (row != null) {
            // Every other row is set back to transparent, so a recycled row never keeps an old
            // highlight.
            row.setBackgroundColor(highlight && entity != null && entity == selectedEntity ? 0x1A3A8EE6 : android.graphics.Color.TRANSPARENT);
        }
    }

    /** Binds the row at position again in its view. */
    protected void refreshItemView(View view, int position) {
        // getView reuses the view it is given, so the row is bound again in place; a detached view
        // is skipped.
        if (view != null && view.getParent() instanceof ViewGroup) {
            getView(position, view, (ViewGroup) view.getParent());
        }
    }

    /** The row's more button opens the row's menu. */
    protected void bindMoreButton(View button, final CommentActionListener listener, final CommentEntity entity) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the ListView; without a list it falls back to 0.
                int position = listView == null ? 0 : listView.getPositionForView(v);
                showMenu(v, position, entity);
            }
        });
    }

    /** A row's pick (top) and delete entries: both open the row's menu, where the page offers them. */
    protected View.OnClickListener topClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openRowMenu(v);
        }
    };

    protected View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openRowMenu(v);
        }
    };

    /**
     * Tags that are not a CommentEntity are ignored, so top and delete entries need the entity as
     * tag.
     */
    private void openRowMenu(View v) {
        Object tag = v.getTag();
        if (tag instanceof CommentEntity) {
            int position = listView == null ? 0 : listView.getPositionForView(v);
            showMenu(v, position, (CommentEntity) tag);
        }
    }

    /** What follows the time under a writer's name: "楼主" for the page's own writer. */
    protected String getExtraInfo(CommentEntity entity, boolean isHost) {
        return isHost ? "楼主" : "";
    }

    /** The row's state: the selected comment stands out. */
    protected void bindItemState(CommentEntity entity, View row, int position) {
        bindItemBackground(entity, row);
    }

    /** A row's menu, from a long press on it. */
    public void showItemMenu(View v, int position, CommentEntity entity) {
        showMenu(v, position, entity);
    }

    /** A tap on an emoji picture of a comment: its preview. */
    protected void previewEmoji(CommentContentEntity.ImagesBean image) {
        showEmojiPreview(image);
    }

    /** A row's extra views, for lists that have some. */
    public void bindExtraView(View v) {
    }

    /** Whether rows of the type are title rows. */
    public boolean isTitleType(int type) {
        return false;
    }

    /** The like count and icon in a row (ids vh, vi) show the comment's like state. */
    public void bindLikeState(CommentEntity entity, View row) {
        // Only the style is applied; the count text and selected state are not set here.
        CommentSupportIcon icon = (CommentSupportIcon) row.findViewById(com.zaltatro.android.child.R.id.vi);
        CommentSupportText count = (CommentSupportText) row.findViewById(com.zaltatro.android.child.R.id.vh);
        if (icon != null && count != null) {
            com.zaltatro.android.app.common.comment.utils.CommentStarUtils.applyLikeStyle(entity, icon, count);
        }
    }

    /** A row's reply button: answers the comment. */
    public void bindActionButton(View button, final CommentActionListener listener, final CommentEntity entity) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time.
                if (listener != null) {
                    listener.onReplyButtonClick(entity);
                }
            }
        });
    }

    /** A row's menu; showDelete is not asked for here (the comment says whether it may be deleted). */
    public void showCommentMenu(View anchor, int position, CommentEntity entity, boolean showTop, boolean showDelete, boolean showReport) {
        // showDelete and showReport are not passed on; edit is shown and the top entry follows
        // showTop.
        showPopupMenu(anchor, position, entity, true, showTop, false);
    }

    /** The extras of a comment row (its ktv opus box and more entry) at a position of the list. */
    public void bindRowExtras(View row, int position) {
        // Title rows give strings and are skipped.
        Object item = getItem(position);
        if (item instanceof CommentEntity) {
            bindItemExtras((CommentEntity) item, row, position);
        }
    }
}
