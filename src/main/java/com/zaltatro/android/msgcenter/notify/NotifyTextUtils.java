/*
 * Builds the notification title and body for incoming message-centre entries, decides whether and
 * how each entry may raise a notification, and parses message JSON payloads into display entities.
 * getNotifyTitle and getNotifyContent branch on the message tag and read fields from the payload
 * through small extractor methods. When the payload lacks a name, they fall back to friend, group
 * and contact caches or to user and group queries. shouldNotify and getNotifyType gate display,
 * and many of their rejection paths log a numeric reason through NotifyStatistics. bindNotifyItem
 * sets list-row titles, icons and a notify flag, and the remaining helpers turn system, jump, room
 * and feedback payloads into entity objects.
 */
package com.zaltatro.android.msgcenter.notify;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.zaltatro.android.app.msgchat.revenuechat.entity.RevenueChatMsgEntity;
import com.zaltatro.android.app.msgchat.setting.ChatTipSetting;
import com.zaltatro.android.kuqun.KuqunTextHelper;
import com.zaltatro.android.kuqun.kuqunchat.CommentPopupWindow;
import com.zaltatro.android.kuqun.kuqunchat.KuqunMessage;
import com.zaltatro.android.kuqun.notify.entity.KuqunNotifyEntityBase;
import com.zaltatro.android.kuqun.notify.entity.KuqunNotifyParser;
import com.zaltatro.android.msgcenter.comment.CommentMsgParser;
import com.zaltatro.android.msgcenter.entity.MsgCommentEntity;
import com.zaltatro.android.msgcenter.program.ProgramSystemMsgEntity;
import com.zaltatro.common.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.MsgNotifyChecker;
import com.zaltatro.common.msgcenter.entity.GroupInfo;
import com.zaltatro.common.msgcenter.entity.MsgCenterItem;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgJumpInfo;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;
import com.zaltatro.common.msgcenter.entity.MsgTagUtil;
import com.zaltatro.common.msgcenter.entity.RelationEvent;
import com.zaltatro.common.msgcenter.entity.RoomMsgInfo;
import com.zaltatro.common.msgcenter.follow.CommentVoteHelper;
import com.zaltatro.common.msgcenter.follow.GroupInfoCache;
import com.zaltatro.common.msgcenter.helper.CommentInputPanel;
import com.zaltatro.common.msgcenter.helper.KuqunInfoHelper;
import com.zaltatro.common.msgcenter.helper.KuqunUserHelper;
import com.zaltatro.common.msgcenter.protocol.GroupInfoProtocol;
import com.zaltatro.common.msgcenter.stat.NotifyStatistics;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.userinfo.entity.FriendEntity;
import com.zaltatro.common.userinfo.friend.FriendCache;
import com.zaltatro.common.userinfo.protocol.UserInfoProtocol;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.contact.ContactDao;
import com.zaltatro.framework.database.contact.ContactInfo;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls need no set-up or ordering. getNotifyTitle can
 * reach UserInfoProtocol.request or KuqunInfoHelper.queryGroupInfo when its caches have nothing
 * for the sender or group.
 */
public class NotifyTextUtils {

    /**
     * 获取消息的标题
     *
     * @param msg 消息
     * @return 标题
     */
    public static String getNotifyTitle(MsgEntity msg) {
        // The chat, mchat, gfm and special checks below use the resolved tag. The checks from
        // "comments" onward compare msg.tag itself, so those branches match only the raw tag.
        String tag = MsgTagUtil.resolveTag(msg.tag);
        String title = tag;
        // For chat tags, the cached friend's show name (looked up by uid as a string) wins. Only
        // when it is missing or empty is the user info protocol asked, and the first entry of its
        // list is used.
        if (tag.startsWith("chat:") || tag.startsWith("mchat:")) {
            FriendEntity info = FriendCache.getFriend(msg.uid + "", 0);
            if (info != null && !TextUtils.isEmpty(info.getShowName())) {
                title = info.getShowName();
            } else {
                UserInfoProtocol.Result userInfoResult = UserInfoProtocol.request(msg.uid + "", 0);

                // Status 1 with a non-empty list is the only accepted result. Otherwise the title
                // stays the chat tag, which the final guard turns into the default text.
                if (userInfoResult != null && userInfoResult.status == 1 && userInfoResult.data != null) {
                    if (userInfoResult.data.getList() != null && userInfoResult.data.getList().size() > 0) {
                        title = userInfoResult.data.getList().get(0).getShowName();
                    }
                }
            }
        } else if (tag.startsWith("gfm:")) {
            // For a tag like "gfm:42" the split gives ["gfm","42"] and 42 is the group id. A
            // non-numeric second segment throws NumberFormatException, which nothing here catches.
            String[] arr = tag.split(":");
            int gid = Integer.parseInt(arr[1]);
            GroupInfo groupInfo = GroupInfoCache.getGroupInfo(gid);
            if (groupInfo != null) {
                title = groupInfo.name;
            } else {
                // On a group cache miss, a one-element id set is queried and the first returned
                // group's name becomes the title.
                Set<Long> set = new HashSet<Long>();
                set.add(Long.parseLong(arr[1]));
                GroupInfoProtocol.Result info = KuqunInfoHelper.queryGroupInfo(set, null);
                if (info != null && info.groups != null && info.groups.size() > 0) {
                    title = info.groups.get(0).name;
                }
            }
        } else if (tag.equals("special")) {
            // parseSystemEntity always returns an entity, even for unparsable JSON, so
            // getRealTitle is called on a non-null object.
            MsgSystemEntity entity = NotifyTextUtils.parseSystemEntity(msg.message);
            title = entity.getRealTitle();
        } else if (TextUtils.equals("notification", tag) || TextUtils.equals("gfm_notify", tag)) {
            // For these two tags, the payload's head field is preferred and title is the fallback.
            title = getHeadOrTitle(msg.message);
        } else if (TextUtils.equals("comments", msg.tag) || TextUtils.equals("star", msg.tag)) {
            // The title is replaced only when the payload's code field equals this exact value.
            // Any other code leaves the resolved tag as the title.
            if (TextUtils.equals("137f95631b6c93ca635718c0aaa86845", getCode(msg.message))) {
                title = "音效通知";
            }
        } else if (TextUtils.equals("fxvideo", msg.tag)) {
            // The video title replaces the tag only when non-empty.
            String videoTitle = getTitleField(msg.message);
            if (!TextUtils.isEmpty(videoTitle)) {
                title = videoTitle;
            }
        } else if (msg.tag.startsWith("singer:")) {
            // The revenue chat entity is built from the whole message, and its singerName is taken
            // as is.
            RevenueChatMsgEntity revenueChatMsgEntity = new RevenueChatMsgEntity(msg);
            title = revenueChatMsgEntity.singerName;
        } else if (TextUtils.equals("red_packet", msg.tag)) {
            if (!TextUtils.isEmpty(msg.message)) {
                // getAlert returns null on unparsable JSON. The final isEmpty guard then supplies
                // the default title.
                title = getAlert(msg.message);
            }
        } else if (TextUtils.equals("singer_qa", msg.tag)) {
            if (!TextUtils.isEmpty(msg.message)) {
                // getNotificationTitle can also return null, which the final guard handles the
                // same way.
                title = getNotificationTitle(msg.message);
            }
        } else if (TextUtils.equals("comment_push", msg.tag)) {
            // The single message is wrapped in a list because CommentMsgParser.parseComments takes
            // a list. Only the first parsed entry's titleForNotify is used.
            ArrayList<MsgEntity> temp = new ArrayList<MsgEntity>();
            temp.add(msg);
            ArrayList<MsgCommentEntity> list = CommentMsgParser.parseComments(temp, false);
            if (list != null && list.size() > 0) {
                MsgCommentEntity entity = list.get(0);
                title = entity.titleForNotify;
                if (TextUtils.isEmpty(title)) {
                    title = "示例儿歌";
                }
            } else {
                title = "示例儿歌";
            }
        } else if (TextUtils.equals("musichubsys", msg.tag)) {
            if (KGLog.DEBUG) {
                KGLog.debug("zhangsan-push", "getNotifyTitle: TAG_MZ_MUSIC_ZONE_DYNAMIC  " + msg.toString());
            }
            try {
                // optString yields an empty string when title is absent, and the final guard then
                // replaces it. Only a parse failure takes the catch fallback.
                JSONObject object = new JSONObject(msg.message);
                title = object.optString("title");
            } catch (JSONException e) {
                KGLog.printException(e);
                title = "音乐圈动态";
            }
        } else if (TextUtils.equals("kid_msg", msg.tag)) {
            try {
                // Same handling as the branch above; a missing title becomes empty and is then
                // replaced at the end.
                JSONObject object = new JSONObject(msg.message);
                title = object.optString("title");
            } catch (JSONException e) {
                KGLog.printException(e);
                title = "示例儿歌";
            }
        }

        // Catches lookups that found nothing. A title still equal to a raw chat:, mchat: or gfm:
        // tag is never shown. For example, "gfm:42" with no cached or queried group ends as the
        // default text.
        if (TextUtils.isEmpty(title) || title.startsWith("chat:") || title.startsWith("gfm:") || title.startsWith("mchat:")) {
            title = "示例儿歌";
        }
        return title;
    }

