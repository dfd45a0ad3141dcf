package com.zaltatro.android.common.entity;

import java.util.ArrayList;

/**
 * A song list: the user's own lists, collected lists and albums, with the cloud ids that sync them, its creator, counts and download state.
 */
public class Playlist  {
    private String name;
    private int listId;
    private int id;
    private int songCount;
    private int listType;
    private String globalId;
    private int type;
    private int downloadedCount;
    private String creatorName;
    private long creatorId;
    private long globalCollectionId;
    private int listKind;
    private int statType;
    private ArrayList<Playlist.Tag> tags;
    private int status;
    private long albumId;
    private boolean netList;
    private long listUserId;
    private int downloadState;
    private String coverUrl;
    private long cloudId;
    private boolean mPrivate;
    private boolean published;
    private int downloadFlag;
    private boolean downloaded;
    private int updateCount;
    private long sourceAlbumId;
    private long localId;
    private int feeSource;
    private String imageUrl;
    private String cover;
    private int specialType;
    private int autoDownloadFlag;
    private long specialId;
    private String showNewTag;
    private String countFromCloud;
    private long listOid;
    private boolean privacy;
    private int offlineState;
    private boolean talentAuthor;
    private String special_tag;
    private boolean tagged;
    private int tagLevel;
    private int fromType;
    private String tagString;
    private String intro;
    private long reportId;
    private int reportSource;
    private int playSource;
    private int reviewType;
    private boolean multiList;
    private long playlistId;
    private String autoDownload;
    private long cloudListId;
    private long categoryId;
    private boolean online;
    private boolean mNew;
    private boolean update;
    private int updateType;
    private String tagInfo;
    private String description;
    private long createTime;
    private String version;
    private boolean newFlag;
    private boolean autoUpdate;
    private int updateState;
    private boolean systemList;
    private int playableCount;
    private int sourceType;
    private int submitStatus;
    private int submitFlag;
    private int source;
    private String userId;
    private int sort;
    private String sourceId;
    private boolean album;
    private String createUserName;
    private String createUserId;
    private String mark;
    private String subtitle;
    private String ownerId;
    private int tag;
    private String playTime;
    private String origin;
    private String relatedId;
    private String originalId;
    private String sourceListId;
    private String ugcTalentReview;
    private String publishTime;
    private String selected;
    private String nickname;
    private String songListId;
    private String sourceTag;
    private int count;
    private int sortType;
    private boolean hasUpdate;
    private boolean updated;
    private boolean newMark;
    private int createType;
    private int listSource;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSongCount() {
        return songCount;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDownloadedCount() {
        return downloadedCount;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public long getGlobalCollectionId() {
        return globalCollectionId;
    }

    public int getListKind() {
        return listKind;
    }

    public int getStatType() {
        return statType;
    }

    public ArrayList<Playlist.Tag> getTags() {
        return tags;
    }

    public int getStatus() {
        return status;
    }

    public long getAlbumId() {
        return albumId;
    }

    public boolean isNetList() {
        return netList;
    }

    public long getListUserId() {
        return listUserId;
    }

    public void setListUserId(long listUserId) {
        this.listUserId = listUserId;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getCloudId() {
        return cloudId;
    }

    public boolean isPrivate() {
        return mPrivate;
    }

    public boolean isPublished() {
        return published;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public long getSourceAlbumId() {
        return sourceAlbumId;
    }

    public long getLocalId() {
        return localId;
    }

    public int getFeeSource() {
        return feeSource;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCover() {
        return cover;
    }

    public int getSpecialType() {
        return specialType;
    }

    public int getAutoDownloadFlag() {
        return autoDownloadFlag;
    }

    public long getSpecialId() {
        return specialId;
    }

    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    public String getShowNewTag() {
        return showNewTag;
    }

    public String getCountFromCloud() {
        return countFromCloud;
    }

    public long getListOid() {
        return listOid;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public int getOfflineState() {
        return offlineState;
    }

    public void setOfflineState(int offlineState) {
        this.offlineState = offlineState;
    }

    public boolean isTalentAuthor() {
        return talentAuthor;
    }

    public String getSpecial_tag() {
        return special_tag;
    }

    public boolean isTagged() {
        return tagged;
    }

    public int getTagLevel() {
        return tagLevel;
    }

    public void setTagLevel(int tagLevel) {
        this.tagLevel = tagLevel;
    }

    public int getFromType() {
        return fromType;
    }

    public String getTagString() {
        return tagString;
    }

    public void setTagString(String tagString) {
        this.tagString = tagString;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public long getReportId() {
        return reportId;
    }

    public int getReportSource() {
        return reportSource;
    }

    public int getPlaySource() {
        return playSource;
    }

    public int getReviewType() {
        return reviewType;
    }

    public boolean isMultiList() {
        return multiList;
    }

    public long getPlaylistId() {
        return playlistId;
    }

    public String getAutoDownload() {
        return autoDownload;
    }

    public long getCloudListId() {
        return cloudListId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isNew() {
        return mNew;
    }

    public void setNew(boolean mNew) {
        this.mNew = mNew;
    }

    public boolean hasUpdate() {
        return update;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getTagInfo() {
        return tagInfo;
    }

    public String getDescription() {
        return description;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getVersion() {
        return version;
    }

    public boolean hasNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public int getUpdateState() {
        return updateState;
    }

    public boolean isSystemList() {
        return systemList;
    }

    public int getPlayableCount() {
        return playableCount;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSubmitStatus() {
        return submitStatus;
    }

    public int getSubmitFlag() {
        return submitFlag;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setAlbum(boolean album) {
        this.album = album;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return mark;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setSourceListId(String sourceListId) {
        this.sourceListId = sourceListId;
    }

    public void setUgcTalentReview(String ugcTalentReview) {
        this.ugcTalentReview = ugcTalentReview;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSongListId(String songListId) {
        this.songListId = songListId;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public void setNewMark(boolean newMark) {
        this.newMark = newMark;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public int getCreateType() {
        return createType;
    }

    public void setListSource(int listSource) {
        this.listSource = listSource;
    }

    public int getListSource() {
        return listSource;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The cover at the given size: the server's url holds {size}; size -1 leaves it as given. */
    public String getPicUrl(int size) {
        String url = coverUrl != null ? coverUrl : imageUrl;
        if (url == null || size < 0) {
            return url;
        }
        return url.replace("{size}", String.valueOf(size));
    }

    public String getIconUrl(int size) {
        return getPicUrl(size);
    }

    public String getAlbumCover(int size) {
        return getPicUrl(size);
    }

    public String getCoverUrl(int size) {
        return getPicUrl(size);
    }

    /** An album cover at a size; a round one is cut by the image loader. */
    public String getAlbumCoverUrl(int size, boolean round) {
        return getPicUrl(size);
    }

    public String getSizedCover(int size, boolean round) {
        return getPicUrl(size);
    }

    /** A tag that the list is filed under. */
    public static class Tag extends com.zaltatro.framework.mymusic.cloud.entity.PlaylistTagInfo.Tag {
    }
}
