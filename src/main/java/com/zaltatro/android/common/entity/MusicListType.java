/*
 * Holds one song list's data as plain fields, together with constants for the list kinds and the
 * defaults a page records. Several setters take an int or a long and store text: these numeric
 * overloads turn the number into its decimal string and hand it to the String setter. setSpecialId
 * works the other way and parses text into the long field. The two setSource overloads fill
 * different fields, source for an int and moduleSource for a String, so the type of the argument
 * decides which field changes.
 */
package com.zaltatro.android.common.entity;

/**
 * One of the user's song lists as the list tables and the cloud list protocol describe it: its ids, owner, name, type, cover and counts.
 */
public class MusicListType  {
    /** The kinds of list (listType): a playlist or an album. */
    public static final int TYPE_PLAYLIST = 1;
    /**
     * DEFAULT_TYPE below is defined as this constant, so changing TYPE_ALBUM changes the default
     * too.
     */
    public static final int TYPE_ALBUM = 2;
    /** An album of another kind (a program's, an audiobook's), listed with the albums. */
    public static final int TYPE_ALBUM_OTHER = 3;
    /** The kind a page's own list record takes: an album page records an album. */
    public static final int DEFAULT_TYPE = TYPE_ALBUM;
    /** The kind tag and origin of a list played from a playlist (special) page. */
    public static final String TYPE_SPECIAL = "special";
    /**
     * Same text as TYPE_SPECIAL but a separate constant, so either can change without the other.
     */
    public static final String ORIGIN_SPECIAL = "special";
    /** The category a played list is recorded under when it has no other. */
    public static final int DEFAULT_CATEGORY = 0;
    /**
     * name and listName are separate fields; getDisplayName prefers listName.
     */
    private String name;
    private int listType;
    private long listId;
    private long userId;
    private int sourceType;
    private String coverUrl;
    private long id;
    private int listSource;
    private int type;
    private int songCount;
    private String creatorName;
    private long cloudListId;
    private int status;
    private String icon;
    private long specialId;
    private int statType;
    private long createUserId;
    private long listUserId;
    private long resourceId;
    private String globalCollectionId;
    private String singer;
    private boolean talentAuthor;
    private String special_tag;
    private boolean tagged;
    private int tagLevel;
    private int fromType;
    private String listName;
    private long playTime;
    private String listKey;
    private long originalListId;
    private int source;
    private String moduleSource;
    private String intro;
    private String imageUrl;
    private int category;
    private long time;
    private long relatedId;
    private int flag;
    private String accountType;
    private String addTime;
    private String playlistId;
    private String createListId;
    private String createUserName;
    private String collectListId;
    private String singerName;
    private int chargeFlag;
    private String specialName;
    private String typeTag;
    private String globalId;
    private long ownerId;
    private int tag;
    private String origin;
    /**
     * count is held as text; setCount(int) stores its decimal form, so 12 becomes "12".
     */
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** The name the list is shown by: its list name, else its name. */
    public String getDisplayName() {
        // Only null counts as missing: a listName of "" is returned as "" even when name is set,
        // while a null listName with name "Road" gives "Road".
        return getListName() != null ? getListName() : getName();
    }

    public int getListSource() {
        return listSource;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSongCount() {
        return songCount;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCloudListId() {
        return cloudListId;
    }

    public int getStatus() {
        return status;
    }

    public String getIcon() {
        return icon;
    }

    public long getSpecialId() {
        return specialId;
    }

    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    public int getStatType() {
        return statType;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public long getListUserId() {
        return listUserId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getGlobalCollectionId() {
        return globalCollectionId;
    }

    public void setGlobalCollectionId(String globalCollectionId) {
        this.globalCollectionId = globalCollectionId;
    }

    public String getSinger() {
        return singer;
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

    public int getFromType() {
        return fromType;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public String getListKey() {
        return listKey;
    }

    public long getOriginalListId() {
        return originalListId;
    }

    public void setOriginalListId(long originalListId) {
        this.originalListId = originalListId;
    }

    /**
     * Sets the int source field only; the String overload below sets moduleSource, and neither
     * changes the other field.
     */
    public void setSource(int source) {
        this.source = source;
    }

    /** The module a page's list was opened from, by name. */
    public void setSource(String moduleSource) {
        this.moduleSource = moduleSource;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAddTime(long addTime) {
        // Stores the time as its decimal text, so 1500 becomes "1500", the same form
        // setAddTime(String) keeps.
        setAddTime(String.valueOf(addTime));
    }

    public void setAccountType(int accountType) {
        // The int is stored as its decimal text, so setAccountType(1) and setAccountType("1")
        // leave the same value.
        setAccountType(String.valueOf(accountType));
    }

    public void setCount(int count) {
        setCount(String.valueOf(count));
    }

    /** A special id as the server gives it; empty or not a number: 0. */
    public void setSpecialId(String specialId) {
        // Starts at 0 so that a failed parse falls through to storing 0. null, "", "12a" and a
        // number beyond the range of long all make parseLong throw NumberFormatException and end
        // as 0, while "305" stores 305.
        long id = 0;
        try {
            id = Long.parseLong(specialId);
        } catch (NumberFormatException e) {
            // "" when the list has none
        }
        // Hands the value to the long setter, so both overloads store specialId the same way.
        setSpecialId(id);
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setPlaylistId(int playlistId) {
        // Like the create-list and collect-list int setters, this one stores the number as decimal
        // text through the String setter, so 42 is kept as "42".
        setPlaylistId(String.valueOf(playlistId));
    }

    public void setCreateListId(String createListId) {
        this.createListId = createListId;
    }

    public void setCreateListId(int createListId) {
        setCreateListId(String.valueOf(createListId));
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCollectListId(String collectListId) {
        this.collectListId = collectListId;
    }

    public void setCollectListId(int collectListId) {
        setCollectListId(String.valueOf(collectListId));
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setChargeFlag(int chargeFlag) {
        this.chargeFlag = chargeFlag;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
