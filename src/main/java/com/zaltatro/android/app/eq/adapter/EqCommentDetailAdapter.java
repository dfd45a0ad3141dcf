/*
 * Extends the player comment adapter for a comment detail screen, adding an equalizer attachment
 * area to rows of view type 1 and a name field for screens opened from a message. The constructor
 * reads the message flag and name from the fragment's arguments. getView lets the superclass build
 * each row and derives a missing attachment from the comment text through EqAttachmentHelper. It
 * shows the attachment only when the EQ attachment config switch equals 1. When opened from a
 * message, the attachment label is hidden and gets no click handler; otherwise label clicks go to
 * the attachment listener.
 */
package com.zaltatro.android.app.eq.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.AbsListViewLoadMoreFragment;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.eq.comment.AttachmentListener;
import com.zaltatro.android.app.eq.entity.CommunityAttachment;
import com.zaltatro.android.app.eq.util.EqAttachmentHelper;
import com.zaltatro.android.app.player.comment.adapter.PlayerCommentAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.ListDelegate;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ViewFinder;

public class EqCommentDetailAdapter extends PlayerCommentAdapter {
    /**
     * Set once by the constructor; when false, rows of type 1 never show or create an attachment.
     */
    private boolean attachmentEnabled;
    private AttachmentListener attachmentListener;
    private String childrenName;
    /**
     * True when the fragment arguments mark the screen as opened from message content; in getView
     * it hides the attachment label and enables the name field.
     */
    private boolean isFromMsg;

    public EqCommentDetailAdapter(AbsListViewLoadMoreFragment context, ListView listView, ListDelegate delegate, PlayerCommentAdapter.HotCommentListener hotListener, boolean attachmentEnabled) {
        super(context, listView, delegate, hotListener);
        this.attachmentEnabled = attachmentEnabled;
        // Without arguments, both message fields keep their defaults, false and null.
        Bundle arguments = context.getArguments();
        if (arguments != null) {
            this.isFromMsg = arguments.getBoolean("is_from_msg_content");
            if (this.isFromMsg) {
                // The name is read only when the message flag is set.
                this.childrenName = arguments.getString("request_children_name");
                if (!TextUtils.isEmpty(this.childrenName) && (this.childrenName.endsWith("") || this.childrenName.endsWith(""))) {
                    this.childrenName = "";
                }
            }
        }
    }

    public void setAttachmentListener(AttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
    }

    public View createEmptyView(ViewGroup viewGroup) {
        return LayoutInflater.from(this.context).inflate(R.layout.c2o, viewGroup, false);
    }

