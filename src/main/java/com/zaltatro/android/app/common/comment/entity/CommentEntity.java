package com.zaltatro.android.app.common.comment.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment of a song, a dynamic or another commented object, as the comment lists, holders and players read
 * it: who wrote it, on what (hash, mixid, childrenId and the module code of the comment service), its text, its
 * replies and its like state.
 */
public class CommentEntity {

    /** Like and oppose state of a comment. like and likeInfo name the same object. */
    public static class LikeInfo {
        public int count;
        public int likeCount;
        public boolean liked;
        public boolean haslike;
        public boolean hasoppose;
        public int show_like;
        public int show_oppose;
    }

    /** The commented song's play rights. */
    public static class SongInfo {
        public int privilege;
    }

    public String id;
    public String userId;
    public String userName;
    public String userPic;
    public String addTime;
    public String updateTime;

    public String hash;
    public String mixid;
    public String childrenId;
    public String childrenExtra;
    public String extraInfo;
    public String special_child_name;
    public String moduleCode;
    public String link;
    public String cover;

    private CommentContentEntity content;
    public String extraContent;
    public int replyNum;
    public String replyContent;
    public String replyUserId;
    public String replyUserName;

    public LikeInfo like = new LikeInfo();
    public LikeInfo likeInfo = like;
    public SongInfo songInfo;

    public boolean expanded;

    /** Takes a newer copy's counts and like state, keeping this object where lists hold it. */
    public void refresh(CommentEntity newer) {
        replyNum = newer.replyNum;
        like = newer.like;
        likeInfo = newer.like;
    }

    public CommentContentEntity getContent() {
        return content;
    }

    /** The comment's text, null when it has no content. */
    public String getContentStr() {
        return content == null ? null : content.getContent();
    }

