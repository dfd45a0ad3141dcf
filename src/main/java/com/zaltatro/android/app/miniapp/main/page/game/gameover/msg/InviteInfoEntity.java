/*
 * Invite payload carrying an integer flag, the game's AppItem and a random string.
 * ChatMsgSender.toInviteJson serializes it to JSON, and it can also travel in a Parcel.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.common.base.INoProguard;
import com.zaltatro.android.app.minigame.entity.AppItem;

/**
 * 请求接听
 * 取消接听
 * 同意接听
 */
public class InviteInfoEntity implements Parcelable, INoProguard {

    /**
     * Named invite types; inviteFlag is a plain int and its setter accepts any value.
     */
    public static final int INVITE_TYPE_NORMAL           = 1;
    public static final int INVITE_TYPE_CANCEL           = 2;
    public static final int INVITE_TYPE_ACCEPT           = 3;
    public static final int INVITE_TYPE_PLAY_AGAIN       = 4;
    public static final int INVITE_TYPE_PLAY_AGAIN_CONFIRM  = 5;


    private String randomString;
    private AppItem appItem;
    private int inviteFlag;

    public String getRandomString() {
        return randomString;
    }

    public void setRandomString(String randomString) {
        this.randomString = randomString;
    }

    public int getInviteFlag() {
        return inviteFlag;
    }

    public void setInviteFlag(int inviteFlag) {
        this.inviteFlag = inviteFlag;
    }

    public AppItem getAppItem() {
        return appItem;
    }

    public void setAppItem(AppItem appItem) {
        this.appItem = appItem;
    }

    public InviteInfoEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor: flag, string, then the app item.
        // Changing one without the other corrupts every read.
        dest.writeInt(this.inviteFlag);
        dest.writeString(this.randomString);
        dest.writeParcelable(this.appItem, flags);
    }

    protected InviteInfoEntity(Parcel in) {
        this.inviteFlag = in.readInt();
        this.randomString = in.readString();
        // AppItem's own class loader is used so the nested Parcelable can be recreated.
        this.appItem = in.readParcelable(AppItem.class.getClassLoader());
    }

    public static final Creator<InviteInfoEntity> CREATOR = new Creator<InviteInfoEntity>() {
        @Override
        public InviteInfoEntity createFromParcel(Parcel source) {
            return new InviteInfoEntity(source);
        }

        @Override
        public InviteInfoEntity[] newArray(int size) {
            return new InviteInfoEntity[size];
        }
    };
}
