/*
 * Shows comment items in a RecyclerView, building one row holder per position and filling it from
 * the CommentItem at that position. Each row tags its views with its item so the click listeners
 * can read the comment back from whichever view was tapped. Tapping the avatar or nickname opens
 * the author's page and then calls the outside item listener. Tapping reply opens one shared popup
 * whose delete callback removes the item, lowers the held count and posts a CommentCountEvent.
 * Rendered comment text is cached by content string in a small LRU of soft references, so repeated
 * text reuses one SpannableString.
 */
package com.zaltatro.android.child.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.BaseListAdapter;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.dialog.CommentPopup;
import com.zaltatro.android.child.comment.entity.CommentListEntity;
import com.zaltatro.android.child.comment.entity.CommentListEntity.CommentItem;
import com.zaltatro.android.child.comment.event.CommentCountEvent;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.ParseUtil;
import com.zaltatro.common.utils.ScreenUtils2;
import com.zaltatro.ktv.android.common.widget.KtvEmptyView;
import com.zaltatro.ktv.android.zone.adapter.EmotionTextHelper;
import com.zaltatro.ktv.framework.common.utils.TimeFormatUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;

public class CommentAdapter extends BaseListAdapter {

    /**
     * Created on the first reply click and then reused by every row of this adapter, so only one
     * popup exists at a time.
     */
    CommentPopup    popup;
    String          childrenId;
    final Context   context;
    /**
     * Count sent in the CommentCountEvent after a delete; it is whatever setCommentCount or
     * incrementCount last left, minus deletes, and is never recounted from the list.
     */
    int             commentCount;

    private KtvEmptyView    emptyView;
    /**
     * Keys are the comment text, so two comments with identical content share one span; soft
     * references may be cleared under memory pressure, which bind treats as a miss.
     */
    private LruCache<String, SoftReference<SpannableString>> spanCache;

    /**
     * The LRU is sized by entry count, so it holds at most 30 texts.
     */
    private final int maxCacheSize = 30;

