/*
 * Carries the hash, size, length, bitrate and extension figures of one audio item in several
 * variants, each group of fields sharing a suffix: none, _high, _super, _320 and _flac. It is a
 * plain holder with one get/set pair per field and no logic, so unset ints read 0 and unset
 * Strings read null.
 */
package com.zaltatro.android.child.content.entity;

import com.zaltatro.common.base.INoProguard;

public class AudioInfoBean implements INoProguard {

    /**
     * The unsuffixed group is, besides _super, the only one with all five kinds of value: bitrate,
     * extname, hash, filesize and timelength.
     */
    private int bitrate;
    private String extname;
    private String hash;
    /**
     * filesize and the other size fields are ints, so no size above Integer.MAX_VALUE (2147483647)
     * can be held; this class fixes no unit for them.
     */
    private int filesize;
    private int timelength;
    /**
     * The _high group has size, hash, length and bitrate but no extname of its own.
     */
    private int filesize_high;
    private String hash_high;
    private int timelength_high;
    private int bitrate_high;
    /**
     * The _super group is complete, with its own extname_super.
     */
    private int bitrate_super;
    private int filesize_super;
    private int timelength_super;
    private String hash_super;
    private String extname_super;
    /**
     * The _320 group is the smallest: hash, size and length only, with no bitrate or extname
     * field.
     */
    private String hash_320;
    private int filesize_320;
    private int timelength_320;
    /**
     * The _flac group has size, bitrate, hash and length but no extname.
     */
    private int filesize_flac;
    private int bitrate_flac;
    private String hash_flac;
    private int timelength_flac;

    /**
     * Accessors are not in field order; each reads or writes only its own field, so reordering
     * them changes nothing.
     */
    public int getTimelength_320() {
        return timelength_320;
    }

    public void setTimelength_320(int timelength_320) {
        this.timelength_320 = timelength_320;
    }

    public int getTimelength_high() {
        return timelength_high;
    }

    public void setTimelength_high(int timelength_high) {
        this.timelength_high = timelength_high;
    }

    public int getBitrate_super() {
        return bitrate_super;
    }

    public void setBitrate_super(int bitrate_super) {
        this.bitrate_super = bitrate_super;
    }

    public int getFilesize_320() {
        return filesize_320;
    }

    public void setFilesize_320(int filesize_320) {
        this.filesize_320 = filesize_320;
    }

    /**
     * Hash getters return the stored String as is; a missing hash is null, not empty.
     */
    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getFilesize() {
        return filesize;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getTimelength_flac() {
        return timelength_flac;
    }

    public void setTimelength_flac(int timelength_flac) {
        this.timelength_flac = timelength_flac;
    }

    public String getHash_320() {
        return hash_320;
    }

    public void setHash_320(String hash_320) {
        this.hash_320 = hash_320;
    }

    public int getTimelength() {
        return timelength;
    }

    public void setTimelength(int timelength) {
        this.timelength = timelength;
    }


    public String getHash_super() {
        return hash_super;
    }

    public void setHash_super(String hash_super) {
        this.hash_super = hash_super;
    }

    public String getHash_high() {
        return hash_high;
    }

    public void setHash_high(String hash_high) {
        this.hash_high = hash_high;
    }

    public int getFilesize_super() {
        return filesize_super;
    }

    public void setFilesize_super(int filesize_super) {
        this.filesize_super = filesize_super;
    }

    public int getBitrate_high() {
        return bitrate_high;
    }

    public void setBitrate_high(int bitrate_high) {
        this.bitrate_high = bitrate_high;
    }

    public String getHash_flac() {
        return hash_flac;
    }

    public void setHash_flac(String hash_flac) {
        this.hash_flac = hash_flac;
    }

    public int getFilesize_flac() {
        return filesize_flac;
    }

    public void setFilesize_flac(int filesize_flac) {
        this.filesize_flac = filesize_flac;
    }

    public int getTimelength_super() {
        return timelength_super;
    }

    public void setTimelength_super(int timelength_super) {
        this.timelength_super = timelength_super;
    }

    public String getExtname() {
        return extname;
    }

    public void setExtname(String extname) {
        this.extname = extname;
    }

    public String getExtname_super() {
        return extname_super;
    }

    public void setExtname_super(String extname_super) {
        this.extname_super = extname_super;
    }

    public int getFilesize_high() {
        return filesize_high;
    }

    public void setFilesize_high(int filesize_high) {
        this.filesize_high = filesize_high;
    }

    public int getBitrate_flac() {
        return bitrate_flac;
    }

    public void setBitrate_flac(int bitrate_flac) {
        this.bitrate_flac = bitrate_flac;
    }
}
