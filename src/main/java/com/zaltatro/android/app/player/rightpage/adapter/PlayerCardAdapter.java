/*
 * Feeds the player's right-hand card list. Each list item is a VersionEntry whose name picks one
 * of seven card types, and each type is backed by a single lazily created holder that is reused
 * for the adapter's life. Callers push section data through the set methods, which store the list
 * and position in fields and forward them to the matching holder. When that holder does not exist
 * yet, they call callback.onViewNotReady() instead, and onMakeViewHolder later replays the stored
 * data into the new holder. Song, album, version and playing state share one SongInfoEntity kept
 * at index 0 of infoList, and the clear methods reset a section's position, list and holder.
 */
package com.zaltatro.android.app.player.rightpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.player.model.PlayingInfo;
import com.zaltatro.android.app.player.domain.rec.RecEntities.RecAlbum;
import com.zaltatro.android.app.player.domain.rec.RecEntities.RecSong;
import com.zaltatro.android.app.player.domain.rec.RecEntities.RecVersion;
import com.zaltatro.android.app.player.rightpage.holder.AlbumHolder;
import com.zaltatro.android.app.player.rightpage.holder.CardSection;
import com.zaltatro.android.app.player.rightpage.holder.CardSectionHolder;
import com.zaltatro.android.app.player.rightpage.holder.ChuanSvHolder;
import com.zaltatro.android.app.player.rightpage.holder.KtvHolder;
import com.zaltatro.android.app.player.rightpage.holder.ListenerHolder;
import com.zaltatro.android.app.player.rightpage.holder.ShortVideoHolder;
import com.zaltatro.android.app.player.rightpage.holder.SongInfoHolder;
import com.zaltatro.android.app.player.rightpage.holder.VersionHolder;
import com.zaltatro.android.app.player.rightpage.RightPageContract.CardCallback;
import com.zaltatro.android.app.player.rightpage.RightPageMenu.VersionEntry;
import com.zaltatro.android.app.player.rightpage.entity.RelatedChuanSvEntity;
import com.zaltatro.android.app.player.rightpage.entity.RelatedKtvEntity;
import com.zaltatro.android.app.player.rightpage.entity.RelatedListenerEntity;
import com.zaltatro.android.app.player.rightpage.entity.SongInfoEntity;
import com.zaltatro.android.app.player.rightpage.entity.VersionItem;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayerCardAdapter extends AbstractKGRecyclerAdapter<VersionEntry> implements CardActions{

    private LayoutInflater inflater;
    private Context context;
    /**
     * Each position field holds the position last given to the matching setter and is passed to
     * that holder's update(); the clear methods reset it to 0.
     */
    private int versionPos;
    private List<OpusInfo> opusList;
    private int opusPos;
    private List<RelatedKtvEntity.DataBean.RecommendOpusListBean> ktvList;
    private int ktvPos;
    private List<RelatedListenerEntity.DataBean.UserListBean> listenerList;
    private int listenerPos;
    private ArrayList<RelatedChuanSvEntity.DataBean> chuanSvList;
    private int chuanSvPos;
    private ArrayList<VersionItem> versionList;
    private ArrayList<SingerAlbum> albumList;
    private int albumPos;
    private ArrayList<SongInfoEntity> infoList;

    /**
     * One holder per section, built on the first onMakeViewHolder call for its type and then kept,
     * so later set calls can update it directly instead of waiting for a rebind.
     */
    private CardSection versionHolder;
    private CardSection shortVideoHolder;
    private CardSection ktvHolder;
    private CardSection listenerHolder;
    private CardSection chuanSvHolder;
    private CardSection infoHolder;
    private CardSection albumHolder;

    /**
     * View type ids returned by getItemType; only TYPE_SONG_INFO inflates its own layout, and
     * every other type shares the same card layout.
     */
    private final int TYPE_SONG_INFO = 0;
    private final int TYPE_OTHER_VERSION = 1;
    private final int TYPE_HOT_ALBUM = 2;
    private final int TYPE_SERIAL_VIDEO = 3;
    private final int TYPE_SHORT_VIDEO = 4;
    private final int TYPE_KTV_OPUS = 5;
    private final int TYPE_LISTENER = 6;

    private CardCallback callback;

    public PlayerCardAdapter(Context context, CardCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        if(KGLog.DEBUG) KGLog.debug("PlayerRightPageCardAdapter", "onMakeViewHolder: type="+viewType);
        View view;
        // The shared card layout is inflated for any type other than song info, but it is only
        // used when that type's holder has not been created yet.
        if (viewType != TYPE_SONG_INFO) {
            view = inflater.inflate(R.layout.aqw, parent, false);
        } else {
            view = null;
        }
        switch (viewType) {
        case TYPE_SONG_INFO:
            // Song info builds its holder from its own layout, and any stored infoList is replayed
            // with a fixed position argument of 1.
            if (infoHolder == null) {
                View layout = inflater.inflate(R.layout.aqx, parent, false);
                infoHolder = new SongInfoHolder(layout, context, this);
            }
            if (infoList != null) {
                infoHolder.update(infoList, 1);
            }
            return (KGRecyclerView.ViewHolder)infoHolder;
        case TYPE_OTHER_VERSION:
            // The holder is made only once; if versionList was set before the holder existed, the
            // stored list and position are pushed into it now, and the other sections below follow
            // the same pattern.
            if (versionHolder == null) {
                versionHolder = new VersionHolder(view, context, this);
            }
            if (versionList != null) {
                versionHolder.update(versionList, versionPos);
            }
            return (KGRecyclerView.ViewHolder)versionHolder;
        case TYPE_HOT_ALBUM:
            if (albumHolder == null) {
                albumHolder = new AlbumHolder(view, context, this);
            }
            if (albumList != null) {
                albumHolder.update(albumList, albumPos);
            }
            return (KGRecyclerView.ViewHolder)albumHolder;
        case TYPE_SHORT_VIDEO:
            if (shortVideoHolder == null) {
                shortVideoHolder = new ShortVideoHolder(view, context, this);
            }
            if (opusList != null) {
                shortVideoHolder.update(opusList, opusPos);
            }
            return (KGRecyclerView.ViewHolder)shortVideoHolder;
        case TYPE_SERIAL_VIDEO:
            if (chuanSvHolder == null) {
                chuanSvHolder = new ChuanSvHolder(view, context, this);
            }
            if (chuanSvList != null) {
                chuanSvHolder.update(chuanSvList, chuanSvPos);
            }
            return (KGRecyclerView.ViewHolder)chuanSvHolder;
        case TYPE_KTV_OPUS:
            if (ktvHolder == null) {
                ktvHolder = new KtvHolder(view, context, this);
            }
            if (ktvList != null) {
                ktvHolder.update(ktvList, ktvPos);
            }
            return (KGRecyclerView.ViewHolder)ktvHolder;
        case TYPE_LISTENER:
            if (listenerHolder == null) {
                listenerHolder = new ListenerHolder(view, context, this);
            }
            if (listenerList != null) {
                listenerHolder.update(listenerList, listenerPos);
            }
            return (KGRecyclerView.ViewHolder)listenerHolder;
        }
        // Any other type, including the -1 that getItemType returns for an unrecognised name,
        // yields null.
        return null;
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        if(KGLog.DEBUG) KGLog.debug("PlayerRightPageCardAdapter", "onBoundViewHolder: pos="+position);
        // The song info holder is checked separately from CardSectionHolder; both receive the
        // VersionEntry at this position.
        if (holder instanceof CardSectionHolder) {
            ((CardSectionHolder)holder).bind(getItem(position), position);
        } else if (holder instanceof SongInfoHolder) {
            ((SongInfoHolder)holder).bind(getItem(position), position);
        }
    }

    @Override
    public int getItemType(int pos) {
        VersionEntry entry = getItem(pos);
        // The card type is chosen by exact match of the entry's display name against fixed section
        // titles, e.g. an entry named 其他版本 maps to TYPE_OTHER_VERSION (1).
        switch (entry.name) {
        case "包含这首歌曲的热门专辑":
            return TYPE_HOT_ALBUM;
        case "其他版本":
            return TYPE_OTHER_VERSION;
        case "相关K歌作品":
            return TYPE_KTV_OPUS;
        case "相关音乐短视频":
            return TYPE_SHORT_VIDEO;
        case "相关串串视频":
            return TYPE_SERIAL_VIDEO;
        case "正在听这首歌的人":
            return TYPE_LISTENER;
        case "歌曲信息":
            return TYPE_SONG_INFO;
        }
        // Unmatched names are reported through CompatUtils, and -1 is returned as the type.
        CompatUtils.reportError("PlayerRightPageCardAdapter viewType is invalid  itemName=" + entry.name, false);
        return -1;
    }

    /**
     * Resets the stored data, position and holder of the section whose title equals itemName,
     * using the same titles as getItemType; an unknown name does nothing.
     */
    public void showSection(String itemName) {
        switch (itemName) {
        case "包含这首歌曲的热门专辑":
            clearAlbums();
            break;
        case "其他版本":
            clearVersions();
            break;
        case "相关K歌作品":
            clearKtv();
            break;
        case "相关音乐短视频":
            clearOpus();
            break;
        case "相关串串视频":
            clearChuanSv();
            break;
        case "正在听这首歌的人":
            clearListeners();
            break;
        case "歌曲信息":
            clearInfo();
            break;
        }
    }

    public void setVersions(List<KGMusic> standards, List<KGMusic> kmrs, int versionPos) {
        // The list object is reused and cleared rather than replaced, so a holder that was already
        // given it sees the new contents.
        if (versionList == null) {
            versionList = new ArrayList<>();
        } else {
            versionList.clear();
        }
        // At most two entries; a standard version leads when there is one
        if (standards == null || standards.size() <= 0) {
            if (kmrs != null && kmrs.size() > 0) {
                versionList.add(new VersionItem(kmrs.get(0), true));
                if (standards != null && standards.size() > 0) {
                    versionList.add(new VersionItem(standards.get(0), false));
                } else if (kmrs.size() > 1) {
                    versionList.add(new VersionItem(kmrs.get(1), true));
                }
            }
        } else {
            versionList.add(new VersionItem(standards.get(0), false));
            if (kmrs != null && kmrs.size() > 0) {
                versionList.add(new VersionItem(kmrs.get(0), true));
            } else if (standards.size() > 1) {
                versionList.add(new VersionItem(standards.get(1), false));
            }
        }
        this.versionPos = versionPos;
        // A VersionHolder also receives the full raw standard and kmr lists, not only the two
        // entries picked above.
        if (versionHolder instanceof VersionHolder) {
            ((VersionHolder)versionHolder).setVersionSongs(standards, kmrs);
        }
        // Without a holder the data stays in the fields and onViewNotReady() is raised;
        // onMakeViewHolder applies the data once the holder is built.
        if (versionHolder != null) {
            versionHolder.update(versionList, versionPos);
        } else {
            callback.onViewNotReady();
        }
    }

    /**
     * Removes the current song's album from the list first, and then stores the list and returns
     * true only if entries remain. An empty or null result leaves albumList as it was, sends the
     * holder the albums at position 0, and returns false. albumPos changes only for a positive
     * position, while the holder always gets the position as passed.
     */
    public boolean setAlbums(ArrayList<SingerAlbum> albums, int position) {
        removeCurrentAlbum(albums);
        if (albums != null && albums.size() != 0) {
            if (position > 0) {
                this.albumPos = position;
            }
            this.albumList = albums;
            if (albumHolder != null) {
                albumHolder.update(albums, position);
            } else {
                callback.onViewNotReady();
            }
            return true;
        } else {
            if (albumHolder != null) {
                albumHolder.update(albums, 0);
            }
            return false;
        }
    }

    public ArrayList<SingerAlbum> getAlbums() {
        return albumList;
    }

    /**
     * The list is stored by reference, so a later clearListeners() empties the caller's list
     * object too; the opus, ktv and chuanSv setters below behave the same way.
     */
    public void setListeners(List<RelatedListenerEntity.DataBean.UserListBean> listeners, int position) {
        this.listenerList = listeners;
        this.listenerPos = position;
        if (listenerHolder != null) {
            listenerHolder.update(listeners, position);
        } else {
            callback.onViewNotReady();
        }
    }

    public void setOpus(List<OpusInfo> opus, int position) {
        opusList = opus;
        this.opusPos = position;
        if (shortVideoHolder != null) {
            shortVideoHolder.update(opus, this.opusPos);
        } else {
            callback.onViewNotReady();
        }
    }

    public void setKtv(List<RelatedKtvEntity.DataBean.RecommendOpusListBean> ktv, int position) {
        this.ktvList = ktv;
        this.ktvPos =  position;
        if (ktvHolder != null) {
            ktvHolder.update(ktv, position);
        } else {
            callback.onViewNotReady();
        }
    }

    public void setChuanSv(ArrayList<RelatedChuanSvEntity.DataBean> chuanSv, int position) {
        this.chuanSvList = chuanSv;
        this.chuanSvPos = position;
        if (chuanSvHolder != null) {
            chuanSvHolder.update(chuanSv, position);
        } else {
            callback.onViewNotReady();
        }
    }

    /**
     * Fills the shared entity at index 0 of infoList, creating it if needed, and then refreshes
     * the info holder with position 1.
     */
    public void setSongInfo(RecSong song, RecAlbum album, RecVersion version) {
        SongInfoEntity entity = getOrCreateInfo();
        entity.song = song;
        entity.album = album;
        entity.version = version;
        if (infoHolder != null) {
            infoHolder.update(infoList, 1);
        } else {
            callback.onViewNotReady();
        }
    }

    /**
     * Only playingInfo is replaced; the song, album and version set earlier are kept.
     */
    public void setPlayingInfo(PlayingInfo info) {
        getOrCreateInfo().playingInfo = info;
        if (infoHolder != null) {
            infoHolder.update(infoList, 1);
        } else {
            callback.onViewNotReady();
        }
    }

    /**
     * Removes from the caller's list the first album whose getAlbumId() == the current info
     * album's albumId, and returns at once so the iterator is never advanced after the removal.
     * The method does nothing when the list is empty or no album is set, and getOrCreateInfo()
     * creates the info entity as a side effect.
     */
    private void removeCurrentAlbum(List<SingerAlbum> albums) {
        if (albums == null || albums.size() == 0 || getOrCreateInfo().album == null) {
            return;
        }
        Iterator<SingerAlbum> iter = albums.iterator();
        while (iter.hasNext()) {
            SingerAlbum album = iter.next();
            if (album.getAlbumId() == getOrCreateInfo().album.albumId) {
                albums.remove(album);
                return;
            }
        }
    }

    /**
     * Empties the card list and notifies first, then clears every section's data and holder; the
     * stored lists are emptied in place, including lists that the setters received from callers.
     */
    public void clearAll() {
        clearData();
        notifyDataSetChanged();
        clearOpus();
        clearKtv();
        clearListeners();
        clearChuanSv();
        clearVersions();
        clearAlbums();
        clearInfo();
    }

    /**
     * After infoList is emptied, the next getOrCreateInfo() adds a fresh, empty entity.
     */
    private void clearInfo() {
        if (infoList != null) {
            infoList.clear();
        }
        if (infoHolder != null) {
            infoHolder.clear();
        }
    }

    /**
     * Like the other clear methods below, this resets the position to 0, empties the stored list
     * in place, clears the holder, and skips any field that was never set.
     */
    private void clearAlbums() {
        this.albumPos = 0;
        if (albumList != null) {
            albumList.clear();
        }
        if (albumHolder != null) {
            albumHolder.clear();
        }
    }

    private void clearVersions() {
        this.versionPos = 0;
        if (versionList != null) {
            versionList.clear();
        }
        if (versionHolder != null) {
            versionHolder.clear();
        }
    }

    private void clearChuanSv() {
        this.chuanSvPos = 0;
        if (chuanSvList != null) {
            chuanSvList.clear();
        }
        if (chuanSvHolder != null) {
            chuanSvHolder.clear();
        }
    }

    private void clearListeners() {
        this.listenerPos = 0;
        if (listenerList != null) {
            listenerList.clear();
        }
        if (listenerHolder != null) {
            listenerHolder.clear();
        }
    }

    private void clearKtv() {
        ktvPos = 0;
        if (ktvList != null) {
            ktvList.clear();
        }
        if (ktvHolder != null) {
            ktvHolder.clear();
        }
    }

    private void clearOpus() {
        opusPos = 0;
        if (opusList != null) {
            opusList.clear();
        }
        if (shortVideoHolder != null) {
            shortVideoHolder.clear();
        }
    }

    @Override
    public void removeAt(int index) {
        // After the entry is removed and the list redrawn, callback.onDataEmpty() fires once no
        // entries remain, or when getDatas() is null.
        removeData(index);
        notifyDataSetChanged();
        if (getDatas() == null || getDatas().size() == 0) {
            callback.onDataEmpty();
        }
    }

    /**
     * Lazily creates infoList and its single entity; this is the only place entries are added, so
     * callers always share the entity at index 0.
     */
    private SongInfoEntity getOrCreateInfo() {
        if (infoList == null) {
            infoList = new ArrayList<>();
        }
        if (infoList.size() == 0) {
            infoList.add(new SongInfoEntity());
        }
        return infoList.get(0);
    }
}