    public View newView(ViewGroup viewGroup, int i) {
        if (i == 1) {
            // Type 1 rows are inflated without a parent, so the layout root's own layout
            // parameters are not resolved against the list; other types use the parent without
            // attaching to it.
            return LayoutInflater.from(this.context).inflate(R.layout.oj, null);
        }
        return LayoutInflater.from(this.context).inflate(R.layout.ok, viewGroup, false);
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        View itemView = super.getView(i, view, viewGroup);
        if (itemView != null) {

            TextView textView = (TextView) ViewFinder.find(itemView, R.id.v7);
            if (textView != null) {
                textView.setTextColor(1728053247);
            }

            // Only rows of view type 1 get the attachment, icon tint and name handling below.
            if (getItemViewType(i) == 1) {
                boolean makeAttachmentVisible = false;
                if (this.attachmentEnabled) {
                    final View attachment = ViewFinder.find(itemView, R.id.e99);
                    final CommentEntity entity = (CommentEntity) getItem(i);

                    CommunityAttachment communityAttachment = entity.getCommunityAttachment();
                    // An attachment already on the entity is shown without calling the helper
                    // again.
                    if (communityAttachment != null) {
                        makeAttachmentVisible = true;
                    }
                    if (!makeAttachmentVisible && !TextUtils.isEmpty(entity.getContentStr())) {
                        // Build the attachment from the comment content when none is attached yet
                        communityAttachment = EqAttachmentHelper.createAttachment(entity);
                        communityAttachment.setOwnerId(entity.ownerId);
                        if (KGLog.DEBUG) {
                            KGLog.debug("EQCommentDetailAdapter", "getView: make attachment : " + communityAttachment);
                        }
                        // Unlike EqCommentAdapter, this requires both a URL and a file name before
                        // the derived attachment is stored, saved and reported; otherwise the area
                        // is hidden and creation is tried again on the next bind.
                        if (!TextUtils.isEmpty(communityAttachment.getUrl()) && !TextUtils.isEmpty(communityAttachment.getFileName())) {
                            entity.setCommunityAttachment(communityAttachment);
                            EqAttachmentHelper.saveAttachment(communityAttachment);
                            this.attachmentListener.onAttachmentCreated(communityAttachment);
                            makeAttachmentVisible = true;
                        }
                    }
                    if (makeAttachmentVisible) {
                        // The switch is checked after creation, so an attachment can be derived
                        // and saved even while the area stays hidden.
                        if (ConfigManager.getInstance().getInt(AppConfigKeys.EQ_ATTACHMENT_SWITCH) != 1) {
                            attachment.setVisibility(View.GONE);
                        } else {
                            attachment.setVisibility(View.VISIBLE);
                            TextView fileNameView = (TextView) ViewFinder.find(itemView, R.id.e_4);
                            String fileName = communityAttachment.getFileName();
                            int lastIndexOf = fileName.lastIndexOf(".");
                            // A file name without a dot hides the area and returns at once, which
                            // also skips the icon tint and name handling for this row.
                            if (lastIndexOf == -1) {
                                attachment.setVisibility(View.GONE);
                                return itemView;
                            }
                            // Shows the name up to its last dot, so 'vocal.eq' is shown as
                            // 'vocal'.
                            fileNameView.setText("" + fileName.substring(0, lastIndexOf));
                            final TextView labelView = (TextView) ViewFinder.find(itemView, R.id.e9p);
                            // From a message, the label is hidden and no click handler or label
                            // binding is set.
                            if (this.isFromMsg && labelView.getVisibility() == View.VISIBLE) {
                                labelView.setVisibility(View.GONE);
                            }
                            if (!this.isFromMsg) {
                                final CommunityAttachment clickedAttachment = communityAttachment;
                                // Replaced on each bind so a recycled label reports the comment
                                // currently shown; the click is tracked first, and tracking errors
                                // are ignored.
                                labelView.setOnClickListener(new View.OnClickListener() {

                                    public void onViewClick(View view) {
                                        EqCommentDetailAdapter.this.attachmentListener.onAttachmentClick(entity, clickedAttachment, view);
                                    }

                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            DataCollector.getInstance().recordClick(view);
                                        } catch (Throwable th) {
                                        }
                                        onViewClick(view);
                                    }
                                });
                                // Bound from the attachment's key after the listener is attached.
                                EqAttachmentHelper.bindLabel(labelView, communityAttachment.getKey());
                            }
                        }
                    } else {
                        attachment.setVisibility(View.GONE);
                    }
                } else {
                    makeAttachmentVisible = false;
                }
                ImageView imageView = (ImageView) ViewFinder.find(itemView, R.id.axn);
                if (imageView != null) {
                    // The skin manager is refreshed before its colour is read for the filter.
                    SkinManager2.refresh();
                    imageView.setColorFilter(SkinManager2.getSkinColor(-7829368));
                }
                // Everything below applies only to screens opened from a message.
                if (!this.isFromMsg) {
                    return itemView;
                }
                TextView childrenNameView = (TextView) ViewFinder.find(itemView, R.id.che);
                View find = ViewFinder.find(itemView, R.id.fk6);
                if (childrenNameView != null) {
                    // childrenName is a field, so a change made here persists for every later row,
                    // not just this one.
                    if ((TextUtils.isEmpty(this.childrenName) || "(null)".equals(this.childrenName)) && makeAttachmentVisible) {
                        this.childrenName = "";
                    }
                    // The name view and the fk6 view are made visible only when the name is
                    // non-empty; otherwise their visibility is left as the row had it.
                    if (!TextUtils.isEmpty(this.childrenName)) {
                        childrenNameView.setText(this.childrenName);
                        if (childrenNameView.getVisibility() != View.VISIBLE) {
                            childrenNameView.setVisibility(View.VISIBLE);
                        }
                        if (find.getVisibility() != View.VISIBLE) {
                            find.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        return itemView;
    }

    public void onItemRemoved(View view) {
    }

    /**
     * Despite its name, returns a resource colour boxed as an Integer.
     */
    public Integer getCurrentPosition() {
        return Integer.valueOf(KGCommonApplication.getContext().getResources().getColor(R.color.a11));
    }
}