    private View.OnClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateHolder; viewType is ignored, so
        // there is only one row kind.
        bindItem((CommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * The empty view is only handed out through getEmptyView; it starts with all states hidden and
     * takes neither clicks nor focus.
     */
    public CommentAdapter(Context context) {
        this.context = context;
        spanCache = new LruCache<>(maxCacheSize);
        emptyView = new KtvEmptyView(context);
        emptyView.setClickable(false);
        emptyView.setFocusable(false);
        emptyView.hideAllView();
    }

    public CommentViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the XML root's layout params are dropped; the holder
        // constructor sets match-parent width and wrap-content height instead.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.ek, null);
        return new CommentViewHolder(root);
    }

    public void bindItem(CommentViewHolder holder, int position) {
        // Assumes the base adapter's item list holds only CommentItem objects.
        CommentItem comment = (CommentItem) getItems().get(position);
        holder.bind(comment);
    }

    public void setChildrenId(String childrenId) {
        this.childrenId = childrenId;
    }

    public String getChildrenId() {
        return childrenId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Only changes the held number; no event is posted here.
     */
    public void incrementCount() {
        commentCount += 1;
    }

    public KtvEmptyView getEmptyView() {
        return emptyView;
    }

    public void setItemClickListener(View.OnClickListener l) {
        this.itemClickListener = l;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView nickname;
        public TextView timeText;
        public ImageView avatar;
        public TextView content;
        public View actionView;
        public View replyButton;

        public CommentViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nickname = (TextView) itemView.findViewById(R.id.ez1);
            timeText = (TextView) itemView.findViewById(R.id.ez3);
            avatar = (ImageView) itemView.findViewById(R.id.ez0);
            content = (TextView) itemView.findViewById(R.id.v2);
            actionView = itemView.findViewById(R.id.ez4);
            replyButton = itemView.findViewById(R.id.ez2);
            // One listener serves both nickname and avatar; each gets the row's item as its tag in
            // bind.
            nickname.setOnClickListener(contentClickListener);
            avatar.setOnClickListener(contentClickListener);
            replyButton.setOnClickListener(replyClickListener);
        }

        private View.OnClickListener contentClickListener = new View.OnClickListener() {
            // A view with no tag yet is ignored. The author's page is opened before the outside
            // listener runs, so an owner that closes itself on that callback does so after
            // navigating.
            public void handleClick(View v) {
                CommentItem tag = (CommentItem) v.getTag();
				if ( tag == null ) {
					return;
				}
                CategoryNavigator.openGuestMine(v.getContext(), tag.getUserId(), "");
                if ( itemClickListener != null ) {
                    itemClickListener.onClick(v);
                }
			}
            @Override
            public void onClick(View view) {
                // Tracking errors are swallowed so they can never stop the click from being
                // handled.
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable ignored) {}
                handleClick(view);
            }
        };
        private View.OnClickListener replyClickListener = new View.OnClickListener() {
            public void handleClick(View v) {
				// A click gate with a 500 ms window drops quick repeat taps, so a double tap does
				// not reopen the popup.
				if ( !ScreenUtils2.isClickAllowed(500L) ) {
					return;
				}
                final CommentItem tag = (CommentItem) v.getTag();
				if ( tag == null ) {
					return;
				}

				if (popup == null) {
                    popup = new CommentPopup(context);
					// Attached once, when the popup is first made: it removes the item, redraws
					// the whole list, lowers commentCount by one and posts the new total under the
					// current childrenId.
					popup.setOnCommentDeletedListener(new CommentPopup.OnCommentDeletedListener() {
						@Override
						public void onCommentDeleted(CommentItem item) {
							CommentAdapter.this.removeItem(item);
							CommentAdapter.this.notifyDataSetChanged();
							commentCount -= 1;
                            EventBus.getDefault().post(new CommentCountEvent(childrenId, commentCount));
						}
					});
				}
				// Data is set before the dismiss and show, so a popup already open for another row
				// is reopened for this one.
				popup.setData(tag, childrenId);
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                // Moves the popup 60 dp to the left of the reply button, converted to pixels for
                // the device density.
                int offsetX = -ScreenUtils2.dip2px(v.getContext(), 60.0F);
                popup.showAsDropDown(v, offsetX, 0, Gravity.START | Gravity.TOP);
			}
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable ignored) {
                }
                handleClick(view);
            }
        };

        public void bind(CommentListEntity.CommentItem item) {
            if ( item == null ) {
                return;
            }
            // All four views get the same item; the click listeners read it back with getTag.
            itemView.setTag(item);
            replyButton.setTag(item);
            avatar.setTag(item);
            nickname.setTag(item);

            nickname.setText(CommUserInfo.getNickname(item.getUserName(), item.getUserId()));

            // The update time arrives as a string and is parsed to a long before formatting.
            timeText.setText(TimeFormatUtils.formatTime(ParseUtil.toLong(item.getUpdateTime())));
            final String text = item.getContent();
            // A miss is either no entry or an entry whose soft reference was cleared; either way
            // the span is rebuilt and stored again. Example: two rows both reading "hi" build the
            // span once, and the second row reuses it.
            if ( spanCache.get(text) == null || spanCache.get(text).get() == null ) {
                SpannableString spannableString = EmotionTextHelper.getEmotionText(itemView.getContext(), text);
                content.setText(spannableString);
                spanCache.put(text, new SoftReference<>(spannableString));
            } else {
                SpannableString span = spanCache.get(text).get();
                content.setText(span);
            }

            // Glide loads the avatar URL into the view and shows the fallback drawable if loading
            // fails.
            Glide.with(itemView.getContext())
				.load(item.getUserPic())
				.error(R.drawable.ax3)
				.into(avatar);
        }

    }

}
