/*
 * Holds one song list's data and carries it between Android components through Parcelable. The
 * Parcel constructor reads the fields and writeToParcel writes them, in one fixed order that both
 * must keep. The getters and setters read and write fields directly, except for a few. Several
 * setters take a long and store it as decimal text. setNickname writes the creator name. The
 * picture getters go through getPicUrl, which picks coverUrl over imageUrl and fills in the {size}
 * mark. Tags cross the parcel as a count followed by one record per tag, and a count of -1 stands
 * for a null list.
 */
package com.zaltatro.android.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.common.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A song list: the user's own lists, collected lists and albums, with the cloud ids that sync them, its creator, counts and download state.
 */
public class Playlist implements Parcelable {
    private String name;
    private int listId;
    private int id;
    private int songCount;
    private int listType;
    /**
     * Read by both getGlobalId and getGlobalCollectionId, so setGlobalId changes the value that
     * each of them returns.
     */
    private String globalId;
    private int type;
    private int downloadedCount;
    /**
     * Written by setCreatorName, setNickname and the Parcel constructor; whichever setter runs
     * last wins.
     */
    private String creatorName;
    private long creatorId;
    private int listKind;
    private int statType;
    /**
     * Stays null until the Parcel constructor fills it, since no setter is shown. The parcel keeps
     * null apart from empty: null is written as -1 and empty as 0.
     */
    private ArrayList<Playlist.Tag> tags;
    private int status;
    private long albumId;
    private boolean netList;
    private long listUserId;
    private int downloadState;
    /**
     * Preferred by getPicUrl whenever it is non-null; imageUrl is only the fallback.
     */
    private String coverUrl;
    /**
     * Kept as a long and parcelled as a long, so the full value survives the trip. Only getCloudId
     * narrows it.
     */
    private long cloudId;
    private boolean mPrivate;
    private boolean published;
    private int downloadFlag;
    private boolean downloaded;
    private int updateCount;
    private long sourceAlbumId;
    private long localId;
    private String feeSource;
    /**
     * Read directly by getImageUrl(int), and by getPicUrl only when coverUrl is null.
     */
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
    /**
     * Read by needCollectReport, where any value of zero or below means no report is due.
     */
    private long reportId;
    private int reportSource;
    private int playSource;
    private int reviewType;
    private boolean multiList;
    private List<PlaylistWithGlobal.MultiGlobal> multiGlobals;
    private long playlistId;
    private int extraType;
    private String extraSource;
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
    /**
     * Held as text, so setUserId(long) and setUserId(String) both end up in this one field.
     */
    private String userId;
    private int sort;
    /**
     * Held as text like userId: setSourceId(7L) stores "7", and getSourceId then returns "7".
     */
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
    /**
     * Only the long setter is shown, so this text always comes from String.valueOf, or from the
     * parcel.
     */
    private String originalId;
    private String sourceListId;
    private String ugcTalentReview;
    private String publishTime;
    private String selected;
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

