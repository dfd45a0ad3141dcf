/*
 * Backs a ListView of MV comments split into a hot section and a latest section, each preceded by
 * a header row only when that section has entries. The hot header sits at row 0, followed by hot
 * comments, then the latest header and latest comments. getSectionSize turns a list into its row
 * count, and getItemViewType, getItem, getCount and findCommentPositions all share that mapping.
 * Mutators such as setComments, addNewComment, removeComment and updateLikeState change the two
 * lists in place and then call notifyDataSetChanged so the list rebinds. getView fills recycled
 * rows and forwards clicks to a CommentActionListener, keeping each row's expanded state in
 * expandedStates.
 */
package com.zaltatro.android.mv.comment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.common.comment.utils.CommentTopic;
import com.zaltatro.android.app.common.comment.utils.CommentViewBinder;
import com.zaltatro.android.app.common.comment.widget.CommentUserNameTextView;
import com.zaltatro.android.app.common.comment.widget.ExpandableTextViewLayout;
import com.zaltatro.android.app.player.comment.format.CommentTimeFormatter;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.denpant.helper.PendantHelper;
import com.zaltatro.android.denpant.widget.AvatorPendantLayout;
import com.zaltatro.android.denpant.widget.KGCircleAvatorImageView;
import com.zaltatro.android.mv.comment.entity.MVComment;
import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.msgcenter.span.SpanTextHelper;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.statistics.trace.task.TraceTask;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import java.util.ArrayList;
import java.util.List;

public class MvCommentAdapter extends BaseAdapter {
    /**
     * Both lists are created here and never reassigned, so they are never null inside this class.
     */
    private ArrayList<MVComment> hotComments = new ArrayList();
    private ArrayList<MVComment> latestComments = new ArrayList();
    /**
     * Number shown in the latest header; setNewCount replaces it wholesale while add and remove
     * move it by one, so it can drop below zero.
     */
    private int newCount = 0;

    private PendantHelper pendantCallback = null;

    private Context context;
    ListView listView;

    public void setNewCount(int count) {
        this.newCount = count;
    }

    public int getNewCount() {
        // Negative values clamp to 0, e.g. newCount 0 followed by one removal reads back as 0
        // rather than -1.
        return newCount < 0 ? 0 : newCount;
    }

    /**
     * Counts comment entries only; header rows are not included.
     */
    public int getTotalCommentCount() {
        return hotComments.size() + latestComments.size();
    }

