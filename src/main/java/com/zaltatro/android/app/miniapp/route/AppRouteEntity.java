/*
 * Carries one mini-app's route as a mutable bean that pages fill through setters and that crosses
 * process and page boundaries inside a Parcel. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order, because a Parcel holds no field names and is read back
 * strictly in sequence. The nested GameRouteEntity travels inside it as its own Parcelable.
 */
package com.zaltatro.android.app.miniapp.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a mini-app or mini-game lives: its id (pid), card details, type (2 game, 3 built-in offline
 * package, 4 mini-app), the local path of its unpacked package and the urls it loads. Handed between
 * processes and pages as a Parcelable ("app_route_entity").
 */
public class AppRouteEntity implements Parcelable {

    private String pid;
    private String name;
    private String desc;
    private String company;
    private String icon;
    private String appPath;
    /**
     * One of the types listed in the class comment (2, 3 or 4); it stays 0 when never set.
     */
    private int appType;
    private boolean game;
    private String from;
    private boolean full;
    private String redirectUrl;
    private String url;
    private String version;
    private String miniAppType;
    private String miniAppOfficial;
    private String sdkVersion;
    private boolean fromDownload;
    /** How the game opens, for a mini-game's route. */
    private GameRouteEntity gameRouteEntity;

    public AppRouteEntity() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel writes them; a new field must go at the
     * same spot in both methods, or every later field is read from the wrong bytes.
     */
    protected AppRouteEntity(Parcel in) {
        pid = in.readString();
        name = in.readString();
        desc = in.readString();
        company = in.readString();
        icon = in.readString();
        appPath = in.readString();
        appType = in.readInt();
        // Booleans travel as one byte each, written as 1 or 0, and any non-zero byte reads back as
        // true.
        game = in.readByte() != 0;
        from = in.readString();
        full = in.readByte() != 0;
        redirectUrl = in.readString();
        url = in.readString();
        version = in.readString();
        miniAppType = in.readString();
        miniAppOfficial = in.readString();
        sdkVersion = in.readString();
        fromDownload = in.readByte() != 0;
        // The GameRouteEntity class loader is passed so that the app's own class can be found
        // while unmarshalling; a null written entry reads back as null.
        gameRouteEntity = in.readParcelable(GameRouteEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(company);
        dest.writeString(icon);
        dest.writeString(appPath);
        dest.writeInt(appType);
        dest.writeByte((byte) (game ? 1 : 0));
        dest.writeString(from);
        dest.writeByte((byte) (full ? 1 : 0));
        dest.writeString(redirectUrl);
        dest.writeString(url);
        dest.writeString(version);
        dest.writeString(miniAppType);
        dest.writeString(miniAppOfficial);
        dest.writeString(sdkVersion);
        dest.writeByte((byte) (fromDownload ? 1 : 0));
        // The flags are passed on so the nested entity is written under the same conditions as
        // this one; a null entity is allowed here.
        dest.writeParcelable(gameRouteEntity, flags);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * The Android framework rebuilds routes and arrays of routes through this object, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<AppRouteEntity> CREATOR = new Creator<AppRouteEntity>() {
        @Override
        public AppRouteEntity createFromParcel(Parcel in) {
            return new AppRouteEntity(in);
        }

        @Override
        public AppRouteEntity[] newArray(int size) {
            return new AppRouteEntity[size];
        }
    };

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public boolean isGame() {
        return game;
    }

    public void setGame(boolean game) {
        this.game = game;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMiniAppType() {
        return miniAppType;
    }

    public void setMiniAppType(String miniAppType) {
        this.miniAppType = miniAppType;
    }

    public String getMiniAppOfficial() {
        return miniAppOfficial;
    }

    public void setMiniAppOfficial(String miniAppOfficial) {
        this.miniAppOfficial = miniAppOfficial;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public boolean isFromDownload() {
        return fromDownload;
    }

    public GameRouteEntity getGameRouteEntity() {
        return gameRouteEntity;
    }

    /** The game's entry (as the game-over page asks it): the same as getGameRouteEntity. */
    public GameRouteEntity getGameInfo() {
        return gameRouteEntity;
    }

    @Override
    public String toString() {
        // Lists only the identifying fields for logs; description, company, icon, redirect url and
        // the game entry are left out.
        return "AppRouteEntity{pid=" + pid + ", name=" + name + ", appType=" + appType + ", game=" + game
                + ", version=" + version + ", appPath=" + appPath + ", url=" + url + "}";
    }
}