    /** The global collection id is the list's global id. */
    public String getGlobalCollectionId() {
        // Returns the same field as getGlobalId, so the two ids cannot differ.
        return globalId;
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

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /** The list's cloud id, as the song list pages keep it (an int). */
    public int getCloudId() {
        // The cast keeps only the low 32 bits of the long field. 4294967297L comes back as 1, and
        // any value above Integer.MAX_VALUE wraps, while the stored long stays unchanged.
        return (int) cloudId;
    }

    public boolean isPrivate() {
        return mPrivate;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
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

    /** The fee source the list's songs are played under (a FeeSourceConstants code as text); empty for none. */
    public String getFeeSource() {
        return feeSource;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** The cover's address at the given size (its {size} mark filled in). */
    public String getImageUrl(int size) {
        // Reads imageUrl only and passes the sizing to NumberFormatUtils.getSizedUrl, so unlike
        // getPicUrl it never looks at coverUrl.
        return NumberFormatUtils.getSizedUrl(imageUrl, size);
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

    /** The issues of a playlist published in several; null for one of a single issue. */
    public List<PlaylistWithGlobal.MultiGlobal> getMultiGlobals() {
        return multiGlobals;
    }

    public boolean isMultiGlobal() {
        // True only for two or more issues. A null list, an empty one or a list of one all give
        // false, so a single-issue list counts as plain here even when getMultiGlobals returns a
        // non-null list.
        return multiGlobals != null && multiGlobals.size() > 1;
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

    public void setUserId(long userId) {
        // Stores the decimal text: setUserId(42L) leaves "42" in userId, the same as
        // setUserId("42").
        this.userId = String.valueOf(userId);
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceId(long sourceId) {
        // Converts with String.valueOf, so a negative id keeps its sign: -5 becomes "-5".
        this.sourceId = String.valueOf(sourceId);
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

    public void setCreateUserId(long createUserId) {
        // Same conversion as the other long setters; the text form is what gets parcelled.
        this.createUserId = String.valueOf(createUserId);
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

    public void setOriginalId(long originalId) {
        // The long is turned into text at once, and the parcel carries it as a string.
        this.originalId = String.valueOf(originalId);
    }

    public void setSourceListId(long sourceListId) {
        // Stores the decimal text of the id, as the other long-to-text setters do.
        this.sourceListId = String.valueOf(sourceListId);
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

    /** The creator's nickname, as some lists' answers name it. */
    public void setNickname(String nickname) {
        // Writes creatorName directly, so a later setCreatorName call replaces it and
        // getCreatorName returns it.
        this.creatorName = nickname;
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
        // A non-null coverUrl wins even when imageUrl is also set. imageUrl is used only when
        // coverUrl is null.
        String url = coverUrl != null ? coverUrl : imageUrl;
        // With no url, null comes back. Any negative size, not just -1, returns the url with its
        // {size} mark still in place.
        if (url == null || size < 0) {
            return url;
        }
        // String.replace swaps every {size} mark in the url. With size 300, "a/{size}/b" becomes
        // "a/300/b", and a url without the mark comes back unchanged.
        return url.replace("{size}", String.valueOf(size));
    }

    public String getIconUrl(int size) {
        // Delegates to getPicUrl, so it follows the same coverUrl-first choice and the same
        // negative-size rule.
        return getPicUrl(size);
    }

    public String getAlbumCover(int size) {
        // Same result as getPicUrl(size); this name just gives album screens their own entry
        // point.
        return getPicUrl(size);
    }

    public String getCoverUrl(int size) {
        // Unlike getCoverUrl(), this overload can fall back to imageUrl when coverUrl is null, and
        // it fills in the size.
        return getPicUrl(size);
    }

    /** An album cover at a size; a round one is cut by the image loader. */
    public String getAlbumCoverUrl(int size, boolean round) {
        // Returns the same text as getPicUrl(size) for either value of round.
        return getPicUrl(size);
    }

    public String getSizedCover(int size, boolean round) {
        // Gives the same url as getPicUrl(size) whatever round holds.
        return getPicUrl(size);
    }

    /** Whether collecting the list is reported back to the list's source (it came with a report id). */
    public boolean needCollectReport() {
        // True only for a report id of 1 or more. A list built with the no-arg constructor keeps 0
        // and gives false.
        return reportId > 0;
    }

    public int getExtraType() {
        return extraType;
    }

    public String getExtraSource() {
        return extraSource;
    }

    /**
     * Leaves every field at its Java default: strings and tags null, numbers 0, flags false.
     */
    public Playlist() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Adding, removing or moving a field on one
     * side only would shift every later read onto the wrong value and type.
     */
    protected Playlist(Parcel in) {
        name = in.readString();
        listId = in.readInt();
        id = in.readInt();
        songCount = in.readInt();
        listType = in.readInt();
        globalId = in.readString();
        type = in.readInt();
        downloadedCount = in.readInt();
        creatorName = in.readString();
        creatorId = in.readLong();
        listKind = in.readInt();
        statType = in.readInt();
        // The count that writeToParcel put ahead of the tag records; -1 marks a tags list that was
        // null.
        int tagCount = in.readInt();
        // A count of 0 still builds an empty list, so null and empty stay apart after the trip; a
        // negative count leaves tags null.
        if (tagCount >= 0) {
            tags = new ArrayList<>();
            for (int i = 0; i < tagCount; i++) {
                // Each tag is read back as id, parent id and name, the order writeToParcel used,
                // and is added in its original position.
                Playlist.Tag tag = new Playlist.Tag();
                tag.tag_id = in.readInt();
                tag.parent_id = in.readInt();
                tag.tag_name = in.readString();
                tags.add(tag);
            }
        }
        status = in.readInt();
        albumId = in.readLong();
        // Booleans travel as ints, and any non-zero value reads back as true.
        netList = in.readInt() != 0;
        listUserId = in.readLong();
        downloadState = in.readInt();
        coverUrl = in.readString();
        // Read as a full long, matching writeLong in writeToParcel, though getCloudId later
        // narrows it.
        cloudId = in.readLong();
        mPrivate = in.readInt() != 0;
        published = in.readInt() != 0;
        downloadFlag = in.readInt();
        downloaded = in.readInt() != 0;
        updateCount = in.readInt();
        sourceAlbumId = in.readLong();
        localId = in.readLong();
        feeSource = in.readString();
        imageUrl = in.readString();
        cover = in.readString();
        specialType = in.readInt();
        autoDownloadFlag = in.readInt();
        specialId = in.readLong();
        showNewTag = in.readString();
        countFromCloud = in.readString();
        listOid = in.readLong();
        privacy = in.readInt() != 0;
        offlineState = in.readInt();
        talentAuthor = in.readInt() != 0;
        special_tag = in.readString();
        tagged = in.readInt() != 0;
        tagLevel = in.readInt();
        fromType = in.readInt();
        tagString = in.readString();
        intro = in.readString();
        reportId = in.readLong();
        reportSource = in.readInt();
        playSource = in.readInt();
        reviewType = in.readInt();
        multiList = in.readInt() != 0;
        playlistId = in.readLong();
        autoDownload = in.readString();
        cloudListId = in.readLong();
        categoryId = in.readLong();
        online = in.readInt() != 0;
        mNew = in.readInt() != 0;
        update = in.readInt() != 0;
        updateType = in.readInt();
        tagInfo = in.readString();
        description = in.readString();
        createTime = in.readLong();
        version = in.readString();
        newFlag = in.readInt() != 0;
        autoUpdate = in.readInt() != 0;
        updateState = in.readInt();
        systemList = in.readInt() != 0;
        playableCount = in.readInt();
        sourceType = in.readInt();
        submitStatus = in.readInt();
        submitFlag = in.readInt();
        source = in.readInt();
        userId = in.readString();
        sort = in.readInt();
        sourceId = in.readString();
        album = in.readInt() != 0;
        createUserName = in.readString();
        createUserId = in.readString();
        mark = in.readString();
        subtitle = in.readString();
        ownerId = in.readString();
        tag = in.readInt();
        playTime = in.readString();
        origin = in.readString();
        relatedId = in.readString();
        originalId = in.readString();
        sourceListId = in.readString();
        ugcTalentReview = in.readString();
        publishTime = in.readString();
        selected = in.readString();
        songListId = in.readString();
        sourceTag = in.readString();
        count = in.readInt();
        sortType = in.readInt();
        hasUpdate = in.readInt() != 0;
        updated = in.readInt() != 0;
        newMark = in.readInt() != 0;
        createType = in.readInt();
        listSource = in.readInt();
        url = in.readString();
        // extraType and extraSource come last in both methods, so new fields must go after them on
        // both sides to keep the order matched.
        extraType = in.readInt();
        extraSource = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors; every value written is a primitive or a
        // string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, one write per read and in the same order.
        dest.writeString(name);
        dest.writeInt(listId);
        dest.writeInt(id);
        dest.writeInt(songCount);
        dest.writeInt(listType);
        dest.writeString(globalId);
        dest.writeInt(type);
        dest.writeInt(downloadedCount);
        dest.writeString(creatorName);
        dest.writeLong(creatorId);
        dest.writeInt(listKind);
        dest.writeInt(statType);
        // Writes -1 for a null list and the size otherwise, so the reader can restore null and
        // empty as different states.
        dest.writeInt(tags == null ? -1 : tags.size());
        if (tags != null) {
            // Each tag takes three slots, an int id, an int parent id and a string name, matching
            // the reads in the constructor.
            for (Playlist.Tag tag : tags) {
                dest.writeInt(tag.tag_id);
                dest.writeInt(tag.parent_id);
                dest.writeString(tag.tag_name);
            }
        }
        dest.writeInt(status);
        dest.writeLong(albumId);
        // Booleans are written as 1 or 0 because they are stored as ints; the reader treats any
        // non-zero value as true.
        dest.writeInt(netList ? 1 : 0);
        dest.writeLong(listUserId);
        dest.writeInt(downloadState);
        dest.writeString(coverUrl);
        // Written as a long so the full cloud id survives, whatever getCloudId later returns.
        dest.writeLong(cloudId);
        dest.writeInt(mPrivate ? 1 : 0);
        dest.writeInt(published ? 1 : 0);
        dest.writeInt(downloadFlag);
        dest.writeInt(downloaded ? 1 : 0);
        dest.writeInt(updateCount);
        dest.writeLong(sourceAlbumId);
        dest.writeLong(localId);
        dest.writeString(feeSource);
        dest.writeString(imageUrl);
        dest.writeString(cover);
        dest.writeInt(specialType);
        dest.writeInt(autoDownloadFlag);
        dest.writeLong(specialId);
        dest.writeString(showNewTag);
        dest.writeString(countFromCloud);
        dest.writeLong(listOid);
        dest.writeInt(privacy ? 1 : 0);
        dest.writeInt(offlineState);
        dest.writeInt(talentAuthor ? 1 : 0);
        dest.writeString(special_tag);
        dest.writeInt(tagged ? 1 : 0);
        dest.writeInt(tagLevel);
        dest.writeInt(fromType);
        dest.writeString(tagString);
        dest.writeString(intro);
        dest.writeLong(reportId);
        dest.writeInt(reportSource);
        dest.writeInt(playSource);
        dest.writeInt(reviewType);
        dest.writeInt(multiList ? 1 : 0);
        dest.writeLong(playlistId);
        dest.writeString(autoDownload);
        dest.writeLong(cloudListId);
        dest.writeLong(categoryId);
        dest.writeInt(online ? 1 : 0);
        dest.writeInt(mNew ? 1 : 0);
        dest.writeInt(update ? 1 : 0);
        dest.writeInt(updateType);
        dest.writeString(tagInfo);
        dest.writeString(description);
        dest.writeLong(createTime);
        dest.writeString(version);
        dest.writeInt(newFlag ? 1 : 0);
        dest.writeInt(autoUpdate ? 1 : 0);
        dest.writeInt(updateState);
        dest.writeInt(systemList ? 1 : 0);
        dest.writeInt(playableCount);
        dest.writeInt(sourceType);
        dest.writeInt(submitStatus);
        dest.writeInt(submitFlag);
        dest.writeInt(source);
        dest.writeString(userId);
        dest.writeInt(sort);
        dest.writeString(sourceId);
        dest.writeInt(album ? 1 : 0);
        dest.writeString(createUserName);
        dest.writeString(createUserId);
        dest.writeString(mark);
        dest.writeString(subtitle);
        dest.writeString(ownerId);
        dest.writeInt(tag);
        dest.writeString(playTime);
        dest.writeString(origin);
        dest.writeString(relatedId);
        dest.writeString(originalId);
        dest.writeString(sourceListId);
        dest.writeString(ugcTalentReview);
        dest.writeString(publishTime);
        dest.writeString(selected);
        dest.writeString(songListId);
        dest.writeString(sourceTag);
        dest.writeInt(count);
        dest.writeInt(sortType);
        dest.writeInt(hasUpdate ? 1 : 0);
        dest.writeInt(updated ? 1 : 0);
        dest.writeInt(newMark ? 1 : 0);
        dest.writeInt(createType);
        dest.writeInt(listSource);
        dest.writeString(url);
        dest.writeInt(extraType);
        dest.writeString(extraSource);
    }

    /**
     * Android uses this static CREATOR to rebuild a Playlist from a parcel. createFromParcel hands
     * off to the protected Parcel constructor.
     */
    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        @Override
        public Playlist[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the caller fills it.
            return new Playlist[size];
        }
    };

    /** A tag that the list is filed under. */
    public static class Tag extends com.zaltatro.framework.mymusic.cloud.entity.PlaylistTagInfo.Tag {
    }
}