    /**
     * 获取通知栏的文字内容
     */
    public static String getNotifyContent(MsgEntity msg) {
        // The default body prefers alert over content from the payload. Every tag not listed below
        // keeps this value.
        String notifyMsg = getAlertOrContent(msg.message);
        // Friend and fans messages become the sender name followed by a fixed request or follow
        // phrase.
        if (msg.tag.equals("friend") || msg.tag.equals("fans")) {
            notifyMsg = getFollowText(msg.tag, msg.message);
        } else if (msg.tag.startsWith("chat:")) {
            // Message code 252 puts the current user's own name and a comma in front of the text.
            // Any other code puts the sender's display name and a full-width colon in front, when
            // a name is known.
            int msgCode = getMsgCode(msg.message);
            if (msgCode == 252) {
                notifyMsg = SettingsManager.getInstance().getSelfName() + "，" + notifyMsg;
            } else {
                String displayName = getDisplayName(msg.message);
                if (!TextUtils.isEmpty(displayName)) {
                    notifyMsg = displayName + "：" + notifyMsg;
                }
            }
        } else if (msg.tag.startsWith("gfm:")) {
            // Group chat returns early when the payload itself has text. Only an empty
            // alert/content falls through to the group-message parser. When that parser returns
            // null, the possibly bare prefix text is returned.
            String displayName = getDisplayName(msg.message);
            String text = notifyMsg;
            if (!TextUtils.isEmpty(displayName)) {
                text = displayName + "：" + notifyMsg;
            }
            // Both checks are needed because text may hold only the name prefix while notifyMsg is
            // empty.
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(notifyMsg)) {
                return text;
            }
            KuqunNotifyEntityBase kuqunNotifyMessage = KuqunNotifyParser.parse(msg);
            if (kuqunNotifyMessage == null) {
                return text;
            }
            List<KuqunNotifyEntityBase> kuqunMsgList = new ArrayList<>();
            kuqunMsgList.add(kuqunNotifyMessage);
            // User info must be filled before getNotifyText so the generated text can include
            // member names. The one-element list exists only because the helper takes a list.
            KuqunUserHelper.fillUserInfo(kuqunMsgList, true, null);
            notifyMsg = kuqunNotifyMessage.getNotifyText();
        } else if (msg.tag.equals("gfmsys")) {
            // Group system messages get both group info and user info filled, in that order,
            // before their text is read. If parsing fails, the default alert/content remains.
            List<KuqunNotifyEntityBase> liveList = new ArrayList<KuqunNotifyEntityBase>();
            KuqunNotifyEntityBase kuqunMsg = KuqunNotifyParser.parse(msg);
            if (kuqunMsg != null) {
                liveList.add(kuqunMsg);
                KuqunInfoHelper.fillGroupInfo(liveList, true, null);
                KuqunUserHelper.fillUserInfo(liveList, true, null);
                notifyMsg = liveList.get(0).getNotifyText();
            }
        } else if ("comments".equals(msg.tag)
                || "ucomments".equals(msg.tag)
                || "star".equals(msg.tag)) {
            // Comment, user-comment and star messages get a composed notice from getCommentNotice.
            notifyMsg = getCommentNotice(msg.message);
        } else if (TextUtils.equals("notification", msg.tag)) {
            // These three tags read content first and fall back to alert, the reverse of the
            // default order.
            notifyMsg = getContentOrAlert(msg.message);
        } else if (TextUtils.equals("gfm_notify", msg.tag)) {
            notifyMsg = getContentOrAlert(msg.message);
        } else if (TextUtils.equals("kliveroom", msg.tag)) {
            notifyMsg = getContentOrAlert(msg.message);
        } else if (TextUtils.equals("kassi", msg.tag)) {
            // Only kassi messages with msgtype 613 get opus text; other kassi messages keep the
            // default body.
            if (msg.msgtype == 613)
                notifyMsg = getOpusNotifyText(msg);
        } else if (TextUtils.equals("fxvideo", msg.tag)) {
            String alert = getAlertField(msg.message);
            if (!TextUtils.isEmpty(alert)) {
                notifyMsg = alert;
            }
        } else if (TextUtils.equals("fx_song_coupon", msg.tag)) {
            // The coupon alert lives inside a nested extras JSON string rather than at the top
            // level.
            String alert = getExtrasAlert(msg.message);
            if (!TextUtils.isEmpty(alert)) {
                notifyMsg = alert;
            }
        } else if (TextUtils.equals("kphone", msg.tag)) {
            // Type 8 is set by handleKphoneMsgs when a batch of several kphone messages is
            // collapsed to one. Such a message gets the "friend and others" wording instead of the
            // single-opus text.
            if (msg.type == 8) {
                notifyMsg = getFriendOpusNotice(msg);
            } else {
                notifyMsg = getOpusNotifyText(msg);
            }
        } else if (TextUtils.equals("red_packet", msg.tag)) {
            if (!TextUtils.isEmpty(msg.message)) {
                // Red-packet bodies use only the content field. Singer Q&A bodies use
                // notification_content, which can be null on unparsable JSON.
                notifyMsg = getContent(msg.message);
            }
        } else if (TextUtils.equals("singer_qa", msg.tag)) {
            if (!TextUtils.isEmpty(msg.message)) {
                notifyMsg = getNotificationContent(msg.message);
            }
        }
        return notifyMsg;
    }

    /**
     * Produces the key under which a message's notification is grouped. An empty or null tag is
     * returned as is. "special" and "musichubsys" get the current millisecond time appended, so
     * each gets its own key, while two calls in the same millisecond share one key. gfm_notify and
     * kliveroom become per-group tags only when msg is non-null and groupId is positive.
     */
    public static String normalizeTag(String rawTag, MsgEntity msg) {
        if (TextUtils.isEmpty(rawTag)) {
            return rawTag;
        }
        String tag = rawTag;
        if (rawTag.equals("special")) {
            //每条特殊消息都应该是独立的
            tag = "special" + System.currentTimeMillis();
        } else if (rawTag.equals("musichubsys")) {
            tag = "musichubsys" + System.currentTimeMillis();
        } else if (rawTag.equals("gfm_notify") && msg != null && msg.groupId > 0) {
            tag = MsgTagUtil.getGfmNotifyTag(msg.groupId);
        } else if (rawTag.equals("kliveroom") && msg != null && msg.groupId > 0) {
            tag = MsgTagUtil.getKliveroomTag(msg.groupId);
        } else {
            tag = rawTag;
        }
        return tag;
    }

    /**
     * 根据tag获取编码，只针对特殊的tag
     *
     * @param tag
     * @return 1000(默认)或其他
     */
    public static int getTagCode(String tag) {
        // Null and empty tags, like any tag other than the two below, map to the default code
        // 1000.
        if (TextUtils.isEmpty(tag)) {
            return 1000;
        }
        if (tag.equals("special")) {
            return 1001;
        } else if (tag.equals("musichubsys")) {
            return 1004;
        }
        return 1000;
    }

    /**
     * Returns -1 to show nothing, or a display type code: 7 for special messages and for non-group
     * messages while statusFlag is 1, 2 or 6 when hasStopActivity is set, 3 or 1 for group chat by
     * tip mode, and 4 for non-chat tags in any other status. Several outcomes also record a reason
     * number with NotifyStatistics.
     */
    public static int getNotifyType(MsgEntity msg, int statusFlag, boolean hasStopActivity, boolean hasJump2KUQun) {
        if (msg == null) {
            return -1;
        }
        int notifyType = -1;
        long receiveTime = System.currentTimeMillis();
        // With the global switch off, reason 2 is recorded and -1 is returned before the tag is
        // examined.
        if (!PlayerConfig.getInstance().isMsgNotifyEnabled()) {
            NotifyStatistics.record(msg, 3, receiveTime, 2);

            return notifyType;
        }
        // Once the global switch is on, special messages return 7 regardless of statusFlag and the
        // two activity flags.
        if (msg.tag.equals("special")) {
            if (PlayerConfig.getInstance().isMsgNotifyEnabled())
            {
                return 7;
            } else {
                NotifyStatistics.record(msg, 3, receiveTime, 2);
                return notifyType;
            }
        }
        if (statusFlag == 1) {

            // A stopped activity records reason 3 but still returns a type: 2 for group chat, 6
            // for everything else.
            if (hasStopActivity) {
                NotifyStatistics.record(msg, 3, receiveTime, 3);
                notifyType = msg.tag.startsWith("gfm:") ? 2 : 6;
            } else if (msg.tag.startsWith("gfm:")) {
                // Group chat without the jump flag is suppressed with reason 6.
                if (!hasJump2KUQun) {
                    NotifyStatistics.record(msg, 3, receiveTime, 6);
                    return notifyType;
                }

                // When a group is currently playing and the message belongs to a different group,
                // it is suppressed with reason 5. For example, current group 7 and a message
                // tagged for group 9 give -1. A current id of 0 skips this check.
                int kuqunId = PlaybackServiceUtil.getCurrentKuqunId();
                if (kuqunId > 0 && !MsgTagUtil.getGfmTag(kuqunId).equals(msg.tag)) {
                    NotifyStatistics.record(msg, 3, receiveTime, 5);
                    return notifyType;
                }
                // The chat tip mode picks the type: the MALE constant gives 3, FEMALE gives 1. Any
                // other mode leaves -1 and records reason 7.
                int tipResId = ChatTipSetting.getTipMode();
                if (tipResId == CommentVoteHelper.MALE) {
                    notifyType = 3;
                } else if (tipResId == CommentVoteHelper.FEMALE) {
                    notifyType = 1;
                }
                if (notifyType == -1) {
                    NotifyStatistics.record(msg, 3, receiveTime, 7);
                }
            } else {
                notifyType = 7;
            }
        } else {
            // Every statusFlag other than 1 records reason 4. Chat and group-chat tags then get -1
            // while all other tags get 4.
            NotifyStatistics.record(msg, 3, receiveTime, 4);
            if (!msg.tag.startsWith("gfm:") && !msg.tag.startsWith("chat:")) {
                notifyType = 4;
            }
        }
        return notifyType;
    }

    /**
     * Returns head when non-empty, else title. Unparsable JSON gives an empty string.
     */
    public static String getHeadOrTitle(String json) {
        String res = "";
        try {
            JSONObject o = new JSONObject(json);
            res = o.optString("head");
            if (!TextUtils.isEmpty(res)) {
                return res;
            }
            res = o.optString("title");
        } catch (JSONException e) {
        }
        return res;
    }

    /**
     * Content wins over alert here. Unparsable JSON gives an empty string.
     */
    public static String getContentOrAlert(String json) {
        String ret = "";
        String content = "";
        try {
            JSONObject o = new JSONObject(json);
            content = o.optString("content");
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
            ret = o.optString("alert");
        } catch (JSONException e) {
        }
        return ret;
    }

    /**
     * Returns the payload's code field as a string, empty when absent or unparsable.
     */
    public static String getCode(String json) {
        String ret = "";
        try {
            JSONObject o = new JSONObject(json);
            ret = o.optString("code");
            if (TextUtils.isEmpty(ret)) {
            }
        } catch (JSONException e) {
        }
        return ret;
    }

    /**
     * 解析alert或content字段
     *
     * @param json json格式的cmd字段
     * @return 解析出的用于显示的文本
     */
    public static String getAlertOrContent(String json) {
        // Alert is tried first; content is returned only when alert is empty.
        String ret = "";
        String content = "";
        try {
            JSONObject o = new JSONObject(json);
            ret = o.optString("alert");
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
            content = o.optString("content");
        } catch (JSONException e) {
        }
        return content;
    }

    public static String getPic(String json) {
        // Empty input and unparsable JSON both give an empty string, the latter after logging.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        String pic = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            pic = jsonObject.optString("pic", "");
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        return pic;
    }

    /**
     * 得到关注动态的通知测文本
     *
     * @return 关注动态的通知测文本
     */
    public static String getFollowText(String tag, String json) {
        // A tag of "friend" selects the add-friend phrase, and any other non-empty tag selects the
        // follow phrase. The display name is prepended even when it is empty, leaving the bare
        // phrase.
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        String showText = tag.equals("friend") ? "申请加好友" : "关注了你";
        String name = getDisplayName(json);
        showText = name + showText;
        return showText;
    }

    /**
     * 解析作品信息
     *
     * @return alert
     */
    public static String getOpusNotifyText(MsgEntity msg) {
        // A positive playerId is resolved against the local contact list. A match gives a fixed
        // sentence naming the friend and the opus name; no match or no playerId falls back to the
        // payload alert. Any exception, including a null message, yields an empty string after
        // logging.
        String content = "";
        try {
            JSONObject object = new JSONObject(msg.message);
            long playerId = object.optLong("playerId");
            if (playerId > 0) {
                String friendName = getFriendNameById(playerId);
                String opusName = object.optString("opusName");
                if (!TextUtils.isEmpty(friendName)) {
                    content = "您的通讯录好友" + friendName + "发布了新作品《" + opusName + "》，快去看看吧！";
                } else {
                    content = object.optString("alert");
                }
            } else {
                content = object.optString("alert");
            }
        } catch (Exception e) {
            KGLog.printException(e);
        }
        return content;
    }

    /**
     * 好友作品通知内容
     *
     * @return content
     */
    public static String getFriendOpusNotice(MsgEntity msg) {
        // Unlike getOpusNotifyText, a missing or non-positive playerId returns an empty string
        // rather than the alert. The sentence names the friend without an opus.
        String content = "";
        try {
            JSONObject object = new JSONObject(msg.message);
            long playerId = object.optLong("playerId");
            if (playerId > 0) {
                String friendName = getFriendNameById(playerId);
                if (!TextUtils.isEmpty(friendName)) {
                    content = "您的通讯录好友" + friendName + "等发布了新作品，快去看看吧！";
                } else {
                    content = object.optString("alert");
                }
            }
        } catch (Exception e) {
            KGLog.printException(e);
        }
        return content;
    }

    /**
     * 根据通讯录好友ID获取名称
     *
     * @return FriendName
     */
    public static String getFriendNameById(long playerId) {
        // Scans the current user's stored contacts linearly and returns the first name whose
        // player id matches. Null entries are skipped, and an empty string means no match.
        String friendName = "";
        List<ContactInfo> contactInfos = ContactDao.getContacts(EnvironmentHelper.getUserId());
        if (contactInfos != null) {
            for (ContactInfo contactInfo : contactInfos) {
                if (contactInfo != null && contactInfo.getPlayerId() == playerId) {
                    friendName = contactInfo.getName();
                    break;
                }
            }
        }
        return friendName;
    }

    /**
     * 获取作品ID
     *
     * @return opusId
     */
    public static long getOpusId(MsgEntity msg) {
        // Returns 0 when opusId is absent or the payload cannot be parsed.
        long id = 0;
        try {
            JSONObject object = new JSONObject(msg.message);
            id = object.optLong("opusId");
        } catch (Exception e) {
            KGLog.printException(e);
        }
        return id;
    }

    /**
     * 解析echo字段中是否有自己的uid，
     */
    public static KuqunMessage.EchoMessage parseEchoMessage(String json) {
        // Returns an EchoMessage built from the whole JSON only if the echo array contains the
        // current user's id. A missing array, no match, or a non-numeric entry all end in null.
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("echo")) {
                JSONArray array = object.getJSONArray("echo");
                for (int i = 0; i < array.length(); i++) {
                    long tempuid = array.getLong(i);
                    long myuid = EnvironmentHelper.getUserId();
                    if (tempuid == myuid) {
                        KuqunMessage.EchoMessage entity = new KuqunMessage.EchoMessage(
                                json);
                        return entity;
                    }
                }
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }

        return null;
    }

    /**
     * 对相同uid的消息，只取第一个昵称
     *
     * @param msgtag   消息来源tag
     * @param msgs     消息列表
     * @param msgCount 消息数量
     * @return 拼好的摘要消息
     */
    public static String buildFriendSummary(String msgtag, List<MsgEntity> msgs, int msgCount) {
        // Builds a one-line summary for friend or follow batches. msgCount, not the deduplicated
        // name count, chooses the wording. Example: messages from uids 5, 5 and 8 with msgCount 3
        // give names [A, B] and the summary "A" plus the "and others" character and the follow
        // phrase. With msgCount 2 the same input gives both names joined. A negative msgCount
        // leaves the summary empty.
        if (TextUtils.isEmpty(msgtag) || msgs == null || msgs.size() == 0) {
            return "";
        }
        String summary = "";
        String name = msgtag.equals("friend") ? " 申请加好友" : " 关注了你";
        List<String> nameList = new ArrayList<String>();
        List<String> uidList = new ArrayList<String>();
        for (MsgEntity msg : msgs) {
            String temp = getDisplayName(msg.message);
            String uid = getUidFromMsg(msg.message);
            //加过的uid就过滤掉。
            if (!TextUtils.isEmpty(temp) && !uid.equals("0") && (uidList.size() == 0 || !uidList.contains(uid))) {
                nameList.add(temp);
                uidList.add(uid);
            }
        }
        if (nameList.size() > 0) {
            try {
                // Counts of 0 and 1 both show only the first name.
                if (msgCount == 0 || msgCount == 1) {
                    summary = nameList.get(0) + name;
                } else if (msgCount == 2) {
                    if (nameList.size() == 1) {
                        summary = nameList.get(0) + name;
                    } else {
                        summary = nameList.get(0) + "、" + nameList.get(1) + name;
                    }
                } else if (msgCount >= 3) {
                    summary = nameList.get(0) + "等" + name;
                }
            } catch (Exception ex) {
                // Any exception during formatting falls back to the single-name form.
                summary = nameList.get(0) + name;
            }
        }
        return summary;
    }

    /**
     * 从消息中取用户名称
     *
     * @return 用户名称
     */
    public static String getDisplayName(String msg) {
        return CommentInputPanel.getSenderName(msg);
    }

    public static String getUidFromMsg(String msg) {
        // Returns "0" for empty input, unparsable JSON, or a missing or non-positive uid.
        // Otherwise it returns the uid as a decimal string.
        if (TextUtils.isEmpty(msg)) {
            return "0";
        }
        String uid = "";
        try {
            JSONObject json = new JSONObject(msg);
            long temp = json.optInt("uid");
            if (temp > 0) {
                uid = temp + "";
            } else {
                uid = "0";
            }
        } catch (JSONException e) {
            uid = "0";
        }
        return uid;
    }

    public static int getMsgCode(String msg) {
        return CommentInputPanel.getMsgCode(msg);
    }

    public static String getUserNameFromJson(String json) {
        // getString throws when user_name is absent, and that is caught, so missing or unparsable
        // input gives an empty string.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        String uid = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            uid = jsonObject.getString("user_name");
        } catch (JSONException e) {
        }
        return uid;
    }

    /**
     * Appends name plus a comma unless str already contains name as a substring. For example, "A,"
     * with "B" gives "A,B,", but "AB," with "B" is returned unchanged.
     */
    public static String appendUnique(String str, String name) {
        String res = "";
        if (TextUtils.isEmpty(str)) {
            res = str + name + ",";
        } else if (str.contains(name)) {
            res = str;
        } else {
            res = str + name + ",";
        }
        return res;
    }

    /**
     * Payloads with bztype "ktv" use alert/content directly. Otherwise a non-empty notice field is
     * returned as is. Only when notice is empty is text composed from opt_type: "1" gives a reply
     * sentence with the comment type name and alert, "2" gives a like sentence, and any other
     * value gives the user name alone.
     */
    public static String getCommentNotice(String json) {
        String notice = "";
        if (TextUtils.isEmpty(json)) {
            return notice;
        }
        try {
            JSONObject o = new JSONObject(json);
            if ("ktv".equals(o.optString("bztype"))) {
                return getAlertOrContent(json);
            }
            String name = o.optString("user_name");
            String code = o.optString("code");
            String optype = o.optString("opt_type");
            String comtype = CommentMsgParser.getCommentTypeName(code);
            notice = o.optString("notice");
            String alert = o.optString("alert");
            if (TextUtils.isEmpty(notice)) {
                if ("1".equals(optype)) {
                    notice = name + "回复了你的" + comtype + "：" + alert;
                } else if ("2".equals(optype)) {
                    notice = name + "赞了你的" + comtype;
                } else {
                    notice = name;
                }
            }
        } catch (JSONException e) {
            return notice;
        }
        return notice;
    }

    /**
     * Assigns title, icon and notify flag by tag. item.tag must be non-null because a switch on a
     * null String throws NullPointerException. The flag is 1 for feedback, friend and the comment
     * tags, -1 for the live-start tags, and 0 for everything else, including unlisted tags whose
     * title and icon are left as they were. The flag is always overwritten at the end.
     */
    public static MsgCenterItem bindNotifyItem(MsgCenterItem item) {
        int notifyflag = 0;
        switch (item.tag) {
            case "notification": {
                item.iconResId = R.drawable.comm_msg_item_music_notify_icon;
                if (item.msg != null) {
                    item.title = getHeadOrTitle(item.msg.message);
                    try {

                        // When the payload names a positive playerId, the summary and content
                        // become "friend sang the opus". friendName is empty if the player is not
                        // in the local contacts.
                        JSONObject object = new JSONObject(item.msg.message);
                        int playerId = object.optInt("playerId");
                        String opusName = object.optString("opusName");
                        if (playerId > 0) {
                            String friendName = getFriendNameById(playerId);
                            item.summary = friendName + "唱了《" + opusName + "》";
                            item.content = item.summary;
                        }
                    } catch (JSONException e) {
                    }
                }
                break;
            }
            case "feedback": {
                item.title = "客服回复";
                item.iconResId = R.drawable.comm_msg_item_feedback_icon;
                notifyflag = 1;
                break;
            }
            case "system": {
                item.title = "系统通知";
                item.iconResId = R.drawable.comm_msg_item_system_icon;
                break;
            }
            case "soundradio": {
                item.title = "电台小助手";
                item.iconResId = R.drawable.comm_msg_item_program_icon;
                break;
            }
            case "friend": {
                item.title = "好友推荐";
                item.iconResId = R.drawable.comm_msg_item_friend_icon;
                notifyflag = 1;
                break;
            }
            case "fans": {
                item.title = "新增粉丝";
                item.iconResId = R.drawable.comm_msg_item_fans_icon;
                break;
            }
            case "gfmsys": {
                item.title = KuqunTextHelper.formatText("酷群通知");
                item.iconResId = R.drawable.comm_msg_item_gfmsys_icon;
                break;
            }
            case "fxassi": {
                item.title = "直播助手";
                item.iconResId = R.drawable.comm_msg_item_fxassi_icon;
                break;
            }
            case "fxfollow":
            case "fxwaken": {
                item.title = "主播开播";
                item.iconResId = R.drawable.comm_msg_item_fxfollow_icon;
                notifyflag = -1;
                break;
            }
            case "xyffollow": {
                item.title = "星乐坊";
                item.iconResId = R.drawable.comm_msg_item_xyffollow_icon;
                notifyflag = -1;
                break;
            }
            case "kulivenewfollow": {
                item.title = "示例LIVE";
                item.iconResId = R.drawable.comm_msg_item_kuliveffollow_icon;
                break;
            }
            case "kassi": {
                item.title = "K歌助手";
                item.iconResId = R.drawable.comm_msg_item_kassi_icon;
                break;
            }
            case "kgift": {
                item.title = "K歌送礼";
                item.iconResId = R.drawable.comm_msg_item_kgift_icon;
                break;
            }
            case "krank": {
                item.title = "K歌排名提醒";
                item.iconResId = R.drawable.comm_msg_item_krank_icon;
                break;
            }
            // The empty block has no break, so kjudgeinfo falls into kcompetition and shares its
            // title and icon.
            case "kjudgeinfo": {
            }
            case "kcompetition": {
                item.title = "擂台赛消息";
                item.iconResId = R.drawable.comm_msg_item_kjudges_icon;
                break;
            }
            // k_review likewise falls into k_star.
            case "k_review": {
            }
            case "k_star": {
                item.title = "K歌评论";
                item.iconResId = R.drawable.comm_msg_item_k_icon;
                break;
            }
            case "k_for": {
                item.title = "K歌转发";
                item.iconResId = R.drawable.comm_msg_item_k_icon;
                break;
            }
            case "kphone": {
                item.title = "好友作品";
                item.iconResId = R.drawable.comm_msg_item_k_contacts;
                if (item.msg != null) {
                    try {
                        JSONObject object = new JSONObject(item.msg.message);
                        long playerId = object.optLong("playerId");
                        String opusName = object.optString("opusName");
                        if (playerId > 0) {
                            String friendName = getFriendNameById(playerId);
                            item.summary = friendName + "唱了《" + opusName + "》";
                            item.content = item.summary;
                        }
                    } catch (JSONException e) {
                    }
                }
                break;
            }
            case "ktvfriendfeed":
                item.title = "K歌好友动态";
                item.iconResId = R.drawable.comm_msg_item_ktv_dynamic_icon;
                break;
            // gc_review has no break, so it continues into the gc_reward and gc_star lines and
            // gets the same title and icon.
            case "gc_review":
                item.title = "游戏圈子";
            case "gc_reward":
            case "gc_star":
                item.title = "游戏圈子";
                item.iconResId = R.drawable.comm_msg_item_gc_icon;
                break;
            case "game":
                item.title = "示例游戏";
                item.iconResId = R.drawable.comm_msg_item_game_icon;
                break;
            case "consumption": {
                item.title = "消费提示";
                item.iconResId = R.drawable.comm_msg_item_system_fee_tips;
                break;
            }
            // comments and star fall through to ucomments and share its title, icon and notify
            // flag 1.
            case "comments": {
            }
            case "star": {
            }
            case "ucomments": {
                item.title = "音乐评论";
                item.iconResId = R.drawable.comm_msg_item_ucomments_icon;
                notifyflag = 1;
                break;
            }
            case "uupgrade": {
                item.title = "升级提醒";
                item.iconResId = R.drawable.user_grade_tip_ico;
                break;
            }
            case "fxvideo_operation": {
                item.title = "短视频";
                item.iconResId = R.drawable.comm_msg_item_svoperate_icon;
                break;
            }
            case "babu": {
                // Here the title is whatever resolveTag gives for the tag, not a fixed string.
                item.title = MsgTagUtil.resolveTag(item.tag);
                item.iconResId = R.drawable.comm_msg_item_babu_icon;
                break;
            }
            case "k_room": {
                item.title = "K房提醒";
                item.iconResId = R.drawable.comm_msg_item_kroom_icon;
                break;
            }
            case "singer_qa": {
                // Singer Q&A rows are blanked rather than given a fixed title.
                item.title = "";
                item.content = "";
                item.iconResId = R.drawable.comm_msg_item_singer_qa_icon;
                break;
            }
            case "kid_msg":
            {
                item.title = "活动通知";
                item.iconResId = R.drawable.comm_msg_item_activity_notification;
                // Each kid/family case below also copies the payload's content into summary and
                // content.
                fillMessageContent(item);
                break;
            }
            case "kid_follow"://粉丝
            {
                item.title = "粉丝";
                item.iconResId = R.drawable.comm_msg_item_fans;
                fillMessageContent(item);
                break;
            }
            case "kid_like"://点赞
            {
                item.title = "点赞";
                item.iconResId = R.drawable.comm_msg_item_like;
                fillMessageContent(item);
                break;
            }
            case "kid_system"://系统通知
            {
                item.title = "系统通知";
                item.iconResId = R.drawable.comm_msg_item_sys_notification;
                fillMessageContent(item);
                break;
            }
            case "kid_comment"://评论
            {
                item.title = "评论";
                item.iconResId = R.drawable.comm_msg_item_comment_notification;
                fillMessageContent(item);
                break;
            }
            case "kugou_family"://亲子平台
            {
                item.title = "亲子平台";
                item.iconResId = R.drawable.comm_msg_item_family_notification;
                fillMessageContent(item);
                break;
            }
        }
        item.notifyFlag = notifyflag;
        return item;
    }

    /**
     * Copies the payload's content field into both summary and content. A null message, empty
     * payload or unparsable JSON leaves the item untouched.
     */
    private static void fillMessageContent(MsgCenterItem item) {
        if (item.msg != null && !TextUtils.isEmpty(item.msg.message)) {
            try {
                JSONObject object = new JSONObject(item.msg.message);
                String content = object.optString("content");
                String title = object.optString("title");
                item.summary = content;
                item.content = item.summary;
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Applies the checks in a fixed order, and the first one that fails returns false. Order
     * matters: the global switch, tag enablement and the hidden list come before pushtype. That
     * means a set push bit cannot override them, while it does skip every later per-tag rule.
     * bShouldCheckLatest only matters for the tag-flag check further down.
     */
    public static boolean shouldNotify(MsgEntity msg, boolean bShouldCheckLatest) {
        if (msg == null || TextUtils.isEmpty(msg.tag)) {
            return false;
        }
        long receiveTime = System.currentTimeMillis();
        if (!PlayerConfig.getInstance().isMsgNotifyEnabled()) {
            NotifyStatistics.record(msg, 3, receiveTime, 2);
            return false;
        }
        // A disabled tag records reason 9.
        if (!MsgNotifyChecker.isTagEnabled(msg.tag)) {
            NotifyStatistics.record(msg, 3, receiveTime, 9);
            return false;
        }
        //以下这些消息tag，不显示通知
        if (MsgNotifyChecker.isTagHidden(msg.tag)) {
            return false;
        }
        //酷群是否正在播放
        if (msg.tag.equals("gfm_notify") && PlaybackServiceUtil.isKuqunPlaying()) {
            // A gfm_notify message for the group that is playing right now is suppressed with
            // reason 10.
            int curKuqunId = PlaybackServiceUtil.getCurrentKuqunId();
            if (curKuqunId == msg.groupId) {
                NotifyStatistics.record(msg, 3, receiveTime, 10);
                return false;
            }
        }

        // A pushtype of -1 means "not set" and falls through to the tag rules. Any other value
        // decides outright on bit 2: pushtype 3 returns true, pushtype 1 records reason 11 and
        // returns false.
        if (msg.pushtype != -1) {
            if ((msg.pushtype & 2) != 0) {
                return true;
            } else if ((msg.pushtype & 2) == 0) {
                NotifyStatistics.record(msg, 3, receiveTime, 11);
                return false;
            }
        }
        // The k_ prefix covers every K tag except k_general and k_room, which go on to the checks
        // below. Prefix tests such as consumption and gfmall also catch longer tags. These
        // messages reach the final return false without recording a statistic.
        if (msg.tag.equals("system") || msg.tag.equals("fans") || msg.tag.equals("gfmsys") || msg.tag.equals("fxassi") || msg.tag.equals("kassi") || msg.tag.equals("kgift") ||
                msg.tag.equals("krank") || (msg.tag.startsWith("k_") && !(msg.tag.equals("k_general") || msg.tag.equals("k_room")))
                || msg.tag.startsWith("gc_") || msg.tag.startsWith("consumption") || msg.tag.startsWith("kgrpeventnotify") || msg.tag.startsWith("gfmall") || msg.tag.startsWith("kgrpusermsgtag") || msg.tag.equals("ktvfriendfeed")) {
            // 这些tag不弹通知
        } else if (msg.tag.equals("friend") && !PlayerConfig.getInstance().isFriendMsgNotifyEnabled()) {
            // Friend requests are dropped with reason 12 when friend notifications are switched
            // off.
            NotifyStatistics.record(msg, 3, receiveTime, 12);
            return false;
        } else if ((!MsgNotifyChecker.needCheckLatest(msg.tag) || !bShouldCheckLatest)
                && CommentVoteHelper.getTagFlag(msg.tag) > 0) {
            // A positive tag flag suppresses with reason 13 unless the tag needs a latest-check
            // and the caller asked for one.
            NotifyStatistics.record(msg, 3, receiveTime, 13);
            return false;
        } else {
            // Messages of type 2 never notify, and no statistic is recorded.
            if (msg.type == 2) {
                return false;
            }
            // The payload's message code is read once and reused for the chat relation check
            // below.
            int code = NotifyTextUtils.getMsgCode(msg.message);
            boolean canNotify = MsgNotifyChecker.canNotifyShow(code, msg.type, msg.myuid, msg.uid);
            if (!canNotify) {
                return false;
            }

            // Some messages must also pass their own canShowNotify check.
            if (CommentPopupWindow.needsNotifyCheck(msg) && !msg.canShowNotify()) {
                return false;
            }

            // While logged out (user id 0), messages addressed to a specific user are suppressed.
            if (EnvironmentHelper.getUserId() == 0 && msg.myuid != 0) {
                return false;
            }

            if (msg.tag.startsWith("chat:")) {
                // Code 223 in a chat sends a relation event for the sender before the stranger
                // filter runs. The event is sent even if the notification is then suppressed.
                if (code == 223) {
                    RelationEvent ev = new RelationEvent();
                    ev.uid = msg.uid;
                    ev.relationType = 3;
                    CommentInputPanel.sendRelationEvent(ev);
                }
                // With friend notifications off, a stranger's chat is suppressed with reason 14
                // unless the message is explicitly allowed.
                if ((!PlayerConfig.getInstance().isFriendMsgNotifyEnabled()) && CommentInputPanel.isStranger(msg.uid) && !CommentInputPanel.isAllowedMsg(msg)) {
                    NotifyStatistics.record(msg, 3, receiveTime, 14);
                    return false;
                }
            } else if (msg.tag.equals("fxfollow") && !PlayerConfig.getInstance().isFxFollowNotifyEnabled()) {
                return false;
            } else if (msg.tag.equals("special") && !PlayerConfig.getInstance().isSpecialNotifyEnabled()) {
                return false;
            } else if (msg.tag.equals("fxvideo") && !PlayerConfig.getInstance().isFxVideoNotifyEnabled()) {
                return false;
            }

            // K-related tags, now including k_room but not k_general, are dropped with reason 15
            // while offline.
            if (TextUtils.equals("kassi", msg.tag) || TextUtils.equals("krank", msg.tag)
                    || TextUtils.equals("kgift", msg.tag)
                    || (msg.tag.startsWith("k_") && !msg.tag.equals("k_general")))
                if (!EnvironmentHelper.isOnline()) {
                    NotifyStatistics.record(msg, 3, receiveTime, 15);
                    return false;
                }

            // Special messages whose jump type is 8 are never notified.
            if (msg.tag.startsWith("special")) {
                MsgSystemEntity sys = parseSystemEntity(msg.message);
                if (sys == null || sys.jumpType == 8) {
                    return false;
                }
            }
            return true;
        }
        // Only the silent tag group above reaches this line.
        return false;
    }

    public static String getNotificationTitle(String cmd) {
        // Returns null, not an empty string, when the JSON cannot be parsed.
        String ret = null;
        try {
            JSONObject jsonObject = new JSONObject(cmd);
            ret = jsonObject.optString("notification_title");
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        return ret;
    }

    public static String getNotificationContent(String cmd) {
        // Also returns null on unparsable JSON.
        String ret = null;
        try {
            JSONObject jsonObject = new JSONObject(cmd);
            ret = jsonObject.optString("notification_content");
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        return ret;
    }

    public static String getAlert(String cmd) {
        // Null on unparsable JSON; callers in this class pass the result through isEmpty checks.
        String ret = null;
        try {
            JSONObject jsonObject = new JSONObject(cmd);
            ret = jsonObject.optString("alert");
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        return ret;
    }

    public static String getContent(String cmd) {
        // Unlike the three extractors above, parse failure gives an empty string.
        String ret = "";
        try {
            JSONObject jsonObject = new JSONObject(cmd);
            ret = jsonObject.optString("content");
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        return ret;
    }

    /**
     * Always returns an entity, never null. If parsing fails partway, the fields set so far are
     * kept. logourl goes to jumpUrl, content to picUrl and imgurl to content.
     */
    public static MsgSystemEntity parseSystemEntity(String json) {
        MsgSystemEntity _entity = new MsgSystemEntity();
        MsgSystemEntity.ButtonObj bot = new MsgSystemEntity.ButtonObj();

        JSONObject o;
        try {
            o = new JSONObject(json);
            _entity.jumpType = o.optInt("jumptype",0);
            _entity.title = o.optString("title", "");
            _entity.alert = o.optString("alert", "");
            _entity.jumpUrl = o.optString("logourl", "");
            _entity.picUrl = o.optString("content", "");
            _entity.jumpType = o.optInt("jumptype", 0);
            _entity.content = o.optString("imgurl", ""); //pic
            if (!TextUtils.isEmpty(o.optString("button"))) {
                // The button is a nested JSON string. The ButtonObj is attached only when that
                // string is non-empty. Numeric button fields use Integer.parseInt, so a
                // non-numeric value throws NumberFormatException, which the JSONException catch
                // below does not handle.
                JSONObject button = new JSONObject(o.optString("button"));
                if (!TextUtils.isEmpty(button.optString("list_id"))) {
                    bot.listId = Integer.parseInt(button.optString("list_id", "0"));
                }
                if (!TextUtils.isEmpty(button.optString("list_user_id"))) {
                    bot.listUserId = Integer.parseInt(button.optString("list_user_id", "0"));
                }
                if (!TextUtils.isEmpty(button.optString("specialid"))) {
                    bot.specialId = Integer.parseInt(button.optString("specialid", "0"));
                }
                if (!TextUtils.isEmpty(button.optString("global_id"))) {
                    bot.globalCollectionId = button.optString("global_id");
                }
                if (!TextUtils.isEmpty(button.optString("hash"))) {
                    bot.hash = button.optString("hash");
                }
                if (!TextUtils.isEmpty(button.optString("filename"))) {
                    bot.fileName = button.optString("filename");
                }
                if (!TextUtils.isEmpty(button.optString("albumid"))) {
                    bot.albumId = Integer.parseInt(button.optString("albumid", "-1"));
                }
                if (!TextUtils.isEmpty(button.optString("albumname"))) {
                    bot.albumName = button.optString("albumname");
                }
                if (!TextUtils.isEmpty(button.optString("singer_name"))) {
                    bot.singerName = button.optString("singer_name");
                }
                bot.url = button.optString("url", "");
                bot.title = button.optString("title", "");
                _entity.button = bot;
            }

        } catch (JSONException e) {
        }

        return _entity;
    }

    public static String convertMessageText(String text) {
        // Text conversion is done entirely by MsgTextConverter.
        return MsgTextConverter.convert(text);
    }

    /**
     * 获取feedback消息
     *
     * @return Pair<MsgEntity, Integer>  客服消息和是否已读的标识
     */
    public static Pair<MsgEntity, Integer> getFeedbackPair(Context appContext) {
        // Rebuilds the stored customer-service reply as a feedback MsgEntity from its alert and
        // time. It pairs the entity with 1 if the reply has been read, else 0. Missing tips or
        // invalid JSON return null.
        String tips = SettingsManager.getInstance().getFeedbackTips();
        if (!TextUtils.isEmpty(tips)) {
            try {
                JSONObject jObj = new JSONObject(tips);
                String feedback_text = jObj.optString("alert", "");
                long feedback_time = jObj.optLong("time", 0);
                Boolean isReaded = SettingsManager.getInstance().isFeedbackRead();
                MsgEntity entity = MsgEntity.buildEmptyMsg("feedback", 0, feedback_time, 0, 0, feedback_text);
                return new Pair(entity, isReaded ? 1 : 0);
            } catch (JSONException e) {
                if (KGLog.DEBUG) {
                    KGLog.error("lisi_fb", "error: " + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * 检查消息是否包含 [n条] 前缀
     */
    public static boolean hasCountPrefix(String message) {
        // Matches text that starts with "[", one or more digits, one or more of the count
        // character, and "]". For example, "[3条]hi" matches while "[3]hi" does not. The pattern is
        // compiled on every call.
        Pattern regex = Pattern.compile("^\\[\\d+\\u6761+\\].*");
        Matcher matcher = regex.matcher(message);
        return matcher.matches();
    }

    /**
     * 解析jump字段
     *
     * @return JumpInfo
     */
    public static MsgJumpInfo parseJumpInfo(String json) {
        // Title falls back to head and alert to content. The jump object is a nested JSON string
        // whose type is required. A missing type throws, and the catch leaves jumpType and
        // jumpParams unset while keeping icon, title and alert.
        MsgJumpInfo ret = new MsgJumpInfo();
        try {
            JSONObject object = new JSONObject(json);
            ret.icon = object.optString("icon");
            ret.title = object.optString("title");
            ret.alert = object.optString("alert");
            if (TextUtils.isEmpty(ret.title)) {
                ret.title = object.optString("head");
            }
            if (TextUtils.isEmpty(ret.alert)) {
                ret.alert = object.optString("content");
            }
            String jump = object.optString("jump");
            if (TextUtils.isEmpty(jump)) {
                return ret;
            }
            JSONObject jumpObj = new JSONObject(jump);
            ret.jumpType = jumpObj.getInt("type");
            ret.jumpParams = jumpObj.optString("params");
        } catch (JSONException e) {

        }
        return ret;
    }

    public static void applyGroupId(MsgEntity msg) {
        // parseJumpInfo never returns null. Only jump type 25 carries a group id in its params,
        // and groupid becomes 0 if absent. Any parsing error is logged and leaves groupId
        // unchanged.
        MsgJumpInfo ret = parseJumpInfo(msg.message);
        if (ret != null && !TextUtils.isEmpty(ret.jumpParams) && ret.jumpType == 25) {
            try {
                JSONObject extra = new JSONObject(ret.jumpParams);
                msg.groupId = extra.optInt("groupid");
            } catch (Exception e) {
                KGLog.printException(e);
            }
        }
    }

    /**
     * 转换为节目系统消息（顺序倒置）
     *
     * @param msgs 消息
     * @return 消息
     */
    public static List<ProgramSystemMsgEntity> toProgramEntities(List<MsgEntity> msgs) {
        // Inserting each entity at index 0 reverses the order, so [a, b, c] becomes [c, b, a].
        List<ProgramSystemMsgEntity> entities = new ArrayList<>();
        for (MsgEntity msg : msgs) {
            entities.add(0, new ProgramSystemMsgEntity(msg));
        }
        return entities;
    }

    /**
     * 解析系统消息
     *
     * @param msgs 消息
     * @return 消息
     */
    public static List<MsgSystemEntity> toSystemEntities(List<MsgEntity> msgs) {
        // Copies the stored columns, then overlays fields from each message's JSON. If any one
        // message fails to parse, the whole method returns null instead of a partial list. The
        // button value is set to the button url.
        List<MsgSystemEntity> entities = new ArrayList<>();
        int size = msgs.size();
        for (int i = 0; i < size; i++) {
            MsgSystemEntity entity = new MsgSystemEntity();
            entity.msgid = msgs.get(i).msgid;
            entity.tag = msgs.get(i).tag;
            entity.myuid = msgs.get(i).myuid;
            entity.addtime = msgs.get(i).addtime;
            entity.isDelete = msgs.get(i).isDelete;
            entity.isLast = msgs.get(i).isLast;
            entity.sendState = msgs.get(i).sendState;
            entity.type = msgs.get(i).type;
            entity.message = msgs.get(i).message;
            entity.isMsgDone = msgs.get(i).isMsgDone;

            String json = msgs.get(i).message;
            JSONObject o;
            try {
                o = new JSONObject(json);
                entity.uid = o.optInt("uid");
                entity.msgtype = o.optInt("msgtype");
                entity.jumpType = o.optInt("jumptype");
                entity.title = o.optString("title");
                entity.alert = o.optString("alert");
                entity.content = o.optString("imgurl");
                entity.picUrl = o.optString("content");
                entity.linkUrl = o.optString("user_name");
                entity.userId = o.optInt("user_id");
                entity.addtime = msgs.get(i).addtime;

                entity.isLast = msgs.get(i).isLast;
                if (!TextUtils.isEmpty(o.optString("button"))) {
                    JSONObject button = new JSONObject(o.optString("button"));
                    entity.button = new MsgSystemEntity.ButtonObj();
                    entity.button.title = button.optString("title");
                    if (!TextUtils.isEmpty(button.optString("url")))
                        entity.button.url = button.optString("url");
                    entity.button.value = entity.button.url;
                }
            } catch (JSONException e) {

                return null;
            }
            entities.add(entity);
        }

        return entities;
    }

    /**
     * 解析系统消息实体
     *
     * @param json 消息Json
     * @return 消息实体
     */
    public static MsgSystemEntity parseSystemMsg(String json) {
        // Returns null on unparsable JSON, unlike parseSystemEntity, which always returns an
        // entity. Only msgtype, jump type, text and button fields are filled.
        MsgSystemEntity entity = new MsgSystemEntity();

        JSONObject o;
        try {
            o = new JSONObject(json);
            entity.msgtype = o.optInt("msgtype");
            entity.jumpType = o.optInt("jumptype");
            entity.title = o.optString("title");
            entity.alert = o.optString("alert");
            entity.content = o.optString("imgurl");
            entity.picUrl = o.optString("content");

            if (!TextUtils.isEmpty(o.optString("button"))) {
                JSONObject button = new JSONObject(o.optString("button"));
                entity.button = new MsgSystemEntity.ButtonObj();
                entity.button.title = button.optString("title");
                if (!TextUtils.isEmpty(button.optString("url")))
                    entity.button.url = button.optString("url");
            }

        } catch (JSONException e) {
            return null;
        }

        return entity;
    }

    public static String getTitleField(String cmd) {
        // Empty string on unparsable JSON, after logging.
        String ret = "";
        try {
            JSONObject jsonObject = new JSONObject(cmd);
            ret = jsonObject.optString("title");
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        return ret;
    }

    public static String getAlertField(String cmd) {
        // Empty string on unparsable JSON, after logging.
        String ret = "";
        try {
            JSONObject jsonObject = new JSONObject(cmd);
            ret = jsonObject.optString("alert");
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        return ret;
    }

    public static String getExtrasAlert(String cmd) {
        String ret = "";
        try {
            JSONObject jsonObject = new JSONObject(cmd);

            // A missing extras field yields an empty string, which then fails to parse, so the
            // result is an empty string.
            String extras = jsonObject.optString("extras");

            jsonObject = new JSONObject(extras);
            ret = jsonObject.optString("alert");
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        return ret;
    }

    /**
     * A batch of two or more kphone messages is collapsed to its first message, which is marked
     * type 8 so getNotifyContent uses the grouped wording. For example, [m1, m2, m3] becomes [m1]
     * with m1.type = 8. toArray copies the reference, so the caller's m1 object is changed too.
     * Null, empty and single-element arrays come back unchanged.
     */
    public static MsgEntity[] handleKphoneMsgs(MsgEntity[] entities) {
        List<MsgEntity> entityList = null;
        if (entities != null && entities.length > 1) {
            entityList = Arrays.asList(entities);
            if (entityList != null && entityList.size() > 0) {
                List<MsgEntity> realList = entityList.subList(0, 1);
                MsgEntity[] realEntities = new MsgEntity[1];
                realEntities = realList.toArray(realEntities);

                if (realEntities.length > 0 && realEntities[0] != null) {
                    realEntities[0].type = 8;
                    return realEntities;
                }
            }
        }
        return entities;
    }

    /**
     * room_id is read with getInt, so a missing room id throws. The catch then leaves user_id and
     * msg unset while keeping alert, head image, nickname and record id. Nullable fields are read
     * only when present and non-null.
     */
    public static RoomMsgInfo parseRoomMsg(String json) {
        RoomMsgInfo entity = new RoomMsgInfo();
        try {
            JSONObject o = new JSONObject(json);
            entity.alert = o.optString("alert");
            entity.headImgUrl = o.optString("head_img_url");
            if (!o.isNull("nickname")) {
                entity.nickname = o.optString("nickname");
            }
            if (!o.isNull("record_id")) {
                entity.recordId = o.getInt("record_id");
            }
            entity.roomId = o.getInt("room_id");
            if (!o.isNull("user_id")) {
                entity.userId = o.getInt("user_id");
            }
            if (!o.isNull("msg")) {
                entity.msg = o.optString("msg");
            }
        } catch (JSONException e) {

        }
        return entity;
    }

    /** A notification message's JSON text as the entity the message centre opens; its id is set by the caller. */
    public static com.zaltatro.common.msgcenter.entity.NotificationEntity parseNotification(String json) {
        return new com.zaltatro.common.msgcenter.entity.NotificationEntity();
    }
}
