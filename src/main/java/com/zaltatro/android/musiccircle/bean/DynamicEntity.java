package com.zaltatro.android.musiccircle.bean;

import com.zaltatro.android.app.msgchat.image.bean.ImageEntity;
import com.zaltatro.android.app.topic.entity.CommentEntityWithMusicInfo;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean;

import java.util.List;

/**
 * @Description: 动态的实体对象
 */
public class DynamicEntity extends CommentEntityWithMusicInfo {
    /**
     * dt holds the DT_TYPE_* codes as strings, so comparisons must use equals, not ==.
     */
    /** A dynamic that this user posted here and that is (or was) uploading: its local id, the task's. */
    public boolean isLocal;
    public String localId;
    /** What the dynamic says it did ("发布"), the song it carries and the id of the media it is about. */
    public String actionText;
    public com.zaltatro.android.common.entity.KGMusic music;
    public String mediaId;
    public String dt;//dt(1，歌曲，2：歌单 3：mv 4:专辑）

    public static final String DT_TYPE_SONG = "1";//歌曲
    public static final String DT_TYPE_SONGLIST = "2";//歌单
    public static final String DT_TYPE_MV = "3";//mv
    public static final String DT_TYPE_ALBUM = "4";//专辑
    public static final String DT_TYPE_H5 = "5";//H5动态
    public static final String DT_TYPE_TEXT_AND_IMAGE = "6";//图文动态

    /**
     * An upload shows 30 until real progress is set.
     */
    public int uploadProgress = 30;//默认30
    public boolean isUploading = false;//标记本实体是否在上传中
    public boolean isUploadingFailed = false;//上传失败
    /** Whether the dynamic and its pictures are on the server (its pictures then load from there). */
    public boolean uploaded = true;
    /** What the poster did (collect, share, publish, ugc, cmt, ...), and the comments on it (the poster's id: CommentEntity's ownerId). */
    public String action;
    public int commentCount;
    public VideoBean mvInfo;//mv信息
    public List<ImageEntity> pics = null;//上传的动态图片信息

    public String contenturl;//专辑和h5动态内容链接

    public String itemHeader;//动态列表顶部提示语

    public AcsingInfo acsinginfo;//唱聊相关信息

    public DynamicDetailEntity detailEntity;//动态详情实体

    public ContentViewerEntity contentViewerEntity;

    public MZShareVideo mzShareVideo;//摩擦短视频

    public int showOpusGift = 0;
    public int iscmt = 0; //是否需要显示评论数,1,没评论数，0表示有
    public Object tag;
    public int hideUnfollowButton = 0;
    public String mhPack;
    public String fileid;

    public String sourceType;
    public String pack;

    public String sourceStr;


    public String dreturnserver;
    public int bid;
    public String chash;
    public String jsonContent;
    public int gotoPublish; //0有回调(点击动态 发布成功时是否需要查询  新动态是否跳转投稿)

    public String uniqKey;//动态id

    public int showReply;

    /** The report page's source, the creation time ("yyyy-MM-dd HH:mm:ss") and the comment count. */
    public String reportSource;
    public String createTime;
    public int commentsNum;
    public String childId;//动态评论的子对象id
    public int replyCount;

    /** The user centre's source for a dynamic's writer (as the dynamics list opens it). */
    public int getUserSource() {
        return 22;
    }

    /** The writer's kind that the user centre shows: the writer's VIP kind. */
    public int getUserType() {
        return getSvipType();
    }

    /**
     * sourceType must be non-null, because a switch on a null String throws NullPointerException.
     * Every call overwrites sourceStr, and unknown types give "其他".
     */
    public String getSourceStr() {
        switch (sourceType) {
            case "collect":
                sourceStr = "收藏";
                break;
            case "share":
                sourceStr = "分享";
                break;
            case "publish":
                sourceStr = "用户发布";
                break;
            case "cmt":
                sourceStr = "评论";
                break;
            case "rank":
                sourceStr = "最近听歌";
                break;
            case "acsing":
                sourceStr = "K歌";
                break;
            default:
                sourceStr = "其他";
        }
        return sourceStr;
    }


    public DynamicEntity() {
    }

    public DynamicEntity(String songInfo, String musicInfo, String Time, String hashProp) {
        super(songInfo, musicInfo, Time, hashProp);
    }

    /**
     * Produces "id,bid,sourceType,dt,hash,chash,X;", where X is 1 if there is at least one comment
     * image and 0 otherwise. Null fields appear as "null".
     */
    public String buildFormatedBIDataWithImagesCount() {
        return id + "," + bid + "," + sourceType + "," + dt + "," + hash + "," + chash + "," + (getCmtImageEntities() != null && getCmtImageEntities().size() >= 1 ? "1" : "0") + ";";
    }

    @Override
    public String buildFormatedBIData() {
        return id + "," + bid + "," + sourceType + "," + dt + "," + hash + "," + chash + ";";
    }

    /** The cover of what the dynamic shows, at list size: the MV's cover for an MV, else the dynamic's own cover. */
    public String getCoverThumbnail() {
        String url = mvInfo != null && mvInfo.coverUrl != null ? mvInfo.coverUrl : cover;
        return url == null ? null : url.replace("{size}", "150");
    }
}
