package com.zaltatro.common.msgcenter.activity.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.kuqun.CommentHost;
import com.zaltatro.common.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.entity.MessageEntity;
import com.zaltatro.common.msgcenter.helper.CommentInputPanel;
import com.zaltatro.common.msgcenter.utils.MsgTextFormatter;
import com.zaltatro.common.msgcenter.utils.TimeFormatter;
import com.zaltatro.common.msgcenter.utils.VipIconHelper;
import com.zaltatro.common.userCenter.helper.CommentVoteHelper;
import com.zaltatro.common.userCenter.protocol.GetUserMeetStatusProtocol;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.widget.CircleImageView;
import com.zaltatro.common.widget.KGTransTextView70;
import com.zaltatro.framework.avatar.util.ImageUrlUtils;

public class MessageCenterAdapter extends BaseMessageAdapter<MessageEntity> {


    private CommentVoteHelper.RelationChecker relationChecker;
    private GetUserMeetStatusProtocol.UserMeetStatusResult meetStatusResult;
    private Activity ownerActivity;
    private ForegroundColorSpan atSpan;

    public MessageCenterAdapter(Activity activity) {
        super(activity);
        ownerActivity = activity;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        MessageEntity item = (MessageEntity) getItem(position);
        if (item == null || "system".equals(item.tag)
                || "fans".equals(item.tag)
                || "soundradio".equals(item.tag)
				|| "gfmsys".equals(item.tag)
                || "fxassi".equals(item.tag)
                || "kassi".equals(item.tag)
                || "krank".equals(item.tag)
                || "kgift".equals(item.tag)
                || item.tag.startsWith("k_")
                || "fxvideo_operation".equals(item.tag)
                || item.tag.startsWith("gc_")
                || "feedback".equals(item.tag)
                || item.tag.startsWith("consumption")
                || "kcompetition".equals(item.tag)
                || "kjudgeinfo".equals(item.tag)
                || "ktvfriendfeed".equals(item.tag)) {
            return 0;
        } else if (item.disturb == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        View rootView = null;

        if (convertView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.kg_message_center_item, parent, false);
        } else {
            rootView = convertView;
        }
        final LinearLayout itemLayout = (LinearLayout) ViewFinder.find(rootView, R.id.item_layout);
        //昵称
        final TextView nameView = (TextView) ViewFinder.find(rootView, R.id.comm_msg_name);
        //内容
        final TextView newestView = (TextView) ViewFinder.find(rootView, R.id.comm_msg_newest);
        //时间
        final KGTransTextView70 timeView = (KGTransTextView70) ViewFinder.find(rootView, R.id.comm_msg_time);
        //免打扰图标
        final ImageView disturbIcon = (ImageView) ViewFinder.find(rootView, R.id.comm_msg_disturb_icon);
        final RelativeLayout iconLayout = (RelativeLayout) ViewFinder.find(rootView, R.id.comm_msg_icon_layout);
        final ImageView iconImage = (ImageView) ViewFinder.find(rootView, R.id.comm_msg_icon_image);
        //数量
        final TextView iconCount = (TextView) ViewFinder.find(rootView, R.id.comm_msg_icon_count);
        //头像
        final CircleImageView iconView = (CircleImageView) ViewFinder.find(rootView, R.id.comm_msg_icon);
        final ImageView gpIcon = (ImageView) ViewFinder.find(rootView, R.id.comm_msg_item_gp);

        final ImageView chatFailIcon = (ImageView) ViewFinder.find(rootView, R.id.comm_msg_item_chat_fail);
        //相遇图标
        final ImageView meetIcon = (ImageView) ViewFinder.find(rootView, R.id.comm_msg_item_meet_icon);
        //控制名字可展示的长度
        final ViewGroup nameLayout = (ViewGroup) ViewFinder.find(rootView, R.id.comm_msg_name_layout);
        final ImageView starVipIcon = (ImageView) ViewFinder.find(rootView, R.id.image_view_star_vip);

        final MessageEntity item = (MessageEntity) getItem(position);
        // Binding the item data
        if (item != null) {
            // A time of zero or less shows a blank time.
            if (item.time <= 0) {
                timeView.setText("");
            } else {
                //加载时间
                timeView.setText(TimeFormatter.format(item.time,true, true));
            }

            // Rows with msgType 502 and gfmsys tags get badge mode 0, so they never show the
            // numeric badge unless unfollowed.
            item.badgeMode = item.msgType == 502 ? 0 : item.badgeMode;
            item.badgeMode = item.tag.startsWith("gfmsys") ? 0 : item.badgeMode;

            // Reset for recycled views; the fail icon is shown again below only when sendState is
            // 3.
            gpIcon.setVisibility(View.GONE);
            chatFailIcon.setVisibility(View.GONE);
            //加载最后一条消息
            newestView.setText("" + item.lastMessage);

            if(!TextUtils.isEmpty(item.tag)){

                if (TextUtils.isEmpty(item.avatarUrl) || item.isUnfollowed) {
                    if (item.tag.startsWith("chat:")) {
                        if (!item.isUnfollowed) {
                            iconView.setImageResource(R.drawable.kg_login_user_avatar_default);
                        } else {
                            iconView.setImageResource(R.drawable.comm_msg_nofollow_user_icon);
                        }
                    } else {
                        iconView.setImageResource(item.defaultIcon);
                    }

                    iconView.setTag(R.id.comm_volley_view_tag,null);
                } else {
                    Glide.with(ownerActivity).load(ImageUrlUtils.formatUrl(item.avatarUrl)).placeholder(item.defaultIcon).into(iconView);
                }

                if(item.lastMsgEntity.sendState == 3){
                    chatFailIcon.setVisibility(View.VISIBLE);
                }

                SpannableString str = MsgTextFormatter.format(ownerActivity, newestView, item.lastMessage);
                // The span covers the first 6 chars, exactly the length of "[有人@我]".
                if (item.hasAtMe && item.lastMessage.startsWith("[有人@我]")) {
                    str.setSpan(getAtSpan(), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // If setting the spanned text throws, the plain string is shown instead.
                try {
                    newestView.setText(str);
                } catch (Exception e) {
                    KGLog.printException(e);
                    newestView.setText(str.toString());
                }

                if (item.gpCount > 0) {
                    gpIcon.setVisibility(View.VISIBLE);
                } else {
                    gpIcon.setVisibility(View.GONE);
                }

                //未读消息数量
                int count = item.unreadCount;
                // Unfollowed rows count unfollowedUnreadCount instead of unreadCount.
                if(item.isUnfollowed){
                    count = item.unfollowedUnreadCount;
                }

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconLayout.getLayoutParams();
                // Example for the numeric badge: 150 shows "99+", 42 shows "42" and 7 shows "7" in
                // a fixed 15dp square.
                if (((item.badgeMode == 1 && item.disturb == 0) || item.isUnfollowed) && count > 0) {
                    //没开启免打扰且有未读消息
                    iconImage.setVisibility(View.GONE);
                    iconCount.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) iconCount.getLayoutParams();
                    // Resets size, since a recycled view may still carry the 15dp size of a
                    // one-digit badge.
                    rp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (count > 99) {
                        iconCount.setText("99+");
                        iconCount.setBackgroundResource(R.drawable.msg_center_red_dot_three_number);
                    } else if (count > 9) {
                        iconCount.setText("" + count);
                        iconCount.setBackgroundResource(R.drawable.msg_center_red_dot_two_number);
                    } else {
                        rp.height = DisplayUtils.dp2px(15.0F);
                        rp.width = DisplayUtils.dp2px(15.0F);
                        iconCount.setText("" + count);
                        iconCount.setBackgroundResource(R.drawable.msg_center_red_dot_one_number);
                    }
                } else if (item.badgeMode >= 0 && (count > 0 || item.atUnreadCount > 0)) {
                    //有未读消息或未读@消息，不显示数量
                    iconImage.setVisibility(View.INVISIBLE);
                    iconCount.setVisibility(View.GONE);
                    iconCount.setText("");
                } else{
                    iconImage.setVisibility(View.INVISIBLE);
                    iconCount.setVisibility(View.INVISIBLE);
                    iconCount.setText("");
                }

                // The params are unchanged; re-applying them requests a new layout pass.
                iconLayout.setLayoutParams(lp);

                if (item.tag.startsWith("chat:") && !item.isUnfollowed) {

                    // Without a relation checker, all three relation flags are false.
                    if(relationChecker != null) {
                        boolean isFollowing = relationChecker.isFollowing(item.userId);
                        boolean isFollowed = relationChecker.isFollowed(item.userId);
                        boolean isFollowedYouth = relationChecker.isFollowedYouth(item.userId);
                        VipIconHelper.showVipIcon(activity, starVipIcon,isFollowing,isFollowed,isFollowedYouth);
                    } else {
                        VipIconHelper.showVipIcon(activity, starVipIcon, false,false,false);
                    }

                    // The meet icon shows only when the map holds true for this user. A missing
                    // entry or no result hides it.
                    if (meetStatusResult != null) {
                        if (meetStatusResult.getMeetStatusHashMap().containsKey(item.userId)) {
                            if (meetStatusResult.getMeetStatusHashMap().get(item.userId)) {
                                meetIcon.setVisibility(View.VISIBLE);
                            } else {
                                meetIcon.setVisibility(View.GONE);
                            }
                        } else {
                            meetIcon.setVisibility(View.GONE);
                        }
                    } else {
                        meetIcon.setVisibility(View.GONE);
                    }
                } else if (item.tag.startsWith("mchat:")) {
                    VipIconHelper.showMultiChatVipIcon(activity, starVipIcon);
                    meetIcon.setVisibility(View.GONE);
                } else if(item.tag.startsWith("singer:")){
                    VipIconHelper.showVipIcon(activity, starVipIcon, true,false,false);
                    meetIcon.setVisibility(View.GONE);
                } else {
                    VipIconHelper.showVipIcon(activity, starVipIcon,false,false,false);
                    meetIcon.setVisibility(View.GONE);
                }
            }

            // An untitled chat row uses the sender name, left blank when it equals the current
            // user's name. An untitled gfm row uses the default name.
            if (TextUtils.isEmpty(item.title) && item.tag.startsWith("chat:")) {
                String name = CommentInputPanel.getSenderName(item.senderInfo);
                nameView.setText("" + (TextUtils.isEmpty(name) || (name.equals(EnvironmentHelper.getUserName())) ? "" : name));
            } else if (TextUtils.isEmpty(item.title) && item.tag.startsWith("gfm:")) {
                nameView.setText(CommentHost.getDefaultName());
            } else {
                nameView.setText("" + item.title);
            }
            // Runs after the spanned text is set. String concatenation calls toString, so
            // unfollowed rows lose the @ highlight.
            if(item.tag.startsWith("chat:") && item.isUnfollowed){
                String name = CommentInputPanel.getSenderName(item.senderInfo);
                nameView.setText(activity.getString(R.string.kg_msg_no_follow_user));
                newestView.setText(name  + "：" + newestView.getText());
            }

            // Only disturb == 1 shows the icon; any other value hides it.
            if (item.disturb == 1) {
                //免打扰，显示icon
                disturbIcon.setVisibility(View.VISIBLE);
            } else {
                disturbIcon.setVisibility(View.GONE);
            }
        }
        // Posted so measured widths exist after layout; this runs even for a null item. Example: a
        // 300px layout, 60px time, 20px gp icon, hidden meet icon and 10dp = 30px gives a max
        // width of 190px.
        nameLayout.post(new Runnable() {
            @Override
            public void run() {
                int meetIconW = 0;
                if (meetIcon.getVisibility() == View.VISIBLE) {
                    meetIconW = meetIcon.getMeasuredWidth();
                }

                int gpIconW = 0;
                if (gpIcon.getVisibility() == View.VISIBLE) {
                    gpIconW = gpIcon.getMeasuredWidth();
                }

                int maxWidth = nameLayout.getMeasuredWidth()
                        - timeView.getMeasuredWidth()
                        - gpIconW
                        - meetIconW
                        - DisplayUtil.dp2px(activity, 10.0F);
                nameView.setMaxWidth(maxWidth);
            }
        });
        return rootView;
    }

    private ForegroundColorSpan getAtSpan() {
        // Created once and reused for every row.
        if (atSpan == null) {
            atSpan = new ForegroundColorSpan(Color.parseColor("#ed7b28"));
        }
        return atSpan;
    }

    /**
     * The first checker object is kept. Later ones are merged into it, so the caller's first
     * object also changes.
     */
    public void setRelationChecker(CommentVoteHelper.RelationChecker relationChecker) {
        if(this.relationChecker == null){
            this.relationChecker = relationChecker;
        }else{
            this.relationChecker.merge(relationChecker);
        }
    }

    /**
     * The first result object is kept and later results are added into it.
     */
    public void mergeMeetStatusResult(GetUserMeetStatusProtocol.UserMeetStatusResult result) {
        if (meetStatusResult == null) {
            meetStatusResult = result;
        } else {
            meetStatusResult.addUserMeetStatusResult(result);
        }
    }
    /**
     * Creates a result with err code 0 when none exists. The adapter is not notified here, so the
     * caller must refresh the list.
     */
    public void updateMeetStatus(long id, boolean isMeet) {
        if (meetStatusResult == null) {
            meetStatusResult = new GetUserMeetStatusProtocol.UserMeetStatusResult();
            meetStatusResult.setErr_code(0);
            meetStatusResult.addMeetStatus(id, isMeet);
        } else {
            meetStatusResult.addMeetStatus(id, isMeet);
        }
    }
}