    public MvCommentAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
        // Keyed by adapter row position and handed to ExpandableTextViewLayout.setContent, so a
        // row keeps its expanded or collapsed state when its view is recycled.
        expandedStates = new SparseBooleanArray();
    }

    /**
     * A null argument leaves that section unchanged, so one section can be refreshed alone; a
     * non-null list replaces the contents by copying its elements into the adapter's own list.
     */
    public void setComments(List<MVComment> hotComments, List<MVComment> latestComments) {
        if (hotComments != null) {
            this.hotComments.clear();
            this.hotComments.addAll(hotComments);
        }
        if (latestComments != null) {
            this.latestComments.clear();
            this.latestComments.addAll(latestComments);
        }
        notifyDataSetChanged();
    }
    
    public void setPendantCallback(PendantHelper pendantCallback) {
        this.pendantCallback = pendantCallback;
    }
    
    /**
     * Does nothing until setPendantCallback supplies a helper; getView calls it on every comment
     * bind.
     */
    public void bindPendant(AvatorPendantLayout layout) {
        if (this.pendantCallback != null) {
            this.pendantCallback.bind(layout);
        }
    }

    /**
     * The comment goes to the head of the latest list. The return value is the hot section's row
     * count, which is the row of the latest header; the new comment sits one row below it. E.g.
     * with 2 hot comments it returns 3 and the new comment is at row 4.
     */
    public int addNewComment(MVComment comment) {
        if (latestComments != null) {
            latestComments.add(0, comment);
            newCount++;
            notifyDataSetChanged();
            return getSectionSize(hotComments);
        }
        return -1;
    }

    /**
     * Matches by id, not by object identity, and checks both sections; newCount drops once per
     * list that held the id, so the result is 0, 1 or 2. The adapter is notified even when nothing
     * matched.
     */
    public int removeComment(MVComment comment) {
        int count = 0;
        if (comment != null) {
            String sourceId = comment.id;
            if (removeFromList(hotComments, sourceId)) {
                newCount--;
                count++;
            }
            if (removeFromList(latestComments, sourceId)) {
                newCount--;
                count++;
            }
            notifyDataSetChanged();
        }
        return count;
    }

    /**
     * Only the argument's id and like state are read; the matching entry in each list is changed
     * in place.
     */
    public void updateLikeState(MVComment comment) {
        if (comment != null) {
            String sourceId = comment.id;
            applyLike(hotComments, sourceId, comment.like);
            applyLike(latestComments, sourceId, comment.like);
            notifyDataSetChanged();
        }
    }

    private boolean removeFromList(List<MVComment> comments, String dataId) {
        MVComment found = findCommentById(comments, dataId);
        // Only the first entry carrying that id is removed.
        return found != null && comments.remove(found);
    }

    /**
     * Returns adapter row positions, not list indexes, as {hotRow, latestRow}, each -1 when absent
     * or when the id is empty. The +1 steps past the section header. With 2 hot comments (3 hot
     * rows), latest index 0 maps to row 4.
     */
    public int[] findCommentPositions(MVComment comment) {
        if (comment != null && !TextUtils.isEmpty(comment.id)) {
            int hotIndex = -1;
            int newIndex = -1;

            int hotSize = hotComments.size();
            for (int i = 0; i < hotSize; i++) {
                MVComment mvComment = hotComments.get(i);
                if (comment.id.equals(mvComment.id)) {
                    hotIndex = i + 1;
                    break;
                }
            }

            int newSize = latestComments.size();
            for (int i = 0; i < newSize; i++) {
                MVComment mvComment = latestComments.get(i);
                if (comment.id.equals(mvComment.id)) {
                    newIndex = getSectionSize(hotComments) + i + 1;
                    break;
                }
            }

            return new int[]{hotIndex, newIndex};
        }
        return new int[]{-1, -1};
    }

    public int getCommentItemCount() {
        return 0 + hotComments.size() + latestComments.size();
    }

    public void clearComments() {
        hotComments.clear();
        latestComments.clear();
        notifyDataSetChanged();
    }

    /**
     * The liked flag is copied from state, but the count is not: the stored count moves by one in
     * the direction of state.liked. Unliking never goes below 0, so count 0 unliked stays 0.
     * Nothing changes if either like object is null.
     */
    private void applyLike(List<MVComment> comments, String dataId, MVComment.Like state) {
        MVComment comment = findCommentById(comments, dataId);
        if (comment != null && comment.like != null && state != null) {
            comment.like.liked = state.liked;
            int count = comment.like.count;
            if (state.liked) {
                count += 1;
            } else {
                count -= 1;
                count = Math.max(0, count);
            }
            comment.like.count = count;
        }
    }

    /**
     * Returns the first match, or null for a null or empty list or an empty id.
     */
    private MVComment findCommentById(List<MVComment> comments, String dataId) {
        if (comments != null && !comments.isEmpty() && !TextUtils.isEmpty(dataId)) {
            for (MVComment comment : comments) {
                if (dataId.equals(comment.id)) {
                    return comment;
                }
            }
        }
        return null;
    }

    private CommentActionListener actionListener;
    /**
     * The three row types. ListView only hands back a convertView of the same type, so header and
     * comment layouts are reused separately.
     */
    private final int TYPE_HOT_HEADER = 0;
    private final int TYPE_NEW_HEADER = 1;
    private final int TYPE_COMMENT = 2;

    private CommentTopic statTracker = new CommentTopic("MV/MV评论页");

    /**
     * Header rows return their display string and comment rows return the MVComment. For comments,
     * a position below hotSize is a hot row, shifted by one for the hot header. Otherwise the
     * whole hot section and the latest header are subtracted. With 2 hot comments, row 4 gives 4 -
     * 3 - 1 = latest index 0. With no hot comments hotSize is 0, so row 1 maps to latest index 0.
     */
    @Override
    public Object getItem(int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_HOT_HEADER) {
            return this.context.getString(R.string.mv_comment_type_hot);
        } else if (itemViewType == TYPE_NEW_HEADER) {
            // The latest header caps the count text, so 1000 shows as "999+" and 999 shows as
            // "999".
            String countText = getNewCount() > 999 ? "999+" : ("" + getNewCount());
            return this.context.getString(R.string.mv_comment_type_new, countText);
        } else {
            int hotSize = getSectionSize(hotComments);
            if (position < hotSize) {
                return hotComments.get(position - 1);
            } else {
                return latestComments.get(position - hotSize - 1);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Each non-empty section starts with a header row.
        int hotSize = getSectionSize(hotComments);
        if (hotSize == 0) {
            if (position == 0) {
                return TYPE_NEW_HEADER;
            }
        } else {
            if (position == 0) {
                return TYPE_HOT_HEADER;
            }
            if (position == hotSize) {
                return TYPE_NEW_HEADER;
            }
        }
        return TYPE_COMMENT;
    }

    @Override
    public int getCount() {
        // Each non-empty list adds its size plus one header row; two empty lists give 0 rows.
        int size = 0;
        if (hotComments != null && !hotComments.isEmpty()) {
            size += hotComments.size() + 1;
        }
        if (latestComments != null && !latestComments.isEmpty()) {
            size += latestComments.size() + 1;
        }
        return size;
    }

    SparseBooleanArray expandedStates;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem already resolves the row, so both branches below rely on the same position
        // mapping.
        Object object = getItem(position);
        int itemViewType = getItemViewType(position);
        View view;
        if (itemViewType == TYPE_COMMENT) {
            final MVComment comment = (MVComment) object;
            view = convertView;
            if (view == null) {
                // Only inflated when no recycled view is offered; every child below is looked up
                // and rebound each time, because a recycled view still shows its previous comment.
                view = LayoutInflater.from(this.context).inflate(com.zaltatro.android.child.R.layout.ali, parent, false);
            }
            KGCircleAvatorImageView avatar = (KGCircleAvatorImageView) ViewFinder.findView(view, com.zaltatro.android.child.R.id.v5);
            AvatorPendantLayout avatorPendantLayout = (AvatorPendantLayout) ViewFinder.findView(view, com.zaltatro.android.child.R.id.gnt);
            bindPendant(avatorPendantLayout);
            CommentUserNameTextView name = (CommentUserNameTextView) ViewFinder.findView(view, com.zaltatro.android.child.R.id.e6j);
            TextView level = (TextView) ViewFinder.findView(view, com.zaltatro.android.child.R.id.v7);
            TextView time = (TextView) ViewFinder.findView(view, com.zaltatro.android.child.R.id.vk);
            View more = ViewFinder.findView(view, com.zaltatro.android.child.R.id.vg);
            TextView likeCountView = (TextView) ViewFinder.findView(view, com.zaltatro.android.child.R.id.vh);
            ImageView likeIcon = (ImageView) ViewFinder.findView(view, com.zaltatro.android.child.R.id.vi);
            TextView content = (TextView) ViewFinder.findView(view, com.zaltatro.android.child.R.id.v2);
            final ExpandableTextViewLayout expandableContainer = (ExpandableTextViewLayout) ViewFinder.findView(view, com.zaltatro.android.child.R.id.a_7);
            // Kept final so the expand callback can read where this row currently sits in the
            // list.
            final View itemView = view;
            expandableContainer.setExpandClickListener(new ExpandableTextViewLayout.OnExpandClickListener() {

                @Override
                public void onExpandClick(View expandView, boolean isExpand, int parentPosition) {
                    // A trace event is sent only when isExpand is false.
                    if (!isExpand) {
                        BackgroundServiceUtil.trace(new TraceTask(context, EasyTraceIds.TT)
                                .setSvar1("MV评论").setSty("视频"));
                    }
                    // Scroll back to the item when its top has moved off screen.
                    if (itemView.getTop() < 0) {
                        listView.setSelection(parentPosition);
                    }
                }
            });
            View replayContainer = ViewFinder.findView(view, com.zaltatro.android.child.R.id.d5e);
            TextView replyContent = (TextView) ViewFinder.findView(view, com.zaltatro.android.child.R.id.d5f);
            View replayButton = ViewFinder.findView(view, com.zaltatro.android.child.R.id.e5z);

            View host_tag_left = ViewFinder.findView(view, com.zaltatro.android.child.R.id.vl);
            View host_tag_right = ViewFinder.findView(view, com.zaltatro.android.child.R.id.vm);

            // An empty avatar URL shows a local default image; otherwise Glide loads the URL and
            // shows a placeholder until it arrives.
            if (TextUtils.isEmpty(comment.avatarUrl)) {
                avatar.setImageResource(com.zaltatro.android.child.R.drawable.dzv);
            } else {
                Glide.with(this.context).load(comment.avatarUrl).placeholder(com.zaltatro.android.child.R.drawable.dzw).into(avatar);
            }
            avatorPendantLayout.loadPendant(DenpantHelper.buildPendantInfo(comment.id, DenpantHelper.getPendantData(comment)), Glide.with(this.context));
            name.setText(comment.userName);
            level.setText(comment.getUserInfo().getLevelText());
            time.setText(CommentTimeFormatter.getInstance().format(comment.addTime));

            CommentStarUtils.bindStarPendant(avatorPendantLayout, comment.getUserInfo());

            // Content is trimmed (null becomes "") and turned into spans; the layout reads and
            // writes this row's entry in expandedStates by position.
            expandableContainer.setContent(formatText(trimText(comment.content), content), expandedStates, position);
            // The deleted flag takes priority over reply data: the reply area shows the deleted
            // notice in the secondary colour instead of the quoted reply.
            if (comment.isDeleted()) {
                replayContainer.setVisibility(View.VISIBLE);
                replyContent.setText(R.string.mv_comment_has_delete);
                replyContent.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
            } else {
                if (TextUtils.isEmpty(comment.replyId)) {
                    replayContainer.setVisibility(View.GONE);
                } else {
                    replayContainer.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    CharSequence replyUserName;
                    CharSequence replyContentText;
                    // The quoted reply reads "@name: " followed by the formatted reply. The prefix
                    // span is coloured secondary, while the whole TextView is set to primary, so
                    // only the prefix differs.
                    replyUserName = "@" + comment.replyUserName + ": ";
                    SpannableString replyUserNameSpan = new SpannableString(replyUserName);
                    replyUserNameSpan.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT)), 0, replyUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(replyUserNameSpan);

                    replyContentText = formatText(trimText(comment.replyContent), replyContent);
                    builder.append(replyContentText);

                    replyContent.setText(builder);
                    replyContent.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
                }
            }

            // The count is hidden at 0 or below so only the icon shows; a missing like object
            // still resets the selected state and count that a recycled view may carry.
            if (comment.like != null) {
                likeIcon.setSelected(comment.like.liked);
                likeCountView.setSelected(comment.like.liked);
                likeCountView.setText(String.valueOf(comment.like.count));
                if (comment.like.count <= 0) {
                    likeCountView.setVisibility(View.GONE);
                } else {
                    likeCountView.setVisibility(View.VISIBLE);
                }
            } else {
                likeIcon.setSelected(false);
                likeCountView.setSelected(false);
                likeCountView.setVisibility(View.GONE);
            }

            // Click tracking must never break the click itself.
            view.setOnClickListener(new View.OnClickListener() {
                // Listeners are set again on every bind so a recycled row reports the comment it
                // now shows.
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (actionListener != null) {
                        actionListener.onCommentClick(comment);
                    }

                }
            });
            // Like the row click, tracking failures are swallowed before the listener is called.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (actionListener != null) {
                        actionListener.onNameClick(comment);
                    }
                }
            });
            replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (actionListener != null) {
                        actionListener.onReplyClick(comment);
                    }
                }
            });
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (actionListener != null) {
                        actionListener.onMoreClick(comment, v);
                    }
                }
            });

            ImageView starLevel = (ImageView) ViewFinder.findView(view, com.zaltatro.android.child.R.id.az6);
            View check_status_icon = ViewFinder.findView(view, com.zaltatro.android.child.R.id.e83);
            // starState is computed and stored on the comment before bindUserViews receives it.
            comment.starState = CommentStarUtils.computeStarState(comment.getUserInfo(), comment.getVipType(), comment.getMusicianType(), comment.getStarType());
            statTracker.bindUserViews(comment.getVipType(), comment.getMusicianType(), starLevel, avatar, name, level, time, check_status_icon, host_tag_left, host_tag_right
                    , comment.getUserId(), comment.getStarType(), comment.getHostFlag(), comment.starState);

            CommentViewBinder.bindDecoration(context, view, comment.decorationType, comment.decorationData, context.getString(com.zaltatro.android.child.R.string.ld), "mv", comment.extra);
            // View.setTag(int, Object) throws IllegalArgumentException for keys not tied to an
            // application package; the catch lets binding finish either way.
            try {
                view.setTag(1879048189, comment.extra);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // For header rows, getItem has already produced the title string.
            String title = String.valueOf(object);
            if (convertView == null) {
                view = LayoutInflater.from(this.context).inflate(com.zaltatro.android.child.R.layout.ayr, parent, false);
            } else {
                view = convertView;
            }
            TextView titleView = (TextView) ViewFinder.findView(view, R.id.title_text);
            titleView.setText(title);
        }
        return view;
    }

    private SpannableString formatText(String str, TextView view) {
        return SpanTextHelper.toSpannable(this.context, view, str, false);
    }

    private int getSectionSize(List<MVComment> list) {
        // Rows a section occupies: its size plus one header, or 0 when empty. An empty section
        // therefore gets no header. All position arithmetic in this class builds on this.
        return (list == null || list.isEmpty()) ? 0 : (list.size() + 1);
    }

    private String trimText(String text) {
        // Null or empty text becomes "", so formatText never receives null; other text loses
        // leading and trailing whitespace.
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text.trim();
        }
    }

    /**
     * Clicks on rows are ignored while no listener is set.
     */
    public void setActionListener(CommentActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Callbacks from comment rows. Each receives the comment bound at click time, and onMoreClick
     * also gets the clicked view.
     */
    public interface CommentActionListener {
        public void onReplyClick(MVComment comment);

        public void onMoreClick(MVComment comment, View view);

        public void onCommentClick(MVComment comment);

        public void onNameClick(MVComment comment);
    }

}
