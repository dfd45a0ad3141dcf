/*
 * Decorates comment rows built by the inherited comment list adapter with an equalizer attachment
 * area. getView takes the row from the superclass and tints one text view. Only when an attachment
 * listener is set and the EQ attachment config switch equals 1 does it bind the attachment, and
 * only for rows of view type 0. A missing attachment is derived from the comment content by
 * EqAttachmentHelper, stored on the entity, saved and reported to the listener. Clicks on the
 * label forward the entity and attachment to that same listener. Row counting adds one extra row
 * per non-empty comment list.
 */
package com.zaltatro.android.app.eq.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.AbsListViewLoadMoreFragment;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.eq.comment.AttachmentListener;
import com.zaltatro.android.app.eq.entity.CommunityAttachment;
import com.zaltatro.android.app.eq.util.EqAttachmentHelper;
import com.zaltatro.android.app.player.comment.adapter.CommentListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.ListDelegate;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class EqCommentAdapter extends CommentListAdapter {
    /**
     * Receives attachment creation and label clicks; while null, getView leaves every row as the
     * superclass built it.
     */
    private AttachmentListener attachmentListener;

    public EqCommentAdapter(AbsListViewLoadMoreFragment context, ListView listView, ListDelegate delegate) {
        super(context, listView, delegate);
    }

    public void setAttachmentListener(AttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
    }

    public View createEmptyView(ViewGroup viewGroup) {
        return LayoutInflater.from(this.context).inflate(R.layout.c2o, viewGroup, false);
    }

    public View newView(ViewGroup viewGroup) {
        return LayoutInflater.from(this.context).inflate(R.layout.ok, viewGroup, false);
    }

    public View getView(int position, View view, ViewGroup viewGroup) {

        View itemView = super.getView(position, view, viewGroup);
        if (itemView != null) {
            TextView textView = (TextView) ViewFinder.find(itemView, R.id.v7);
            if (textView != null) {
                textView.setTextColor(1728053247);
            }
            if (this.attachmentListener == null) {
                return itemView;
            }
            if (ConfigManager.getInstance().getInt(AppConfigKeys.EQ_ATTACHMENT_SWITCH) != 1) {
                return itemView;
            }
            // getItemViewType maps position 0 to type 3, so this branch runs for every other
            // position.
            if (getItemViewType(position) == 0) {
                final View findViewById = ViewFinder.find(itemView, R.id.e99);
                final CommentEntity entity = (CommentEntity) getItem(position);

                // The row view may be recycled, so the area is hidden explicitly; otherwise a view
                // that showed an attachment for an earlier comment would keep showing it.
                if (TextUtils.isEmpty(entity.getContentStr())) {
                    findViewById.setVisibility(View.GONE);
                    return itemView;
                }

                CommunityAttachment communityAttachment = entity.getCommunityAttachment();
                // Once set on the entity, later binds of the same entity skip this block, so
                // saving and onAttachmentCreated happen once per entity.
                if (communityAttachment == null) {
                    // Build the attachment from the comment content when none is attached yet
                    communityAttachment = EqAttachmentHelper.createAttachment(entity);

                    communityAttachment.setOwnerId(entity.ownerId);
                    // With no URL the entity is left without an attachment, so the helper runs
                    // again on the next bind of this row.
                    if (TextUtils.isEmpty(communityAttachment.getUrl())) {
                        findViewById.setVisibility(View.GONE);
                        return itemView;
                    }

                    entity.setCommunityAttachment(communityAttachment);
                    EqAttachmentHelper.saveAttachment(communityAttachment);
                    this.attachmentListener.onAttachmentCreated(communityAttachment);
                }
                findViewById.setVisibility(View.VISIBLE);
                TextView fileNameView = (TextView) ViewFinder.find(itemView, R.id.e_4);
                String fileName = communityAttachment.getFileName();
                // Only the part before the last dot is shown, so 'bass.v2.eq' becomes 'bass.v2'; a
                // name with no dot hides the whole area instead.
                int lastIndexOf = fileName.lastIndexOf(".");
                if (lastIndexOf == -1) {
                    findViewById.setVisibility(View.GONE);
                    return itemView;
                }
                fileNameView.setText("" + fileName.substring(0, lastIndexOf));
                final TextView labelView = (TextView) ViewFinder.find(itemView, R.id.e9p);
                EqAttachmentHelper.bindLabel(labelView, communityAttachment.getKey());
                // Effectively final copies so the anonymous listener captures this row's values.
                final CommunityAttachment attachment = communityAttachment;
                final CommentEntity entity3 = entity;
                // The click listener is replaced on every bind, so a recycled label always reports
                // the comment it now shows.
                labelView.setOnClickListener(new View.OnClickListener() {

                    public void onViewClick(View view) {
                        EqCommentAdapter.this.attachmentListener.onAttachmentClick(entity3, attachment, view);
                    }

                    @Override
                    public void onClick(View view) {
                        // Click tracking errors are swallowed so they cannot stop the click from
                        // reaching onViewClick.
                        try {
                            DataCollector.getInstance().recordClick(view);
                        } catch (Throwable e) {
                        }
                        onViewClick(view);
                    }
                });
            }
        }
        return itemView;
    }

    public Object getItem(int i) {
        return getItemForPosition(i);
    }

    /**
     * A non-empty list counts its items plus one extra row, so 3 comments give 4; a null or empty
     * list gives 0.
     */
    protected int getListCount(List<CommentEntity> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.size() + 1;
    }

    /**
     * Same rule summed over allLists: lists of sizes 2, 0 and 5 give 3 + 0 + 6 = 9 rows.
     */
    public int getCount() {
        int i = 0;
        for (ArrayList<CommentEntity> list : this.allLists) {
            if (list != null && !list.isEmpty()) {
                i = i + list.size() + 1;
            }
        }
        return i;
    }

    /**
     * Despite its name, returns a colour resolved from the application resources, boxed as an
     * Integer.
     */
    public Integer getCurrentPosition() {
        return Integer.valueOf(KGCommonApplication.getContext().getResources().getColor(R.color.a11));
    }

    protected int getLayoutId() {
        return R.layout.c0f;
    }

    public void onItemRemoved(View view) {
    }

    public boolean shouldShowDivider(int i) {
        if (i == 1 || i == 3 || i == 2) {
            return true;
        }
        return false;
    }

    /**
     * Position 0 is the only row of type 3.
     */
    public int getItemViewType(int i) {
        return i == 0 ? 3 : 0;
    }

    public int getHeaderCount() {
        return 0;
    }
}
