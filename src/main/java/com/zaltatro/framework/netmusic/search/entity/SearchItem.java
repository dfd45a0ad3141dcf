package com.zaltatro.framework.netmusic.search.entity;

import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.framework.database.PlaylistDbHelper;

import java.util.ArrayList;

/**
 * A row that a search shows over its results (an intercept row): its type (1 a web page, 2 a playlist, 3 a tag,
 * 4 a singer, 5 an album, 6 a radio, 7 a song list, 8 a video, 9 a banner, 10 a fee song, 11 a function, 12 a jump,
 * 13 a rank, 14 an anchor, 15 a star, 16 an AI radio) and what that type shows and opens.
 */
public class SearchItem {
    private int type;
    /** The radio channel of a radio row (type 6). */
    private Channel channel;
    /** The song list of a row of type 7, shown in the search page's playlist panel. */
    private PlaylistDbHelper.PlaylistData playlistData;
    /** The web banner's address (type 9), with its size. */
    private String bannerUrl;
    private int bannerWidth;
    private int bannerHeight;
    /** Whether the row is a link that the search's link handler opens at once. */
    private boolean linkItem;
    /** The anchors of an anchor row (type 14). */
    private ArrayList<AnchorModel.Anchor> anchors;
    private String imageUrl;
    private String displayName;
    private String description;
    /** The user of a star row (type 15). */
    private SingerUser singerUser;
    /** 1 while the singer's live room is live. */
    private int liveStatus;
    /** The video of a video row (type 8). */
    private MV mv;
    private int albumType;
    private String singerName;
    /** The AI radio programs of a row (type 16). */
    private AiProgram aiProgram;
    /** 12 for a variety show's page. */
    private int singerCategory;
    private int mvCount;
    private int albumCount;
    private int songCount;
    /** The singer's live room (0 for none). */
    private long liveRoomId;
    /** When the singer was last live, in seconds. */
    private long lastLiveTime;
    /** The singer's place on the energy rank (1 to 99 shows it). */
    private int energyRank;
    private int singerId;
    /** What the traces name the row by. */
    private String traceFlag;
    private String webUrl;
    private String specialName;
    private int listId;
    private long listUserId;
    private int specialId;
    private int collectCount;
    private String name;
    /** 1 a web or special tag, 0 a song tag. */
    private int tagType;
    private String jumpUrl;
    private int id;
    private String bannerImageUrl;
    private int songTag;
    private int albumTag;
    private String albumName;
    private int albumId;
    private String jumpName;
    private int rankId;

    /** The AI radio programs that a row offers: how many, and their ids. */
    public static class AiProgram {
        private int count;
        private long[] ids = new long[0];

        public int getCount() {
            return count;
        }

        public long[] getIds() {
            return ids;
        }

    }

    /** Whether the singer has a live room. */
    public boolean hasLiveRoom() {
        return liveRoomId > 0;
    }

    public int getType() {
        return type;
    }

    public Channel getChannel() {
        return channel;
    }

    public PlaylistDbHelper.PlaylistData getPlaylistData() {
        return playlistData;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public boolean isLinkItem() {
        return linkItem;
    }

    public ArrayList<AnchorModel.Anchor> getAnchors() {
        return anchors;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public SingerUser getSingerUser() {
        return singerUser;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public MV getMv() {
        return mv;
    }

    public int getAlbumType() {
        return albumType;
    }

    public String getSingerName() {
        return singerName;
    }

    public AiProgram getAiProgram() {
        return aiProgram;
    }

    public int getSingerCategory() {
        return singerCategory;
    }

    public int getMvCount() {
        return mvCount;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getSongCount() {
        return songCount;
    }

    public long getLiveRoomId() {
        return liveRoomId;
    }

    public long getLastLiveTime() {
        return lastLiveTime;
    }

    public int getEnergyRank() {
        return energyRank;
    }

    public int getSingerId() {
        return singerId;
    }

    public String getTraceFlag() {
        return traceFlag;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getSpecialName() {
        return specialName;
    }

    public int getListId() {
        return listId;
    }

    public long getListUserId() {
        return listUserId;
    }

    public int getSpecialId() {
        return specialId;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public String getName() {
        return name;
    }

    public int getTagType() {
        return tagType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getId() {
        return id;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public int getSongTag() {
        return songTag;
    }

    public int getAlbumTag() {
        return albumTag;
    }

    public String getAlbumName() {
        return albumName;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getJumpName() {
        return jumpName;
    }

    public int getRankId() {
        return rankId;
    }
}
