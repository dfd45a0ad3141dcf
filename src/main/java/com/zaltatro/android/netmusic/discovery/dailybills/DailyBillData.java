package com.zaltatro.android.netmusic.discovery.dailybills;

import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One day's recommended songs: the day's list comes as a first section, and a VIP claim adds a
 * second. The bill remembers which sections were shown and reported, and the songs the user removed.
 */
public class DailyBillData {

    /** One batch of songs of the day's list. */
    public static class Section {
        private List<KGSong> songs = new ArrayList<>();
        private boolean shown;
        private boolean uploaded;

        public Section() {
        }

        public Section(List<KGSong> songs) {
            if (songs != null) {
                this.songs.addAll(songs);
            }
        }

        public List<KGSong> getSongs() {
            return songs;
        }

        public boolean isShown() {
            return shown;
        }

        public void setShown(boolean shown) {
            this.shown = shown;
        }

        public boolean isUploaded() {
            return uploaded;
        }

        public void setUploaded(boolean uploaded) {
            this.uploaded = uploaded;
        }
    }

    private String dateKey;
    private int originalCount;
    private List<Section> sections = new ArrayList<>();
    private List<String> playedSongs = new ArrayList<>();

    public DailyBillData(String dateKey, List<KGSong> songs) {
        this.dateKey = dateKey;
        this.originalCount = songs == null ? 0 : songs.size();
        sections.add(new Section(songs));
    }

    public String getDateKey() {
        return dateKey;
    }

    /** How many songs the day's list brought before the user removed any. */
    public int getOriginalCount() {
        return originalCount;
    }

    public List<Section> getSections() {
        return sections;
    }

    /** The section added last (the VIP one once claimed). */
    public Section getCurrentSection() {
        return sections.isEmpty() ? null : sections.get(sections.size() - 1);
    }

    public void addSection(Section section) {
        sections.add(section);
    }

    /** All sections' songs in order. */
    public List<KGSong> getSongs() {
        List<KGSong> songs = new ArrayList<>();
        for (Section section : sections) {
            songs.addAll(section.getSongs());
        }
        return songs;
    }

    /** Hashes of the day's songs already heard. */
    public List<String> getPlayedSongs() {
        return playedSongs;
    }

    /** Takes the songs (matched by hash) out of every section. */
    public void removeSongs(Collection<KGSong> removed) {
        for (KGSong song : removed) {
            for (Section section : sections) {
                for (int i = section.getSongs().size() - 1; i >= 0; i--) {
                    String hash = section.getSongs().get(i).getHashValue();
                    if (hash != null && hash.equalsIgnoreCase(song.getHashValue())) {
                        section.getSongs().remove(i);
                    }
                }
            }
        }
    }

    public void save() {
        DailyBillManager.saveData(this);
    }
}