    public ArrayList<CommentContentEntity.ImagesBean> getCmtImageEntities() {
        return content == null ? new ArrayList<CommentContentEntity.ImagesBean>() : content.getImages();
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /** The karaoke opus the comment carries, as the comment list sends it; null for a plain comment. */
    public CmtKtvOpusEntity cmtKtvOpusEntity;

    public CmtKtvOpusEntity getCmtKtvOpusEntity() {
        return cmtKtvOpusEntity;
    }

    /** A comment's redirect: "h5" opens jumpurl, "client" runs jumpclient's command; replybutton says whether replying stays. */
    public static class Generalize {
        public String jumptype;
        public String jumpurl;
        public org.json.JSONObject jumpclient;
        public ReplyButton replybutton;

        public static class ReplyButton {
            /** 1: the reply button replies as usual. */
            public int jumpstatus;
        }
    }

    /** A banner under a comment: its text. */
    public static class MInfo {
        public String desc;
    }

    /** The ads shown in a row of their own among the comments. */
    public static class DynamicAds {
        public List<Object> list;

        public List<Object> getList() {
            return list;
        }

        public boolean isEmpty() {
            return list == null || list.isEmpty();
        }
    }

    /** A row that leads elsewhere among the comments (a question, an ad): its kind and questions. */
    public static class MidDiversion {
        public int adtype;
        public Quora quora;

        public static class Quora {
            public List<Question> question_list;
        }

        public static class Question {
            public String id;

            public String getId() {
                return id;
            }
        }
    }

    /** The writer's fan tag of the singer commented on (empty when the writer is no fan). */
    public static class SpecialInfo {
        public String fanTagName;
        public String subTitle;

        public String getSubTitle() {
            return subTitle;
        }

        public String getFanTagName() {
            return fanTagName == null ? "" : fanTagName;
        }
    }

    /** The writer's VIP kind (0 none) and music pack kind, as the row's VIP icon shows them. */
    public static class VipInfo {
        public int vipType;
        public int musicPackType;
    }

    /** A medal the writer wears beside the name. */
    public static class MedalInfo {
        public String name;
        public String iconUrl;
    }

    /** The writer's identity (a singer, a musician...), named beside the name; authType above 0 is verified. */
    public static class AuthInfo {
        public int authType;
        public String name;
    }

    /** What an admin of the comments may do with this comment, and whether it is set on top (top 1; 2 after unsetting). */
    public static class AdminTag {
        public boolean canDelete;
        public boolean canTop;
        public int top;

        public void setTop(int top) {
            this.top = top;
        }
    }

    /** The picture the comment shows after its text (its key in the row's picture cache; a flag marks a gif). */
    public String exlImgUrl;
    public String imageKey;
    public String imageFlag;
    public String fanBadgeUrl;
    /** The comment's code, matched against the code a page asks to highlight ("0": none). */
    public String commentCode;
    public String highlightCode;
    /** The comment carries media (a video or a song card); its picture and voice addresses. */
    public boolean hasMedia;
    public String imageUrl;
    public String voiceUrl;
    public String fanBadgeSingerId;
    /** The page a tap on the comment's jump entry opens. */
    public String jumpUrl;
    /** The commented object (its special id and child, named) when the list mixes several. */
    public String special_id;
    public String specialChildId;
    public String specialChildName;
    /** How many replies the comment still takes from a guest (below 1: signing in comes first). */
    public int replyLimit;
    /** The signed-in user wrote this reply and may delete it. */
    public boolean canDelReply;
    /** The quoted comment was taken down: the row shows its own text only. */
    public boolean quoteHidden;
    /** The avatar pendant the writer wears. */
    public com.zaltatro.android.denpant.model.AvatorPendantModel.DenpantData pendant;
    public SpecialInfo specialInfo;
    public VipInfo vipInfo;
    public MedalInfo medalInfo;
    public AuthInfo authInfo;
    public AdminTag adminTag;
    /** An ad or a recommendation card that the list carries in a comment's place. */
    public DynamicAds dynamicAdvertizement;
    /** The label the service gives a comment (e.g. "精华" for an excellent one). */
    public String label;
    /** The net asked for the comment to show unfolded. */
    public boolean isExpandedForceByNet;
    /** The entry to all replies of the comment, as its reply list's last line shows it. */
    public String allDataEntry;
    /** The row stands just above a dynamic ad row (its divider is hidden). */
    public boolean aboveDynamicAd;
    /** Where a tap on the comment goes, when the service redirects it (see Generalize). */
    public Generalize mGeneralize;
    /** The banner shown under the comment, or null. */
    public MInfo minfo;
    public CmtMusicStory musicStory;
    public ArrayList<ReplyEntity> replyList;
    public MidDiversion midDiversionDataBean;
    /** The owner of what is commented on (a shared sound effect's author), and the effect file the comment shares. */
    public String ownerId;
    private com.zaltatro.android.app.eq.entity.CommunityAttachment communityAttachment;

    public com.zaltatro.android.app.eq.entity.CommunityAttachment getCommunityAttachment() {
        return communityAttachment;
    }

    public void setCommunityAttachment(com.zaltatro.android.app.eq.entity.CommunityAttachment communityAttachment) {
        this.communityAttachment = communityAttachment;
    }
    public Object recommendCard;

    public boolean isVerified() {
        return authInfo != null && authInfo.authType > 0;
    }

    /** The statistics' "id,hash;" of the comment. */
    public String buildFormatedBIData() {
        return id + "," + hash + ";";
    }

    public SpecialInfo getSpecialInfoEntity() {
        if (specialInfo == null) {
            specialInfo = new SpecialInfo();
        }
        return specialInfo;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    /** The writer's VIP kind (0 none), handed to the writer's user page. */
    public int getSvipType() {
        return vipInfo == null ? 0 : vipInfo.vipType;
    }

    /** The writer's music pack kind (0 none), handed to the writer's user page. */
    public int getSmpType() {
        return vipInfo == null ? 0 : vipInfo.musicPackType;
    }

    public MedalInfo getMedalInfo() {
        return medalInfo;
    }

    public AuthInfo getIdentityInfo() {
        return authInfo;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public AdminTag getCommentAdminTag() {
        return adminTag;
    }

    public boolean canShowAdminDel() {
        return adminTag != null && adminTag.canDelete;
    }

    public boolean canShowAdminTop() {
        return adminTag != null && adminTag.canTop;
    }

    public boolean isContentContainImg() {
        return !getCmtImageEntities().isEmpty();
    }

    public CmtMusicStory getMusicStory() {
        return musicStory;
    }

    public ArrayList<ReplyEntity> getReplyList() {
        return replyList;
    }

    public MidDiversion getMidDiversionDataBean() {
        return midDiversionDataBean;
    }

    public DynamicAds getDynamicAdvertizement() {
        return dynamicAdvertizement;
    }

    public Object getRecommendCard() {
        return recommendCard;
    }

    /**
     * When the comment was written, as a row shows it: the time the service sends ("yyyy-MM-dd HH:mm:ss"),
     * shortened to the day when shortForm, as it came when it reads otherwise.
     */
    public String getDisplayTime(boolean shortForm) {
        if (addTime == null) {
            return "";
        }
        return shortForm && addTime.length() >= 10 && addTime.charAt(4) == '-' ? addTime.substring(0, 10) : addTime;
    }

    /** The comment as statistics name it: id, writer and module code, with its text's length when full. */
    public String buildItemExposeFormatedData(boolean full) {
        StringBuilder data = new StringBuilder().append(id).append(':').append(userId).append(':').append(moduleCode);
        if (full) {
            String text = getContentStr();
            data.append(':').append(text == null ? 0 : text.length());
        }
        return data.toString();
    }

    /** The id of what the comment is on, as the service names it in a user's comment list. */
    public String resourceId;

    /** What the comment holds, as statistics name it: "图片" with pictures, else "文字". */
    public String getTypeStr() {
        ArrayList<CommentContentEntity.ImagesBean> images = getCmtImageEntities();
        return images != null && !images.isEmpty() ? "图片" : "文字";
    }

    /** The writer's star VIP kind, as the settings keep it. */
    public Object starVipType;

    public void setContentStr(String text) {
        if (content == null) {
            content = new CommentContentEntity();
        }
        content.setContent(text);
    }

    public void setCmtImageEntities(ArrayList<CommentContentEntity.ImagesBean> images) {
        if (content == null) {
            content = new CommentContentEntity();
        }
        content.getImages().clear();
        content.getImages().addAll(images);
    }

    public void setVipType(int vipType) {
        if (vipInfo == null) {
            vipInfo = new VipInfo();
        }
        vipInfo.vipType = vipType;
    }

    /** The music pack kind; anything but a number is none (0). */
    public void setMusicPackType(Object musicPackType) {
        if (vipInfo == null) {
            vipInfo = new VipInfo();
        }
        vipInfo.musicPackType = musicPackType instanceof Number ? ((Number) musicPackType).intValue() : 0;
    }

    public void setStarVipType(Object starVipType) {
        this.starVipType = starVipType;
    }
}
